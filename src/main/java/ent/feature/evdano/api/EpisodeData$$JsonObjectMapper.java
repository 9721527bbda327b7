/*
 * Converts EpisodeData to and from JSON with Jackson's streaming API. parse reads one object key
 * by key through parseField, which maps several alternative key names onto the same field. Nested
 * photo and video objects go to their own mappers, and the publish time goes to a shared
 * converter. Once all keys are read, parse calls prepareDisplayFields. serialize writes each field
 * under one canonical key, so values read from "teaser", "link" or "date" are written back as
 * "lead", "url" and "publish_timestamp".
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class EpisodeData$$JsonObjectMapper extends JsonMapper<EpisodeData> {
    
    protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();
    
    
    /**
     * The nested mappers are looked up once from LoganSquare and shared by every parse and
     * serialize call.
     */
    private static final JsonMapper<EpisodePhotoData> ENT_FEATURE_EVDANO_API_EPISODEPHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(EpisodePhotoData.class);
    
    private static final JsonMapper<EpisodeVideoData> ENT_FEATURE_EVDANO_API_EPISODEVIDEODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(EpisodeVideoData.class);
    
    @Override
    public EpisodeData parse(JsonParser jsonParser) throws IOException {
        EpisodeData instance = new EpisodeData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, is skipped and produces null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown key the parser may still sit on the start of an unread object or
            // array. skipChildren discards it so the next nextToken lands on a key or the closing
            // brace.
            jsonParser.skipChildren();
        }
        // Runs only after the whole object is read, because the display fields depend on rawTitle,
        // lead, photo, image and youtubeId together.
        instance.prepareDisplayFields();
        return instance;
    }
    
    @Override
    public void parseField(EpisodeData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content_type".equals(fieldName)) {
            // The int is narrowed to a byte, keeping only its low eight bits: 300 becomes 44 and
            // 200 becomes -56.
            instance.contentType = (byte) jsonParser.getValueAsInt();
            return;
        }
        if ("dailymotion_id".equals(fieldName)) {
            instance.dailymotionId = jsonParser.getValueAsString(null);
            return;
        }
        if ("publish_date".equals(fieldName)) {
            instance.publishDate = jsonParser.getValueAsString(null);
            return;
        }
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsLong();
            return;
        }
        if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString(null);
            return;
        }
        // If both aliases appear, whichever comes later in the document overwrites the earlier
        // one; the url/link and date-style aliases below behave the same way.
        if ("lead".equals(fieldName) || "teaser".equals(fieldName)) {
            instance.lead = jsonParser.getValueAsString(null);
            return;
        }
        if ("url".equals(fieldName) || "link".equals(fieldName)) {
            instance.slug = jsonParser.getValueAsString(null);
            return;
        }
        if ("photo".equals(fieldName)) {
            instance.photo = ENT_FEATURE_EVDANO_API_EPISODEPHOTODATA__JSONOBJECTMAPPER.parse(jsonParser);
            return;
        }
        if ("status".equals(fieldName)) {
            instance.status = (byte) jsonParser.getValueAsInt();
            return;
        }
        if ("publish_timestamp".equals(fieldName) || "date".equals(fieldName) || "post_date".equals(fieldName)) {
            // All three timestamp keys go through the shared DateTimeConverter into the same Date
            // field.
            instance.publishTimestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
            return;
        }
        if ("title".equals(fieldName)) {
            instance.rawTitle = jsonParser.getValueAsString(null);
            return;
        }
        if ("video".equals(fieldName)) {
            instance.video = ENT_FEATURE_EVDANO_API_EPISODEVIDEODATA__JSONOBJECTMAPPER.parse(jsonParser);
            return;
        }
        if ("youtube_id".equals(fieldName)) {
            instance.youtubeId = jsonParser.getValueAsString(null);
            return;
        }
    }
    
    
    @Override
    public void serialize(EpisodeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        // content_type, id and status are primitives and are always written, even when zero. The
        // byte is widened to short with its sign kept, so -56 is written as -56.
        jsonGenerator.writeNumberField("content_type", (short) object.getContentType());
        // Like youtube_id below, this goes through the getter. The getter returns the video's id
        // whenever video is non-null, so the top-level key can differ from the dailymotionId value
        // that was parsed.
        if (object.getDailymotionId() != null) {
            jsonGenerator.writeStringField("dailymotion_id", object.getDailymotionId());
        }
        if (object.getPublishDate() != null) {
            jsonGenerator.writeStringField("publish_date", object.getPublishDate());
        }
        jsonGenerator.writeNumberField("id", object.getId());
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.lead != null) {
            jsonGenerator.writeStringField("lead", object.lead);
        }
        if (object.getSlug() != null) {
            jsonGenerator.writeStringField("url", object.getSlug());
        }
        if (object.photo != null) {
            jsonGenerator.writeFieldName("photo");
            ENT_FEATURE_EVDANO_API_EPISODEPHOTODATA__JSONOBJECTMAPPER.serialize(object.photo, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("status", (short) object.status);
        // The converter writes the publish_timestamp field name itself, so no writeFieldName call
        // precedes it.
        ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.publishTimestamp, "publish_timestamp", true, jsonGenerator);
        if (object.rawTitle != null) {
            jsonGenerator.writeStringField("title", object.rawTitle);
        }
        if (object.video != null) {
            jsonGenerator.writeFieldName("video");
            ENT_FEATURE_EVDANO_API_EPISODEVIDEODATA__JSONOBJECTMAPPER.serialize(object.video, jsonGenerator, true);
        }
        if (object.getYoutubeId() != null) {
            jsonGenerator.writeStringField("youtube_id", object.getYoutubeId());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
    
}
