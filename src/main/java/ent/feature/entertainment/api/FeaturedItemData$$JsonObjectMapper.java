/*
 * Reads and writes FeaturedItemData as JSON with the Jackson streaming API. parse walks the object
 * and hands each field to parseField. parseField accepts two spellings for classification and for
 * the publish date, narrows several integers to bytes, and delegates the date to a
 * DateTimeConverter and the nested photo to the PhotoData mapper. serialize writes one spelling of
 * each key, so a round trip keeps the values but not always the original key names.
 */
package ent.feature.entertainment.api;

import com.bluelinelabs.logansquare.LoganSquare;

import ent.core.api.DateTimeConverter;
import ent.feature.dallavio.api.PhotoData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;

public final class FeaturedItemData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<FeaturedItemData> {
  protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();
  /**
   * Looked up once through LoganSquare when this class loads and shared by every parse and
   * serialize call.
   */
  private static final com.bluelinelabs.logansquare.JsonMapper<PhotoData> ENT_FEATURE_DALLAVIO_API_PHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PhotoData.class);

  public FeaturedItemData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    FeaturedItemData instance = new FeaturedItemData();
    // A parser that has not been advanced yet has no current token, so it is moved once before
    // checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread. After a nested photo has been
      // parsed, the parser sits on that photo's end token, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FeaturedItemData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Both key spellings fill the same field; if both appear, the one read later wins.
    if ("classification".equals(fieldName) || "content_classification".equals(fieldName)) {
      // The int is narrowed to a byte, so values outside -128..127 wrap; for example, 200 becomes
      // -56.
      instance.classification = (byte) jsonParser.getValueAsInt();
    }
    else if ("content_id".equals(fieldName)) {
      instance.contentId = jsonParser.getValueAsLong();
    }
    else if ("publish_timestamp".equals(fieldName) || "publish_date".equals(fieldName)) {
      instance.publishDate = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
    }
    else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    }
    else if ("is_mobile".equals(fieldName)) {
      instance.isMobile = (byte) jsonParser.getValueAsInt();
    }
    else if ("image_orientation".equals(fieldName)) {
      instance.imageOrientation = (byte) jsonParser.getValueAsInt();
    }
    else if ("percentage".equals(fieldName)) {
      instance.percentage = (byte) jsonParser.getValueAsInt();
    }
    else if ("photo".equals(fieldName)) {
      instance.photo = ENT_FEATURE_DALLAVIO_API_PHOTODATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("background_position".equals(fieldName)) {
      instance.backgroundPosition = jsonParser.getValueAsString(null);
    }
    else if ("status".equals(fieldName)) {
      instance.status = (byte) jsonParser.getValueAsInt();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(FeaturedItemData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are written even when zero, while the string fields and the photo are omitted
    // when null.
    jsonGenerator.writeNumberField("classification", (short) object.classification);
    jsonGenerator.writeNumberField("content_id", object.contentId);
    // The date is always written under publish_timestamp, one of the two names parseField accepts.
    ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.publishDate, "publish_timestamp", true, jsonGenerator);
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("is_mobile", (short) object.isMobile);
    jsonGenerator.writeNumberField("image_orientation", (short) object.imageOrientation);
    jsonGenerator.writeNumberField("percentage", (short) object.percentage);
    if (object.photo != null) {
      // The key is written first, and the PhotoData mapper then writes the value as a complete
      // object, including its braces.
      jsonGenerator.writeFieldName("photo");
      ENT_FEATURE_DALLAVIO_API_PHOTODATA__JSONOBJECTMAPPER.serialize(object.photo, jsonGenerator, true);
    }
    if (object.backgroundPosition != null) {
      jsonGenerator.writeStringField("background_position", object.backgroundPosition);
    }
    jsonGenerator.writeNumberField("status", (short) object.status);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
