/*
 * Reads and writes TextResponse.Data, which carries only a "description" string. parse moves a
 * fresh stream to its first token and returns null for non-object input. It sends each field to
 * parseField and skips any nested value left unread, so fields other than description are ignored.
 */
package ent.core.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TextResponse$Data$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<TextResponse.Data>
{
    @Override
    public TextResponse.Data parse(JsonParser jsonParser) throws IOException
    {
        TextResponse.Data instance = new TextResponse.Data();
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TextResponse.Data instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("description".equals(fieldName))
        {
            // Text and numbers become strings. JSON null, arrays and objects give null.
            instance.description = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(TextResponse.Data object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        String str = object.description;
        // A null description is omitted, so the object serializes as {}.
        if (str != null)
        {
            jsonGenerator.writeStringField("description", str);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
