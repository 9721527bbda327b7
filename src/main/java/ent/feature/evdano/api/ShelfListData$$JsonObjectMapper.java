/*
 * Converts ShelfListData to and from JSON with LoganSquare mappers over the Jackson streaming
 * parser and generator. parse walks the object's keys and hands each value to parseField, which
 * fills the carousel list and the shelves array by passing each array element to the nested
 * ShowData or ShelfDetailsData mapper. Once every key is read, parse derives the shelf from the
 * carousel. serialize writes only carousel and shelves, so the derived shelf never reaches JSON
 * and is rebuilt on every parse.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShelfListData$$JsonObjectMapper extends JsonMapper<ShelfListData>
{
    /**
     * Both nested mappers are looked up once, when the class loads, and every call shares them.
     */
    private static final JsonMapper<ShowData> showDataMapper = LoganSquare.mapperFor(ShowData.class);
    private static final JsonMapper<ShelfDetailsData> shelfDetailsDataMapper = LoganSquare.mapperFor(ShelfDetailsData.class);

    @Override
    public ShelfListData parse(JsonParser jsonParser) throws IOException
    {
        ShelfListData shelfListData = new ShelfListData();

        // A top-level call gets a parser that has not started yet, so it moves to the first token.
        // A nested call arrives already on the element's first token.
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        // A value that is not an object, such as JSON null or a number, gives null. skipChildren
        // consumes an array or object value so that the caller's loop stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key onto its value, which is where parseField expects the parser to
            // be.
            jsonParser.nextToken();
            parseField(shelfListData, fieldName, jsonParser);
            // For an unhandled key whose value is an object or array, this skips the whole value.
            // After a handled array the parser sits on END_ARRAY, and skipChildren does nothing
            // there.
            jsonParser.skipChildren();
        }

        // Runs only after every field is read. It is skipped when the payload has no carousel
        // array, because carousel then stays null.
        if (shelfListData.carousel != null)
            shelfListData.buildShelf();

        return shelfListData;
    }

    @Override
    public void parseField(ShelfListData shelfListData, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("carousel".equals(fieldName))
        {
            // Any value that is not an array, JSON null included, sets carousel to null, so parse
            // then skips buildShelf.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
            {
                ArrayList<ShowData> list1 = new ArrayList<ShowData>();

                while (jsonParser.nextToken() != JsonToken.END_ARRAY)
                    list1.add(showDataMapper.parse(jsonParser));

                shelfListData.carousel = list1;

                return;
            }

            shelfListData.carousel = null;

            return;
        }

        if ("shelves".equals(fieldName))
        {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
            {
                List<ShelfDetailsData> list2 = new ArrayList<ShelfDetailsData>();

                while (jsonParser.nextToken() != JsonToken.END_ARRAY)
                    list2.add(shelfDetailsDataMapper.parse(jsonParser));

                // The size is unknown until END_ARRAY, so elements are collected in a list first
                // and then copied into an array of exactly that size.
                shelfListData.shelves = list2.toArray(new ShelfDetailsData[list2.size()]);

                return;
            }

            shelfListData.shelves = null;
            return;
        }
    }

    @Override
    public void serialize(ShelfListData shelfListData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        // Passing false lets a caller write these keys into an object it has already opened.
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject();

        List<ShowData> list1 = shelfListData.carousel;

        if (list1 != null)
        {
            jsonGenerator.writeFieldName("carousel");
            jsonGenerator.writeStartArray();

            for (ShowData showData : list1)
            {
                // Null elements are left out, so the written array can be shorter than the list.
                if (showData != null)
                    showDataMapper.serialize(showData, jsonGenerator, true);
            }

            jsonGenerator.writeEndArray();
        }

        ShelfDetailsData[] list2 = shelfListData.shelves;

        if (list2 != null)
        {
            jsonGenerator.writeFieldName("shelves");
            jsonGenerator.writeStartArray();

            for (ShelfDetailsData shelfDetailsData : list2)
            {
                if (shelfDetailsData != null)
                    shelfDetailsDataMapper.serialize(shelfDetailsData, jsonGenerator, true);
            }

            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd)
            jsonGenerator.writeEndObject();
    }
}
