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
        if (jsonParser.M() == null)
        {
            jsonParser.D0();
        }
        // Non-object input yields null.
        if (jsonParser.M() != JsonToken.START_OBJECT)
        {
            jsonParser.F0();
            return null;
        }
        while (jsonParser.D0() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.H();
            jsonParser.D0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.F0();
        }
        return instance;
    }

    @Override
    public void parseField(TextResponse.Data instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        // Other keys are ignored, and a missing description stays null.
        if ("description".equals(fieldName))
        {
            instance.description = jsonParser.y0(null);
        }
    }

    @Override
    public void serialize(TextResponse.Data object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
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
