package ent.core.api;

import java.io.IOException;

import tb.f_2;
import tb.h_2;

public final class ErrorResponse$$JsonObjectMapper extends d9.b_2<ErrorResponse>
{
    /**
     * One mapper is shared by all instances to read and write the nested "error" object.
     */
    private static final d9.b_2<MessageResponse> messageResponseMapper  = d9.c_2.e(MessageResponse.class);

    @Override
    public ErrorResponse parse(f_2 jsonParser) throws IOException
    {
        ErrorResponse instance = new ErrorResponse();
        if (jsonParser.M() == null)
        {
            jsonParser.D0();
        }
        // A non-object value yields null rather than an ErrorResponse.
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
    public void parseField(ErrorResponse instance, String fieldName, f_2 jsonParser) throws IOException
    {
        // Other keys are ignored, so without "error" hasError() stays false.
        if ("error".equals(fieldName))
        {
            instance.error = messageResponseMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ErrorResponse object, tb.d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.S();
        }
        // A null error writes no key, so the output reads back with hasError() false.
        if (object.error != null)
        {
            jsonGenerator.m("error");
            messageResponseMapper.serialize(object.error, jsonGenerator, true);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.k();
        }
    }
}
