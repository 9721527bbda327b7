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
    public void parseField(MessageResponse instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        // Unknown keys are ignored, and a missing key leaves its field null, so toString can print
        // "E1: null".
        if ("code".equals(fieldName))
        {
            instance.code = jsonParser.y0(null);
        }
        else if ("message".equals(fieldName))
        {
            instance.message = jsonParser.y0(null);
        }
    }

    @Override
    public void serialize(MessageResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.S();
        }
        // Null fields are left out, so a response with neither field writes no keys.
        if (object.getCode() != null)
        {
            jsonGenerator.X("code", object.getCode());
        }
        if (object.getMessage() != null)
        {
            jsonGenerator.X("message", object.getMessage());
        }
        if (writeStartAndEnd)
        {
            jsonGenerator.k();
        }
    }
}
