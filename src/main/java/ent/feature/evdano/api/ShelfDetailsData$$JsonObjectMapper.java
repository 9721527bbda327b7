/*
 * Converts shelf details between JSON and ShelfDetailsData, using the same key loop in parse and
 * parseField to read shelf_id, label and is_latest. serialize writes the effective id from
 * getShelfIdValue rather than the stored field, so the two differ for a latest shelf.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShelfDetailsData$$JsonObjectMapper extends JsonMapper<ShelfDetailsData>
{

    public ShelfDetailsData$$JsonObjectMapper()
    {
    }

    @Override
    public ShelfDetailsData parse(JsonParser jsonparser)
        throws IOException
    {
        ShelfDetailsData shelfdetailsdata = new ShelfDetailsData();
        if (jsonparser.currentToken() == null)
            jsonparser.nextToken();
        if (jsonparser.currentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        do
        {
            if (jsonparser.nextToken() == JsonToken.END_OBJECT)
                break;
            String s = jsonparser.currentName();
            jsonparser.nextToken();
            parseField(shelfdetailsdata, s, jsonparser);
            jsonparser.skipChildren();
        } while (true);
        return shelfdetailsdata;
    }

    @Override
    public void parseField(ShelfDetailsData shelfdetailsdata, String s, JsonParser jsonreader)
        throws IOException
    {
        if ("shelf_id".equals(s))
        {
            // getValueAsInt gives 0 for a value that cannot be read as a number, so such a shelf
            // reads as id 0.
            shelfdetailsdata.shelfId = jsonreader.getValueAsInt();
            return;
        }
        if ("label".equals(s))
        {
            shelfdetailsdata.label = jsonreader.getValueAsString(null);
            return;
        }
        // Any nonzero byte marks the shelf as latest, but the cast keeps only the low eight bits,
        // so 256 becomes 0.
        if ("is_latest".equals(s))
            shelfdetailsdata.isLatest = (byte)jsonreader.getValueAsInt();
    }

    @Override
    public void serialize(ShelfDetailsData shelfdetailsdata, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        if (flag)
            jsongenerator.writeStartObject();
        // shelfId 12 with isLatest 1 is written as shelf_id 524272 and is_latest 1, and reading
        // that back stores 524272 as the id.
        jsongenerator.writeNumberField("shelf_id", shelfdetailsdata.getShelfIdValue());
        if (shelfdetailsdata.getLabel() != null)
            jsongenerator.writeStringField("label", shelfdetailsdata.getLabel());
        jsongenerator.writeNumberField("is_latest", shelfdetailsdata.isLatest);
        if (flag)
            jsongenerator.writeEndObject();
    }
}
