package com.valvotro.entertainment.mobile.shorts.api;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;
import tb.h_2;

/**
 * Reads and writes KapusoVideoData; only the dailymotion and youtube keys are read, and others are
 * ignored.
 */
public final class KapusoVideoData$$JsonObjectMapper extends b_2<KapusoVideoData> {

  @Override
  public KapusoVideoData parse(f_2 jsonParser) throws IOException {
    KapusoVideoData createdObject = new KapusoVideoData();
    if (jsonParser.M() == null)
      jsonParser.D0();
    // A value that is not an object, such as JSON null, yields null rather than an empty
    // KapusoVideoData.
    if (jsonParser.M() != h_2.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != h_2.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(createdObject, fieldName, jsonParser);
      jsonParser.F0();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoVideoData object, String fieldName, f_2 jsonParser) throws IOException {
    if ("dailymotion".equals(fieldName)) {
      object.dailymotion = jsonParser.y0(null);
    }else if ("youtube".equals(fieldName)) {
      object.youtube = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(KapusoVideoData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
