/*
 * Reads and writes MessageResponse objects, which have two string fields, "code" and "message".
 * parse steps onto the opening brace of a fresh stream and returns null for any non-object value.
 * It passes each field to parseField and afterwards skips any nested content left unread, so
 * unknown fields are ignored.
 */
package ent.core.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MessageResponse$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<MessageResponse>
{
    @Override
    public MessageResponse parse(JsonParser jsonParser) throws IOException
    {
        MessageResponse instance = new MessageResponse();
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
    public void parseField(MessageResponse instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("code".equals(fieldName))
        {
            // getValueAsString(null) returns null for JSON null, objects and arrays. Numbers and
            // booleans come back as their text, so a code of 404 becomes "404".
            instance.code = jsonParser.getValueAsString(null);
        }
        else if ("message".equals(fieldName))
        {
            instance.message = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(MessageResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null, so an object with only a
        // message serializes with just the "message" field.
        if (object.getCode() != null)
        {
            jsonGenerator.writeStringField("code", object.getCode());
        }
        if (object.getMessage() != null)
        {
            jsonGenerator.writeStringField("message", object.getMessage());
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
