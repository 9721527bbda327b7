package ent.core.api;

import java.io.IOException;

import tb.f_2;
import tb.h_2;

public final class TextResponse$Data$$JsonObjectMapper extends d9.b_2<TextResponse.Data>
{
    @Override
    public TextResponse.Data parse(f_2 jsonParser) throws IOException
    {
        TextResponse.Data instance = new TextResponse.Data();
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
    public void parseField(TextResponse.Data instance, String fieldName, f_2 jsonParser) throws IOException
    {
        // Other keys are ignored, and a missing description stays null.
        if ("description".equals(fieldName))
        {
            instance.description = jsonParser.y0(null);
        }
    }

    @Override
    public void serialize(TextResponse.Data object, tb.d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.S();
        }
        String str = object.description;
        // A null description writes no key.
        if (str != null)
        {
            jsonGenerator.X("description", str);
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.k();
        }
    }
}
