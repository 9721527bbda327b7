/*
 * Converts the story response envelope, whose only mapped key is story, and hands that nested
 * object to the NewsStoryData mapper. Because that mapper runs parseContent, a story read here
 * already has its derived fields set. Other keys, with any objects or arrays under them, are
 * skipped by the loop.
 */
package ent.feature.news.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class NewsStoryWrapper$$JsonObjectMapper extends JsonMapper<NewsStoryWrapper> {
    private static final JsonMapper<NewsStoryData> ENT_FEATURE_NEWS_API_NEWSSTORYDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsStoryData.class);

    @Override
    public NewsStoryWrapper parse(JsonParser jsonParser) throws IOException {
        NewsStoryWrapper newsStoryWrapper = new NewsStoryWrapper();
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
            parseField(newsStoryWrapper, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return newsStoryWrapper;
    }

    @Override
    public void parseField(NewsStoryWrapper newsStoryWrapper, String fieldName, JsonParser jsonParser) throws IOException {
        if ("story".equals(fieldName)) {
            // A JSON null under story gives a null story, because the nested mapper returns null
            // for anything that is not an object.
            newsStoryWrapper.story = ENT_FEATURE_NEWS_API_NEWSSTORYDATA__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(NewsStoryWrapper newsStoryWrapper, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (newsStoryWrapper.getStory() != null) {
            // The name is written here and the nested mapper writes the braces.
            jsonGenerator.writeFieldName("story");
            ENT_FEATURE_NEWS_API_NEWSSTORYDATA__JSONOBJECTMAPPER.serialize(newsStoryWrapper.getStory(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
