/*
 * Reads and writes VideoData as a JSON object through a streaming parser. parse steps through each
 * field name, hands its value to parseField, then calls initDerivedFields so the title, analytics
 * section and image url are built before the instance is returned; serialize writes the fields
 * back under the same JSON names. The two date fields go through their own converters, and byte
 * fields are narrowed from ints.
 */
package ent.feature.dallavio.api;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoData$$JsonObjectMapper extends JsonMapper<VideoData> {

  /**
   * Static, so one converter instance of each kind serves every parse and serialize call.
   */
  protected static final PublishDateConverter ENT_FEATURE_DALLAVIO_API_PUBLISHDATECONVERTER = new PublishDateConverter();
  protected static final ent.core.api.DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new ent.core.api.DateTimeConverter();

  @Override
  public VideoData parse(JsonParser jp) throws IOException {
    VideoData instance = new VideoData();
    // On a fresh parser no token is current yet, so it is advanced to the first one.
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, such as an array or scalar, is skipped and yields null rather
    // than an empty instance.
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the field name to its value so parseField reads the value, not the name.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any nested object or array value that parseField left unread, keeping the loop at
      // the top level of the object; for scalar values it does nothing.
      jp.skipChildren();
    }

    instance.initDerivedFields();
    return instance;
  }

  @Override
  public void parseField(VideoData instance, String fieldName, JsonParser jp) throws IOException {
    // Names matching no branch are ignored. Note the renames: "id" fills videoId, "url" fills
    // pageUrl and "title" fills htmlTitle.
    if ("author".equals(fieldName)) {
      instance.author = jp.getValueAsString(null);
    }
    else if ("description".equals(fieldName)) {
      instance.description = jp.getValueAsString(null);
    }
    else if ("dailymotion_file".equals(fieldName)) {
      instance.dailymotionFile = jp.getValueAsString(null);
    }
    else if ("publish_date".equals(fieldName)) {
      instance.publishDate = (ENT_FEATURE_DALLAVIO_API_PUBLISHDATECONVERTER.parse(jp));
    }
    else if ("update_timestamp".equals(fieldName)) {
      instance.updateTimestamp = (ENT_CORE_API_ENTDATETIMECONVERTER.parse(jp));
    }
    else if ("ga_author".equals(fieldName)) {
      instance.gaAuthor = jp.getValueAsString(null);
    }
    else if ("geo_exception".equals(fieldName)) {
      // The cast keeps only the low 8 bits, so 300 is stored as 44; getGeoException reads the byte
      // back unsigned.
      instance.geoException = (byte) jp.getValueAsInt();
    }
    else if ("id".equals(fieldName)) {
      instance.videoId = jp.getValueAsLong();
    }
    else if ("image".equals(fieldName)) {
      instance.image = jp.getValueAsString(null);
    }
    else if ("keywords".equals(fieldName)) {
      instance.keywords = jp.getValueAsString(null);
    }
    else if ("orientation".equals(fieldName)) {
      instance.orientation = (byte) jp.getValueAsInt();
    }
    else if ("url".equals(fieldName)) {
      instance.pageUrl = jp.getValueAsString(null);
    }
    else if ("percentage".equals(fieldName)) {
      instance.percentage = (byte) jp.getValueAsInt();
    }
    else if ("section".equals(fieldName)) {
      instance.section = jp.getValueAsString(null);
    }
    else if ("show_id".equals(fieldName)) {
      instance.showId = jp.getValueAsInt();
    }
    else if ("show_name".equals(fieldName)) {
      instance.showName = jp.getValueAsString(null);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jp.getValueAsString(null);
    }
    else if ("subsection".equals(fieldName)) {
      instance.subsection = jp.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.htmlTitle = jp.getValueAsString(null);
    }
    else if ("default_source".equals(fieldName)) {
      instance.defaultSource = (byte) jp.getValueAsInt();
    }
    else if ("video_file".equals(fieldName)) {
      instance.videoFile = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoData object, JsonGenerator jgen,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null strings are omitted, while the numeric fields below are written even when zero.
    if (object.getAuthor() != null) {
      jgen.writeStringField("author", object.getAuthor());
    }
    if (object.getDescription() != null) {
      jgen.writeStringField("description", object.getDescription());
    }
    if (object.getDailymotionFile() != null) {
      jgen.writeStringField("dailymotion_file", object.getDailymotionFile());
    }
    ENT_FEATURE_DALLAVIO_API_PUBLISHDATECONVERTER.serialize(object.getPublishDate(), "publish_date", true, jgen);
    ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getUpdateTimestamp(), "update_timestamp", true, jgen);
    if (object.getGaAuthor() != null) {
      jgen.writeStringField("ga_author", object.getGaAuthor());
    }
    jgen.writeNumberField("geo_exception", object.geoException);
    jgen.writeNumberField("id", object.getId());
    if (object.image != null) {
      jgen.writeStringField("image", object.image);
    }
    if (object.getKeywords() != null) {
      jgen.writeStringField("keywords", object.getKeywords());
    }
    jgen.writeNumberField("orientation", object.orientation);
    // getArticleUrl returns pageUrl, written under "url" to mirror parse.
    if (object.getArticleUrl() != null) {
      jgen.writeStringField("url", object.getArticleUrl());
    }
    jgen.writeNumberField("percentage", object.percentage);
    // getSection may fill section from pageUrl during this call, so serializing can change the
    // object and output a section the input lacked; getSubsection below behaves the same way.
    if (object.getSection() != null) {
      jgen.writeStringField("section", object.getSection());
    }
    jgen.writeNumberField("show_id", object.getShowId());
    if (object.getShowName() != null) {
      jgen.writeStringField("show_name", object.getShowName());
    }
    if (object.getStatus() != null) {
      jgen.writeStringField("status", object.getStatus());
    }
    if (object.getSubsection() != null) {
      jgen.writeStringField("subsection", object.getSubsection());
    }
    if (object.htmlTitle != null) {
      jgen.writeStringField("title", object.htmlTitle);
    }
    // getSource returns the override when one is set, so an override is written as default_source
    // and becomes the default when read back.
    jgen.writeNumberField("default_source", object.getSource());
    if (object.getVideoFile() != null) {
      jgen.writeStringField("video_file", object.getVideoFile());
    }
    // With writeStartAndEnd false the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
