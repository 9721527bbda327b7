/*
 * Converts VideoData to and from JSON for LoganSquare. parse walks one object's fields through
 * parseField, which maps each known key to its field and hands the two dates to a shared
 * DateTimeConverter. parse then calls prepareDisplay so the derived title and web URL are ready
 * before the object is returned. serialize writes the same keys back and skips null strings.
 * formattedTitle and webUrl are not written and are rebuilt on the next parse.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

/**
 * LoganSquare mapper for VideoData (written with it): keys as ArticleData's, plus dailymotion_id,
 * youtube_id and ads_param.
 */
public final class VideoData$$JsonObjectMapper extends JsonMapper<VideoData> {
    /**
     * One static converter instance serves both date fields in parse and serialize, so every
     * mapper call reuses it.
     */
    protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();

    @Override
    public VideoData parse(JsonParser jsonParser) throws IOException {
        VideoData instance = new VideoData();
        // Advances when the parser hasn't started, so parse accepts either a fresh parser or one
        // already on the object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that isn't an object (null, an array, a scalar) is skipped whole and gives null,
        // so prepareDisplay never runs on it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over the nested values of keys that parseField ignores, keeping the loop on
            // field names.
            jsonParser.skipChildren();
        }
        // Must come after the loop, because prepareDisplay reads title and image, which are only
        // set once every field has been parsed. An object lacking them keeps formattedTitle null
        // and webUrl unset.
        instance.prepareDisplay();
        return instance;
    }

    @Override
    public void parseField(VideoData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // getValueAsLong converts a numeric string such as "123" to 123 and falls back to 0
            // for values it can't convert, such as null or an object.
            instance.id = jsonParser.getValueAsLong();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("category_label".equals(fieldName)) {
            instance.categoryLabel = jsonParser.getValueAsString(null);
        } else if ("author".equals(fieldName)) {
            instance.author = jsonParser.getValueAsString(null);
        } else if ("publish_date".equals(fieldName)) {
            instance.publishDate = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
        } else if ("update_timestamp".equals(fieldName)) {
            instance.updateTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
        } else if ("lead".equals(fieldName)) {
            instance.lead = jsonParser.getValueAsString(null);
        } else if ("keywords".equals(fieldName)) {
            instance.keywords = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsString(null);
        } else if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.sourceUrl = jsonParser.getValueAsString(null);
        } else if ("dailymotion_id".equals(fieldName)) {
            instance.dailymotionId = jsonParser.getValueAsString(null);
        } else if ("youtube_id".equals(fieldName)) {
            instance.youtubeId = jsonParser.getValueAsString(null);
        } else if ("ads_param".equals(fieldName)) {
            instance.adsParam = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(VideoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // id is always written, 0 included, since a long has no null. The other values go through
        // writeString or through the converter.
        jsonGenerator.writeNumberField("id", object.id);
        writeString(jsonGenerator, "title", object.title);
        writeString(jsonGenerator, "category_label", object.categoryLabel);
        writeString(jsonGenerator, "author", object.author);
        // The third argument asks the converter to write the field name together with the value.
        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.publishDate, "publish_date", true, jsonGenerator);
        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.updateTimestamp, "update_timestamp", true, jsonGenerator);
        writeString(jsonGenerator, "lead", object.lead);
        writeString(jsonGenerator, "keywords", object.keywords);
        writeString(jsonGenerator, "status", object.status);
        writeString(jsonGenerator, "image", object.image);
        writeString(jsonGenerator, "url", object.sourceUrl);
        writeString(jsonGenerator, "dailymotion_id", object.dailymotionId);
        writeString(jsonGenerator, "youtube_id", object.youtubeId);
        writeString(jsonGenerator, "ads_param", object.adsParam);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Skips null values so absent keys stay absent in the output, which parse reads back as null.
     */
    private static void writeString(JsonGenerator jsonGenerator, String name, String value) throws IOException {
        if (value != null) {
            jsonGenerator.writeStringField(name, value);
        }
    }
}
