/*
 * Converts KapusoShortsInsideData to and from JSON. parse reads one object key by key, turning
 * video_type into an int and every other known key into a string. serialize writes the same keys
 * in a fixed order and leaves out the strings that are null.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class KapusoShortsInsideData$$JsonObjectMapper extends JsonMapper<KapusoShortsInsideData> {
  @Override
  public KapusoShortsInsideData parse(JsonParser jsonParser) throws IOException {
    KapusoShortsInsideData instance = new KapusoShortsInsideData();
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    // Anything but an object, null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value parseField left unread, so the next token is the next
      // key; a scalar needs no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KapusoShortsInsideData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("video_type".equals(fieldName)) {
      // A missing key, a JSON null or a non-numeric string leaves video_type 0, and the string "2"
      // gives 2.
      instance.videoType = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // Unlike the featured item's long id, this id is kept as text, so "id": 123 is stored as
      // "123".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("entity_id".equals(fieldName)) {
      instance.entityId = jsonParser.getValueAsString(null);
    } else if ("show_id".equals(fieldName)) {
      instance.showId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("youtube_id".equals(fieldName)) {
      instance.youtubeId = jsonParser.getValueAsString(null);
    } else if ("dailymotion_id".equals(fieldName)) {
      // Keys not listed here are ignored, and a key given twice keeps its last value.
      instance.dailymotionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KapusoShortsInsideData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so a missing video_type reads back and is written again as 0.
    jsonGenerator.writeNumberField("video_type", object.videoType);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.entityId != null) {
      jsonGenerator.writeStringField("entity_id", object.entityId);
    }
    if (object.showId != null) {
      jsonGenerator.writeStringField("show_id", object.showId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.youtubeId != null) {
      jsonGenerator.writeStringField("youtube_id", object.youtubeId);
    }
    if (object.dailymotionId != null) {
      jsonGenerator.writeStringField("dailymotion_id", object.dailymotionId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
