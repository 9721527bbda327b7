/*
 * Converts NewsStoryData to and from JSON, handing the nested section object to the SectionData
 * mapper and both timestamps to DateTimeConverter. parse fills the raw fields key by key and then
 * calls parseContent, so the formatted title, gallery ID and content text come from the complete
 * object. serialize writes the raw values back, mostly through getters, leaves out null strings
 * and never writes the derived fields.
 */
package ent.feature.news.api;

import ent.core.api.DateTimeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class NewsStoryData$$JsonObjectMapper extends JsonMapper<NewsStoryData> {
    protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();
    /**
     * The SectionData mapper is looked up once through LoganSquare.mapperFor and shared by every
     * call.
     */
    private static final JsonMapper<SectionData> ENT_FEATURE_NEWS_API_SECTIONDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SectionData.class);

    @Override
    public NewsStoryData parse(JsonParser jsonParser) throws IOException {
        NewsStoryData newsStoryData = new NewsStoryData();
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
            parseField(newsStoryData, fieldName, jsonParser);
            // After a section object the nested mapper leaves the parser on its END_OBJECT, so
            // this skip does nothing there and only matters for unknown keys with object or array
            // values.
            jsonParser.skipChildren();
        }
        // Called only once all keys are read, because the gallery ID and content text depend on
        // mainContent and coverContent, which may come in any order.
        newsStoryData.parseContent();
        return newsStoryData;
    }

    @Override
    public void parseField(NewsStoryData newsStoryData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("special_author".equals(fieldName)) {
            newsStoryData.specialAuthor = jsonParser.getValueAsString(null);
        } else if ("main".equals(fieldName)) {
            newsStoryData.mainContent = jsonParser.getValueAsString(null);
        } else if ("cover_photo_video_content".equals(fieldName)) {
            newsStoryData.coverContent = jsonParser.getValueAsString(null);
        } else if ("timestamp".equals(fieldName)) {
            // timestamp and updated_as_of share one converter, so both use the same date format.
            newsStoryData.timestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
        } else if ("updated_as_of".equals(fieldName)) {
            newsStoryData.updatedAsOf = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
        } else if ("analytics_authors".equals(fieldName)) {
            newsStoryData.analyticsAuthors = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // id stays 0 when the key is missing.
            newsStoryData.id = jsonParser.getValueAsLong();
        } else if ("permanent_url".equals(fieldName)) {
            newsStoryData.permanentUrl = jsonParser.getValueAsString(null);
        } else if ("section".equals(fieldName)) {
            newsStoryData.section = ENT_FEATURE_NEWS_API_SECTIONDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("status".equals(fieldName)) {
            newsStoryData.status = jsonParser.getValueAsString(null);
        } else if ("image_url".equals(fieldName)) {
            newsStoryData.imageUrl = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            newsStoryData.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(NewsStoryData newsStoryData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // getAuthor returns specialAuthor, so the value goes back out under the same key
        // parseField read it from.
        if (newsStoryData.getAuthor() != null) {
            jsonGenerator.writeStringField("special_author", newsStoryData.getAuthor());
        }
        // getDescription returns mainContent, written back under main.
        if (newsStoryData.getDescription() != null) {
            jsonGenerator.writeStringField("main", newsStoryData.getDescription());
        }
        if (newsStoryData.coverContent != null) {
            jsonGenerator.writeStringField("cover_photo_video_content", newsStoryData.coverContent);
        }
        // Both dates go to the converter whether or not they are null.
        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(newsStoryData.getPublishDate(), "timestamp", true, jsonGenerator);
        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(newsStoryData.getUpdateTimestamp(), "updated_as_of", true, jsonGenerator);
        if (newsStoryData.getGaAuthor() != null) {
            jsonGenerator.writeStringField("analytics_authors", newsStoryData.getGaAuthor());
        }
        // id is a primitive, so it is written on every call.
        jsonGenerator.writeNumberField("id", newsStoryData.getId());
        if (newsStoryData.getArticleUrl() != null) {
            jsonGenerator.writeStringField("permanent_url", newsStoryData.getArticleUrl());
        }
        if (newsStoryData.section != null) {
            // The field name is written here because the section mapper is told to write its own
            // braces.
            jsonGenerator.writeFieldName("section");
            ENT_FEATURE_NEWS_API_SECTIONDATA__JSONOBJECTMAPPER.serialize(newsStoryData.section, jsonGenerator, true);
        }
        if (newsStoryData.getStatus() != null) {
            jsonGenerator.writeStringField("status", newsStoryData.getStatus());
        }
        if (newsStoryData.getImageUrl() != null) {
            jsonGenerator.writeStringField("image_url", newsStoryData.getImageUrl());
        }
        // The raw title is written, not the HTML-decoded formattedTitle.
        if (newsStoryData.title != null) {
            jsonGenerator.writeStringField("title", newsStoryData.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
