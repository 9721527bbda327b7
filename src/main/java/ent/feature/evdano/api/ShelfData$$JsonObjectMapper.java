/*
 * Converts a shelf between JSON and ShelfData: an optional shelf_details object, a records array
 * of WatchRecord values and a shows array of ShowData objects. parse runs the key loop, and
 * parseField fills each part through a nested mapper or the WatchRecord type converter. Once every
 * key is read, parse drops unwanted entries from shows. serialize writes the three parts in that
 * order, skipping null parts and null elements.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import ent.feature.evdano.db.WatchRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShelfData$$JsonObjectMapper extends JsonMapper<ShelfData>
{

    private static final JsonMapper<ShelfDetailsData> SHELF_DETAILS_DATA_MAPPER = LoganSquare.mapperFor(ShelfDetailsData.class);
    private static final JsonMapper<ShowData> SHOW_DATA_MAPPER = LoganSquare.mapperFor(ShowData.class);
    /**
     * Not final: it is filled on first use by getWatchRecordConverter, which every read and write
     * of records goes through.
     */
    private static TypeConverter<WatchRecord> watchRecordConverter;

    /**
     * Looks the converter up the first time and returns the cached one afterwards.
     */
    private static final TypeConverter<WatchRecord> getWatchRecordConverter()
    {
        if (watchRecordConverter == null)
            watchRecordConverter = LoganSquare.typeConverterFor(WatchRecord.class);
        return watchRecordConverter;
    }

    @Override
    public ShelfData parse(JsonParser jsonparser)
        throws IOException
    {
        ShelfData shelfdata = new ShelfData();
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
            parseField(shelfdata, s, jsonparser);
            jsonparser.skipChildren();
        } while (true);
        // Runs after the whole object is read, so it sees the final shows list; a missing or
        // non-array shows key leaves the list null and the call is skipped.
        if (shelfdata.shows != null)
            shelfdata.removeNullShows();
        return shelfdata;
    }

    @Override
    public void parseField(ShelfData shelfdata, String s, JsonParser jsonreader)
        throws IOException
    {
        if ("shelf_details".equals(s))
        {
            shelfdata.details = SHELF_DETAILS_DATA_MAPPER.parse(jsonreader);
            return;
        }
        if ("records".equals(s))
        {
            // A JSON null or any other non-array value sets records to null instead of failing.
            if (jsonreader.currentToken() == JsonToken.START_ARRAY)
            {
                ArrayList<WatchRecord> arraylist = new ArrayList<WatchRecord>();
                do
                {
                    if (jsonreader.nextToken() == JsonToken.END_ARRAY)
                        break;
                    // nextToken has already moved onto the element's first token, which is where
                    // the converter starts reading.
                    arraylist.add((WatchRecord)getWatchRecordConverter().parse(jsonreader));
                } while (true);
                shelfdata.records = arraylist;
                return;
            } else
            {
                shelfdata.records = null;
            }
            return;
        }
        if ("shows".equals(s))
        {
            if (jsonreader.currentToken() == JsonToken.START_ARRAY)
            {
                ArrayList<ShowData> arraylist1 = new ArrayList<ShowData>();
                do
                {
                    if (jsonreader.nextToken() == JsonToken.END_ARRAY)
                        break;
                    // If the ShowData mapper returns null for an element, the null is still added
                    // and left for removeNullShows to handle.
                    arraylist1.add(SHOW_DATA_MAPPER.parse(jsonreader));
                } while (true);
                shelfdata.shows = arraylist1;
                return;
            } else
            {
                shelfdata.shows = null;
                return;
            }
        } else
        {
            return;
        }
    }

    @Override
    public void serialize(ShelfData shelfdata, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        if (flag)
            jsongenerator.writeStartObject();
        if (shelfdata.getDetails() != null)
        {
            jsongenerator.writeFieldName("shelf_details");
            SHELF_DETAILS_DATA_MAPPER.serialize(shelfdata.getDetails(), jsongenerator, true);
        }
        // A null list omits the key entirely, whereas an empty list writes records as [].
        List<WatchRecord> list = shelfdata.getRecords();
        WatchRecord watchrecord;
        if (list != null)
        {
            jsongenerator.writeFieldName("records");
            jsongenerator.writeStartArray();
            Iterator<WatchRecord> iterator = list.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                watchrecord = (WatchRecord)iterator.next();
                // Null elements are skipped, so a list [a, null, b] is written as two entries.
                if (watchrecord != null)
                    getWatchRecordConverter().serialize(watchrecord, null, false, jsongenerator);
            } while (true);
            jsongenerator.writeEndArray();
        }
        List<ShowData> list1 = shelfdata.getShows();
        if (list1 != null)
        {
            jsongenerator.writeFieldName("shows");
            jsongenerator.writeStartArray();
            Iterator<ShowData> iterator1 = list1.iterator();
            do
            {
                if (!iterator1.hasNext())
                    break;
                ShowData showdata = (ShowData)iterator1.next();
                if (showdata != null)
                    SHOW_DATA_MAPPER.serialize(showdata, jsongenerator, true);
            } while (true);
            jsongenerator.writeEndArray();
        }
        if (flag)
            jsongenerator.writeEndObject();
    }
}
