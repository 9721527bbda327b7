package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WatchListErrorResponseData$$JsonObjectMapper extends JsonMapper<WatchListErrorResponseData> {
  @Override
  public WatchListErrorResponseData parse(JsonParser xmlParser) throws IOException {
    WatchListErrorResponseData instance = new WatchListErrorResponseData();
    if (xmlParser.M() == null) {
      xmlParser.D0();
    }
    // Non-object input yields null rather than an empty error.
    if (xmlParser.M() != JsonToken.START_OBJECT) {
      xmlParser.F0();
      return null;
    }
    while (xmlParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = xmlParser.H();
      xmlParser.D0();
      parseField(instance, fieldName, xmlParser);
      xmlParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(WatchListErrorResponseData instance, String fieldName, JsonParser xmlParser) throws IOException {
    // Other names are ignored, and a repeated name keeps the last value.
    if ("code".equals(fieldName)) {
      instance.code = xmlParser.y0(null);
    } else if ("message".equals(fieldName)) {
      instance.message = xmlParser.y0(null);
    }
  }

  @Override
  public void serialize(WatchListErrorResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    // Null fields are left out of the output, so they read back as null.
    if (object.getCode() != null) {
      jsonGenerator.X("code", object.getCode());
    }
    if (object.getMessage() != null) {
      jsonGenerator.X("message", object.getMessage());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
