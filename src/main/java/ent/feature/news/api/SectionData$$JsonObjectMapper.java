package ent.feature.news.api;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;
import tb.h_2;

public final class SectionData$$JsonObjectMapper extends b_2<SectionData>
{
    @Override
    public SectionData parse(final f_2 jp) throws IOException
    {
        final SectionData instance = new SectionData();
        if (jp.M() == null)
        {
            jp.D0();
        }
        // Input that is not an object yields null rather than an empty instance.
        if (jp.M() != h_2.START_OBJECT)
        {
            jp.F0();
            return null;
        }
        while ((jp.D0()) != h_2.END_OBJECT)
        {
            final String fieldName = jp.H();
            jp.D0();
            parseField(instance, fieldName, jp);
            jp.F0();
        }
        return instance;
    }

    @Override
    public void parseField(final SectionData instance, final String fieldName, final f_2 jp) throws IOException
    {
        // Only the "sec_name" key is recognised; any other key leaves the instance unchanged.
        if ("sec_name".equals(fieldName))
        {
            instance.sectionName = jp.y0((String) null);
        }
    }

    @Override
    public void serialize(final SectionData object, final d_2 generator, final boolean writeStartAndEnd)
            throws IOException
    {
        // When writeStartAndEnd is false, the field is written into an object the caller opens and
        // closes.
        if (writeStartAndEnd)
        {
            generator.S();
        }
        // A null section name is left out, so parsing the output back also gives null.
        if (object.sectionName != null)
        {
            generator.X("sec_name", object.sectionName);
        }
        if (writeStartAndEnd)
        {
            generator.k();
        }
    }
}
