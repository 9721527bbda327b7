package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Reads and writes KapusoVideoData; only the dailymotion and youtube keys are read, and others are
 * ignored.
 */
public final class KapusoVideoData$$JsonObjectMapper extends JsonMapper<KapusoVideoData> {

  @Override
  public KapusoVideoData parse(JsonParser jsonParser) throws IOException {
    KapusoVideoData createdObject = new KapusoVideoData();
    if (jsonParser.M() == null)
      jsonParser.D0();
    // A value that is not an object, such as JSON null, yields null rather than an empty
    // KapusoVideoData.
    if (jsonParser.M() != JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(createdObject, fieldName, jsonParser);
      jsonParser.F0();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoVideoData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dailymotion".equals(fieldName)) {
      object.dailymotion = jsonParser.y0(null);
    }else if ("youtube".equals(fieldName)) {
      object.youtube = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(KapusoVideoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    // Null fields are left out of the output instead of being written as JSON null.
    if (object.getDailymotion() != null) {
      jsonGenerator.X("dailymotion", object.getDailymotion());
    }
    if (object.getYoutube() != null) {
      jsonGenerator.X("youtube", object.getYoutube());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
