package ent.feature.evdano.api;

import d9.b_2;
import d9.c_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;
import tb.h_2;

public final class WatchListResponseData$$JsonObjectMapper extends b_2<WatchListResponseData> {
  private static final b_2<WatchListErrorResponseData> WATCH_LIST_ERROR_RESPONSE_DATA__JSONOBJECTMAPPER = c_2.e(WatchListErrorResponseData.class);
  @Override
  public WatchListResponseData parse(f_2 xmlParser) throws IOException {
    WatchListResponseData instance = new WatchListResponseData();
    if (xmlParser.M() == null) {
      xmlParser.D0();
    }
    // Non-object input yields null rather than an empty response.
    if (xmlParser.M() != h_2.START_OBJECT) {
      xmlParser.F0();
      return null;
    }
    while (xmlParser.D0() != h_2.END_OBJECT) {
      String fieldName = xmlParser.H();
      xmlParser.D0();
      parseField(instance, fieldName, xmlParser);
      xmlParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(WatchListResponseData instance, String fieldName, f_2 xmlParser) throws IOException {
    if ("error".equals(fieldName)) {
      // The nested mapper's result, possibly null, replaces any error read earlier.
      instance.error = WATCH_LIST_ERROR_RESPONSE_DATA__JSONOBJECTMAPPER.parse(xmlParser);
    } else if ("message".equals(fieldName)) {
      instance.message = xmlParser.y0(null);
    } else if ("status".equals(fieldName)) {
      instance.status = xmlParser.y0(null);
    }
  }

  @Override
  public void serialize(WatchListResponseData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    // The error is written as a nested object with its own start and end, hence true.
    if (object.getError() != null) {
      jsonGenerator.m("error");
      WATCH_LIST_ERROR_RESPONSE_DATA__JSONOBJECTMAPPER.serialize(object.getError(), jsonGenerator, true);
    }
    // Null message and status are omitted instead of being written as null.
    if (object.getMessage() != null) {
      jsonGenerator.X("message", object.getMessage());
    }
    if (object.getStatus() != null) {
      jsonGenerator.X("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
