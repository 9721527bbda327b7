/*
 * Converts NewsItemData to and from JSON, using DateTimeConverter for published_date and
 * NewsItemData.TimeConverter for the time-of-day key. Once every key is read, parse calls
 * prepareDisplayFields so the derived title, time and URL are computed from the whole item.
 * Serializing writes the raw fields, never the derived ones, and primitive id and mobile are
 * always written.
 */
package ent.feature.news.api;

import ent.core.api.DateTimeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;

public final class NewsItemData$$JsonObjectMapper extends JsonMapper<NewsItemData> {
    /**
     * Both converters are created once and shared by every parse and serialize call.
     */
    protected static final DateTimeConverter ENT_CORE_API_ENTDATECONVERTER = new DateTimeConverter();
    protected static final NewsItemData.TimeConverter ENT_FEATURE_NEWS_API_NEWSITEMDATA_TIMECONVERTER = new NewsItemData.TimeConverter();

    @Override
    public NewsItemData parse(JsonParser jsonParser) throws IOException {
        NewsItemData newsItemData = new NewsItemData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(newsItemData, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Runs after the loop because displayTime needs both publishedDate and time, which may
        // arrive in any order.
        newsItemData.prepareDisplayFields();
        return newsItemData;
    }

    @Override
    public void parseField(NewsItemData newsItemData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("published_date".equals(fieldName)) {
            newsItemData.publishedDate = ENT_CORE_API_ENTDATECONVERTER.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            newsItemData.id = jsonParser.getValueAsLong();
        } else if ("mobile".equals(fieldName)) {
            // Narrowed to a byte, so only the low eight bits are kept: 1 stays 1, while 300
            // becomes 44.
            newsItemData.mobile = (byte) jsonParser.getValueAsInt();
        } else if ("permanent_url".equals(fieldName)) {
            newsItemData.permanentUrl = jsonParser.getValueAsString(null);
        } else if ("thumbnail".equals(fieldName)) {
            newsItemData.thumbnail = jsonParser.getValueAsString(null);
        } else if ("time".equals(fieldName)) {
            // Parsed with the hh:mm a pattern in UTC, so "02:30 PM" becomes 52,200,000 ms after
            // the epoch.
            newsItemData.time = ENT_FEATURE_NEWS_API_NEWSITEMDATA_TIMECONVERTER.parse(jsonParser);
        } else if ("title".equals(fieldName)) {
            newsItemData.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(NewsItemData newsItemData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        ENT_CORE_API_ENTDATECONVERTER.serialize(newsItemData.publishedDate, "published_date", true, jsonGenerator);
        jsonGenerator.writeNumberField("id", newsItemData.id);
        // The byte is widened to a number field, so 1 is written as 1.
        jsonGenerator.writeNumberField("mobile", (short) newsItemData.mobile);
        if (newsItemData.permanentUrl != null) {
            jsonGenerator.writeStringField("permanent_url", newsItemData.permanentUrl);
        }
        // getImageUrl returns thumbnail, so the value goes back out under the thumbnail key it was
        // read from.
        if (newsItemData.getImageUrl() != null) {
            jsonGenerator.writeStringField("thumbnail", newsItemData.getImageUrl());
        }
        ENT_FEATURE_NEWS_API_NEWSITEMDATA_TIMECONVERTER.serialize(newsItemData.time, "time", true, jsonGenerator);
        if (newsItemData.title != null) {
            jsonGenerator.writeStringField("title", newsItemData.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
