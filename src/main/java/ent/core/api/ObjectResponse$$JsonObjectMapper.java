/*
 * Reads and writes ObjectResponse wrappers around a single value of type T, using the element
 * mapper resolved for T. The constructor registers itself in the shared type resolver first, so a
 * T that refers back to this wrapper type reuses this instance. The payload can arrive under
 * either "data" or "response", but serialize always writes it back as "data". parse follows the
 * same field loop as the other mappers: a fresh stream is moved to its first token, non-object
 * input gives null, and each field value is skipped after parseField.
 */
package ent.core.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ObjectResponse$$JsonObjectMapper<T> extends com.bluelinelabs.logansquare.JsonMapper<ObjectResponse<T>>
{
    private final com.bluelinelabs.logansquare.JsonMapper<T> elementMapper;

    public ObjectResponse$$JsonObjectMapper(com.bluelinelabs.logansquare.ParameterizedType type, com.bluelinelabs.logansquare.ParameterizedType elementType, com.bluelinelabs.logansquare.util.SimpleArrayMap<com.bluelinelabs.logansquare.ParameterizedType, com.bluelinelabs.logansquare.JsonMapper> typeResolver)
    {
        typeResolver.put(type, this);
        elementMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(elementType, typeResolver);
    }

    @Override
    public ObjectResponse<T> parse(JsonParser jsonParser) throws IOException
    {
        ObjectResponse<T> instance = new ObjectResponse<>();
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
    public void parseField(ObjectResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("data".equals(fieldName) || "response".equals(fieldName))
        {
            // If both keys are present, the later one wins. The element mapper decides what a
            // non-object value gives, and the object mappers shown here return null for it.
            instance.data = elementMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ObjectResponse<T> object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        if (object.getData() != null)
        {
            jsonGenerator.writeFieldName("data");
            // Passing true makes the element mapper write its own braces.
            elementMapper.serialize(object.getData(), jsonGenerator, true);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
