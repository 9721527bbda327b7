package ent.core.api;

import java.io.IOException;

import tb.f_2;
import tb.h_2;

public final class TrackerResponse$$JsonObjectMapper extends d9.b_2<TrackerResponse>
{
    @Override
    public TrackerResponse parse(f_2 jsonParser) throws IOException
    {
        TrackerResponse instance = new TrackerResponse();
        if (jsonParser.M() == null)
        {
            jsonParser.D0();
        }
        // Non-object input yields null, not DEFAULT.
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
    public void parseField(TrackerResponse instance, String fieldName, f_2 jsonParser) throws IOException
    {
        // A missing count leaves 0.
        if ("count".equals(fieldName))
        {
            instance.count = jsonParser.d0();
        }
    }

    @Override
    public void serialize(TrackerResponse object, tb.d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException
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
