/*
 * Reads and writes the video sub-object of a shorts item, which carries two optional string
 * fields. parse loops over the object's fields, and parseField keeps the two it knows. serialize
 * writes back only the ones that are non-null.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class KapusoVideoData$$JsonObjectMapper extends JsonMapper<KapusoVideoData> {

  @Override
  public KapusoVideoData parse(JsonParser jsonParser) throws IOException {
    KapusoVideoData createdObject = new KapusoVideoData();
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    // Returns null for a non-object value, so a video key holding JSON null leaves the item's
    // video field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(createdObject, fieldName, jsonParser);
      // Skips nested objects or arrays under unknown keys so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoVideoData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dailymotion".equals(fieldName)) {
      // getValueAsString also gives the text of a number or boolean, and null for an object or
      // array.
      object.dailymotion = jsonParser.getValueAsString(null);
    }else if ("youtube".equals(fieldName)) {
      object.youtube = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KapusoVideoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDailymotion() != null) {
      jsonGenerator.writeStringField("dailymotion", object.getDailymotion());
    }
    if (object.getYoutube() != null) {
      jsonGenerator.writeStringField("youtube", object.getYoutube());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
