package ent.core.api;

import java.io.IOException;

import tb.f_2;
import tb.h_2;

public final class ObjectResponse$$JsonObjectMapper<T> extends d9.b_2<ObjectResponse<T>>
{
    private final d9.b_2<T> elementMapper;

    /**
     * Registers itself with typeResolver before resolving the element mapper through it; keep this
     * order.
     */
    public ObjectResponse$$JsonObjectMapper(d9.d_2 type, d9.d_2 elementType, g9.a_2<d9.d_2, d9.b_2> typeResolver)
    {
        typeResolver.k(type, this);
        elementMapper = d9.c_2.d(elementType, typeResolver);
    }

    @Override
    public ObjectResponse<T> parse(f_2 jsonParser) throws IOException
    {
        ObjectResponse<T> instance = new ObjectResponse<>();
        if (jsonParser.M() == null)
        {
            jsonParser.D0();
        }
        // Non-object input yields null.
        if (jsonParser.M() != h_2.START_OBJECT)
        {
            jsonParser.F0();
            return null;
        }
        while (jsonParser.D0() != h_2.END_OBJECT)
        {
            String fieldName = jsonParser.H();
            jsonParser.D0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.F0();
        }
        return instance;
    }

    @Override
    public void parseField(ObjectResponse<T> instance, String fieldName, f_2 jsonParser) throws IOException
    {
        // "response" is read as an alias of "data", and the later key wins if both appear.
        if ("data".equals(fieldName) || "response".equals(fieldName))
        {
            instance.data = elementMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ObjectResponse<T> object, tb.d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.S();
        }
        // Only the "data" key is ever written, and nothing at all when data is null.
        if (object.getData() != null)
        {
            jsonGenerator.m("data");
            elementMapper.serialize(object.getData(), jsonGenerator, true);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.k();
        }
    }
}
