/*
 * Maps the "id" and "title" keys of a ShowTitleData to and from JSON. parse walks one object's
 * fields and hands each value to parseField, which passes over other keys. serialize writes only
 * the non-null fields.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShowTitleData$$JsonObjectMapper extends JsonMapper<ShowTitleData> {
    @Override
    public ShowTitleData parse(JsonParser jsonParser) throws IOException {
        ShowTitleData instance = new ShowTitleData();
        // Starts the parser if no token is current, so callers can pass one that is positioned on
        // the object or one not yet advanced.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested value under an ignored key so the next nextToken lands on the
            // following field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ShowTitleData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // id is read as a string, so a numeric JSON id arrives as its text; for example, 42
            // becomes "42".
            instance.id = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ShowTitleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        // A null field writes no key.
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
