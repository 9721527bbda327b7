/*
 * Reads and writes one shorts item as JSON through LoganSquare's JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks the fields of a single object and hands
 * each to parseField, which fills the public fields of KapusoShortsData and passes the photo and
 * video sub-objects to the mappers held in the static fields. serialize writes the same names back
 * and skips null values, so a round trip keeps only what was set.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class KapusoShortsData$$JsonObjectMapper extends JsonMapper<KapusoShortsData> {

  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the
   * nested photo object.
   */
  private static final JsonMapper<KapusoPhotoData> PHOTO_MAPPER = LoganSquare.mapperFor(KapusoPhotoData.class);

  private static final JsonMapper<KapusoVideoData> VIDEO_MAPPER = LoganSquare.mapperFor(KapusoVideoData.class);

  @Override
  public KapusoShortsData parse(JsonParser jsonParser) throws IOException {
    KapusoShortsData createdObject = new KapusoShortsData();
    // At top level the parser may not yet be on a token, so it is advanced once; inside an array
    // the caller has already moved onto the element.
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    // Anything other than an object, such as a JSON null element, is skipped and yields null
    // rather than an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(createdObject, fieldName, jsonParser);
      // After parseField the parser sits on the field's last token. For an unknown field holding
      // an object or array this skips to its end; for scalars and mapped sub-objects it does
      // nothing.
      jsonParser.skipChildren();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoShortsData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("classification".equals(fieldName)) {
      object.classification = jsonParser.getValueAsString(null);
    }else if ("date_published".equals(fieldName)) {
      object.datePublished = jsonParser.getValueAsString(null);
    }else if ("id".equals(fieldName)) {
      // Jackson converts numeric strings too, and a value that cannot be read as a number leaves
      // id at 0.
      object.id = jsonParser.getValueAsLong();
    }else if ("is_mobile".equals(fieldName)) {
      object.isMobile = jsonParser.getValueAsString(null);
    }else if ("lead".equals(fieldName)) {
      object.lead = jsonParser.getValueAsString(null);
    }else if ("override_u_r_l".equals(fieldName)) {
      object.overrideUrl = jsonParser.getValueAsString(null);
    }else if ("photo".equals(fieldName)) {
      object.photo = PHOTO_MAPPER.parse(jsonParser);
    }else if ("publish_date".equals(fieldName)) {
      object.publishDate = jsonParser.getValueAsString(null);
    }else if ("publish_timestamp".equals(fieldName)) {
      object.publishTimestamp = jsonParser.getValueAsString(null);
    }else if ("show_id".equals(fieldName) || "type_id".equals(fieldName)) {
      object.showId = jsonParser.getValueAsString(null);
    }else if ("status".equals(fieldName)) {
      object.status = jsonParser.getValueAsString(null);
    }else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    }else if ("url".equals(fieldName)) {
      object.url = jsonParser.getValueAsString(null);
    }else if ("video".equals(fieldName)) {
      object.video = VIDEO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KapusoShortsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getClassification() != null) {
      jsonGenerator.writeStringField("classification", object.getClassification());
    }
    if (object.getDatePublished() != null) {
      jsonGenerator.writeStringField("date_published", object.getDatePublished());
    }
    // id is a primitive, so it is written even when it was never set, as 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getIsMobile() != null) {
      jsonGenerator.writeStringField("is_mobile", object.getIsMobile());
    }
    if (object.getLead() != null) {
      jsonGenerator.writeStringField("lead", object.getLead());
    }
    if (object.getOverrideUrl() != null) {
      jsonGenerator.writeStringField("override_u_r_l", object.getOverrideUrl());
    }
    if (object.getPhoto() != null) {
      jsonGenerator.writeFieldName("photo");
      PHOTO_MAPPER.serialize(object.getPhoto(), jsonGenerator, true);
    }
    if (object.getPublishDate() != null) {
      jsonGenerator.writeStringField("publish_date", object.getPublishDate());
    }
    if (object.getPublishTimestamp() != null) {
      jsonGenerator.writeStringField("publish_timestamp", object.getPublishTimestamp());
    }
    if (object.getShowId() != null) {
      jsonGenerator.writeStringField("show_id", object.getShowId());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // The value written under url is the stored url, as read by parseField.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.getVideo() != null) {
      jsonGenerator.writeFieldName("video");
      VIDEO_MAPPER.serialize(object.getVideo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
