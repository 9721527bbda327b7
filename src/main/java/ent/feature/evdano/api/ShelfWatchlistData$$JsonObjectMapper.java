/*
 * Converts ShelfWatchlistData to and from JSON. parse loops over the object's keys. parseField
 * handles shelf_details, records (each one through the WatchList TypeConverter) and shows itself,
 * and passes every other key to the ShelfData mapper so that inherited fields are filled on the
 * same instance. After the loop, removeNullShows filters shows2. serialize writes the three own
 * keys, then has the parent mapper write its fields into the same open object.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import ent.feature.evdano.db.watchlist.WatchList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShelfWatchlistData$$JsonObjectMapper extends JsonMapper<ShelfWatchlistData> {
    private static final JsonMapper<ShelfData> parentObjectMapper = LoganSquare.mapperFor(ShelfData.class);
    private static final JsonMapper<ShowData> showDataMapper = LoganSquare.mapperFor(ShowData.class);
    private static final JsonMapper<ShelfDetailsData> shelfDetailsDataMapper = LoganSquare.mapperFor(ShelfDetailsData.class);
    /**
     * Fetched on first use by getWatchListConverter and kept in this static field for later calls.
     */
    private static TypeConverter<WatchList> watchListConverter;

    private static final TypeConverter<WatchList> getWatchListConverter() {
        if (watchListConverter == null) {
            watchListConverter = LoganSquare.typeConverterFor(WatchList.class);
        }
        return watchListConverter;
    }

    @Override
    public ShelfWatchlistData parse(JsonParser jsonParser) throws IOException {
        ShelfWatchlistData instance = new ShelfWatchlistData();
        // A top-level call starts the parser here. A nested call is already on the object's first
        // token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value gives null. skipChildren consumes any array or object so that the
        // enclosing parse stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves onto the value. The skipChildren after parseField then skips any object or
            // array that no mapper consumed.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Filtering waits until all fields are read. It filters nothing when the payload has no
        // shows array, because shows2 then stays null.
        instance.removeNullShows();
        return instance;
    }

    @Override
    public void parseField(ShelfWatchlistData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("shelf_details".equals(fieldName)) {
            // The value is handed as it is to the ShelfDetailsData mapper, which reads the nested
            // object.
            instance.details2 = shelfDetailsDataMapper.parse(jsonParser);
            return;
        }
        if ("records".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<WatchList> collection1 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The parser is on each element's first token when the converter reads it.
                    collection1.add(getWatchListConverter().parse(jsonParser));
                }
                instance.records2 = collection1;
                return;
            }
            // A non-array value, JSON null included, clears the records.
            instance.records2 = null;
            return;
        }
        if ("shows".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ShowData> collection2 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection2.add(showDataMapper.parse(jsonParser));
                }
                instance.shows2 = collection2;
                return;
            }
            // A non-array value leaves shows2 null, so removeNullShows has nothing to filter.
            instance.shows2 = null;
            return;
        }
        // Keys matched above never reach the parent mapper. Everything else goes to it, so fields
        // declared by ShelfData are read on this same instance.
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(ShelfWatchlistData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // getDetails is overridden to return details2, so this writes the subclass's own details.
        if (object.getDetails() != null) {
            jsonGenerator.writeFieldName("shelf_details");
            shelfDetailsDataMapper.serialize(object.getDetails(), jsonGenerator, true);
        }
        List<WatchList> list1 = object.records2;
        if (list1 != null) {
            jsonGenerator.writeFieldName("records");
            jsonGenerator.writeStartArray();
            for (WatchList element1 : list1) {
                if (element1 != null) {
                    // A null field name with false writes a bare value, which is what an array
                    // element needs.
                    getWatchListConverter().serialize(element1, null, false, jsonGenerator);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // getShows returns shows2. After a parse, the list has already been filtered by
        // removeNullShows.
        List<ShowData> list2 = object.getShows();
        if (list2 != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();
            for (ShowData element2 : list2) {
                if (element2 != null) {
                    showDataMapper.serialize(element2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // false keeps the parent from opening a nested object, so its fields land after these
        // three keys inside this same object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
