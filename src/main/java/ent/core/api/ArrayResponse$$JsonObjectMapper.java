/*
 * Reads and writes ArrayResponse JSON objects for LoganSquare, handing each array element to a
 * mapper for the element type. The constructor registers this mapper in the shared type resolver
 * before it looks up the element mapper, so an element type that refers back to this type resolves
 * to this instance instead of looping. parse walks the object's fields and passes each one to
 * parseField. parseField fills data from either a "data" or a "details" array and totalPages from
 * "total_pages". serialize always writes the list back under "data".
 */
package ent.core.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArrayResponse$$JsonObjectMapper<T> extends com.bluelinelabs.logansquare.JsonMapper<ArrayResponse<T>>
{
    private final com.bluelinelabs.logansquare.JsonMapper<T> elementMapper;

    public ArrayResponse$$JsonObjectMapper(com.bluelinelabs.logansquare.ParameterizedType type, com.bluelinelabs.logansquare.ParameterizedType elementType, com.bluelinelabs.logansquare.util.SimpleArrayMap<com.bluelinelabs.logansquare.ParameterizedType, com.bluelinelabs.logansquare.JsonMapper> typeResolver)
    {
        typeResolver.put(type, this);
        elementMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(elementType, typeResolver);
    }

    @Override
    public ArrayResponse<T> parse(JsonParser jsonParser) throws IOException
    {
        ArrayResponse<T> instance = new ArrayResponse<>();
        // A fresh parser has no current token yet, so nextToken moves it onto the opening brace.
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            // Anything other than an object, JSON null included, yields null. skipChildren steps
            // past an array so the caller's stream stays aligned.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips whatever value parseField left unread, such as an unknown field's object or
            // array, so the loop lands on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ArrayResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("data".equals(fieldName) || "details".equals(fieldName))
        {
            // A null or non-array value sets data to null. If both "data" and "details" appear,
            // the later one wins.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
            {
                ArrayList<T> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY)
                {
                    T item = elementMapper.parse(jsonParser);
                    list.add(item);
                }
                instance.data = list;
            }
            else
            {
                instance.data = null;
            }
        }
        else if ("total_pages".equals(fieldName))
        {
            // getValueAsInt yields 0 for values it cannot convert, such as null or non-numeric
            // text.
            instance.totalPages = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ArrayResponse<T> object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        List<T> data = object.getData();
        if (data != null)
        {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (T item : data)
            {
                // Null elements are dropped, so the list [a, null, b] is written as a two-element
                // array.
                if (item != null)
                {
                    elementMapper.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // total_pages is always written, as 0 when it was never set.
        jsonGenerator.writeNumberField("total_pages", object.getTotalPages());
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
