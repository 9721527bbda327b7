package ent.core.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrackerResponse$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<TrackerResponse>
{
    @Override
    public TrackerResponse parse(JsonParser jsonParser) throws IOException
    {
        TrackerResponse instance = new TrackerResponse();
        if (jsonParser.M() == null)
        {
            jsonParser.D0();
        }
        // Non-object input yields null, not DEFAULT.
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
    public void parseField(TrackerResponse instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        // A missing count leaves 0.
        if ("count".equals(fieldName))
        {
            instance.count = jsonParser.d0();
        }
    }

    @Override
    public void serialize(TrackerResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.S();
        }
        // count is always written, 0 included.
        jsonGenerator.N("count", object.getCount());
        if (writeStartAndEnd)
        {
            jsonGenerator.k();
        }
    }
}
