/*
 * Reads and writes ShowItem JSON field by field with Jackson's streaming parser, handling id,
 * origin and status and skipping any other field.
 */
package com.valvotro.entertainment.mobile.search.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowItem$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ShowItem> {

    @Override
    public ShowItem parse(JsonParser jsonParser) throws IOException {
        ShowItem instance = new ShowItem();
        // A fresh parser has no current token yet, so it is advanced once; anything but an object
        // start is skipped and yields null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the nested content of unhandled object or array values, so the loop resumes at
            // the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ShowItem instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsInt();
        } else if ("origin".equals(fieldName)) {
            instance.origin = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            // The int is narrowed to a byte, so 300 becomes 44.
            instance.status = (byte) jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ShowItem object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("id", object.getId());
        String lvalue = object.origin;
        if (lvalue != null) {
            // origin is omitted when null, while id and status are always written.
            generator.writeStringField("origin", lvalue);
        }
        generator.writeNumberField("status", (short) object.status);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
