/*
 * Reads and writes TrackerResponse, mapping only the integer "count" field. parse moves a fresh
 * stream to its first token, gives null for non-object input and hands each field to parseField.
 * It then skips any nested value, so unknown fields are ignored.
 */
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
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TrackerResponse instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("count".equals(fieldName))
        {
            // getValueAsInt turns numeric text into its number and yields 0 for values it cannot
            // convert, such as null or a nested object.
            instance.count = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(TrackerResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        // count is always written, as 0 when it was unset or absent from the input.
        jsonGenerator.writeNumberField("count", object.getCount());
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
