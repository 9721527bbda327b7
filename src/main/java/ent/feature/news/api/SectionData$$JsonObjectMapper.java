/*
 * Converts SectionData to and from JSON through the LoganSquare mapper API over a Jackson
 * streaming parser and generator. The only key read or written is "sec_name", which maps to
 * sectionName.
 */
package ent.feature.news.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SectionData$$JsonObjectMapper extends JsonMapper<SectionData>
{
    @Override
    public SectionData parse(final JsonParser jp) throws IOException
    {
        final SectionData instance = new SectionData();
        // A fresh parser has no current token yet, so it is moved forward once. A parser already
        // positioned by an enclosing mapper is left where it is.
        if (jp.getCurrentToken() == null)
        {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jp.skipChildren();
            // Any value that is not an object, such as null or an array, is skipped whole and
            // yields null rather than an empty instance.
            return null;
        }
        while ((jp.nextToken()) != JsonToken.END_OBJECT)
        {
            final String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // Passes over nested objects or arrays under keys that parseField ignores, so the loop
            // resumes at the next field name.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(final SectionData instance, final String fieldName, final JsonParser jp) throws IOException
    {
        if ("sec_name".equals(fieldName))
        {
            instance.sectionName = jp.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(final SectionData object, final JsonGenerator generator, final boolean writeStartAndEnd)
            throws IOException
    {
        // With writeStartAndEnd false, the field goes into an object the caller has opened. A null
        // sectionName is left out rather than written as null.
        if (writeStartAndEnd)
        {
            generator.writeStartObject();
        }
        if (object.sectionName != null)
        {
            generator.writeStringField("sec_name", object.sectionName);
        }
        if (writeStartAndEnd)
        {
            generator.writeEndObject();
        }
    }
}
