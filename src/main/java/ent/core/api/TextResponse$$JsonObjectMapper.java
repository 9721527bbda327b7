/*
 * Reads and writes TextResponse, whose "response" field is an ObjectResponse wrapping
 * TextResponse.Data. responseMapper is resolved through an anonymous ParameterizedType subclass.
 * That subclass keeps the generic argument Data available at run time, so LoganSquare can pick the
 * Data mapper for the wrapper. Parsing nests three levels: this mapper, then the ObjectResponse
 * mapper, then the Data mapper. serialize skips "response" when it is null.
 */
package ent.core.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TextResponse$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<TextResponse>
{
    /**
     * Resolved once for each mapper instance, not stored in a static field.
     */
    private final com.bluelinelabs.logansquare.JsonMapper<ObjectResponse<TextResponse.Data>> responseMapper  = com.bluelinelabs.logansquare.LoganSquare.mapperFor(new com.bluelinelabs.logansquare.ParameterizedType<ObjectResponse<TextResponse.Data>>()
    {
    });

    @Override
    public TextResponse parse(JsonParser jsonParser) throws IOException
    {
        TextResponse instance = new TextResponse();
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            // Non-object input, JSON null included, yields null after skipChildren steps past any
            // array.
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
    public void parseField(TextResponse instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("response".equals(fieldName))
        {
            // A JSON null here leaves response null. getDescription then throws
            // NullPointerException.
            instance.response = responseMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(TextResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        if (object.response != null)
        {
            jsonGenerator.writeFieldName("response");
            responseMapper.serialize(object.response, jsonGenerator, true);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
