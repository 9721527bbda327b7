/*
 * Reads and writes an ErrorResponse, whose only mapped field is an "error" object handled by the
 * MessageResponse mapper. parse moves a fresh stream onto its first token, then visits each field
 * of the top-level object through parseField. After each field it skips the rest of the value, so
 * unknown fields are ignored. serialize omits "error" when it is null, which leaves an empty
 * object.
 */
package ent.core.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ErrorResponse$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ErrorResponse>
{
    /**
     * Looked up once when the class loads and shared by every instance.
     */
    private static final com.bluelinelabs.logansquare.JsonMapper<MessageResponse> messageResponseMapper  = com.bluelinelabs.logansquare.LoganSquare.mapperFor(MessageResponse.class);

    @Override
    public ErrorResponse parse(JsonParser jsonParser) throws IOException
    {
        ErrorResponse instance = new ErrorResponse();
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonParser.skipChildren();
            // Non-object input, JSON null included, yields null rather than an empty
            // ErrorResponse.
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
    public void parseField(ErrorResponse instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("error".equals(fieldName))
        {
            // A non-object value such as null leaves error null, and hasError then reports false.
            instance.error = messageResponseMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ErrorResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        if (object.error != null)
        {
            jsonGenerator.writeFieldName("error");
            messageResponseMapper.serialize(object.error, jsonGenerator, true);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
