package ent.core.api;

import java.io.IOException;

import tb.f_2;
import tb.h_2;

public final class TextResponse$$JsonObjectMapper extends d9.b_2<TextResponse>
{
    /**
     * The empty anonymous subclass records ObjectResponse<TextResponse.Data> as its generic
     * supertype, which survives erasure. Expected input is
     * {"response":{"data":{"description":...}}}, where the inner "data" may also be named
     * "response".
     */
    private final d9.b_2<ObjectResponse<TextResponse.Data>> responseMapper  = d9.c_2.c(new d9.d_2<ObjectResponse<TextResponse.Data>>()
    {
    });

    @Override
    public TextResponse parse(f_2 jsonParser) throws IOException
    {
        TextResponse instance = new TextResponse();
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
    public void parseField(TextResponse instance, String fieldName, f_2 jsonParser) throws IOException
    {
        if ("response".equals(fieldName))
        {
            instance.response = responseMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(TextResponse object, tb.d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.S();
        }
        // A null response writes no key.
        if (object.response != null)
        {
            jsonGenerator.m("response");
            responseMapper.serialize(object.response, jsonGenerator, true);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.k();
        }
    }
}
