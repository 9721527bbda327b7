package ent.feature.promos.api;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ResultResponse$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ResultResponse> {
  protected static final DateTimeConverter ENT_CORE_API_ENTDATETIMECONVERTER = new DateTimeConverter();

  @Override
  public ent.feature.promos.api.ResultResponse parse(JsonParser jsonParser) throws IOException {
    ResultResponse instance = new ResultResponse();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // Non-object input yields null, so callers must handle a null result and not expect an empty
    // instance.
    if (jsonParser.M() != JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(ResultResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored. A missing total_kapuso_hearts leaves 0, and a missing timestamp
    // leaves null.
    if ("timestamp".equals(fieldName)) {
      instance.timestamp = ENT_CORE_API_ENTDATETIMECONVERTER.b(jsonParser);
    } else if ("total_kapuso_hearts".equals(fieldName)) {
      instance.totalKapusoHearts = (int) jsonParser.d0();
    }
  }

  @Override
  public void serialize(ResultResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
      // The timestamp is handed to the converter with no null check. Hearts are always written,
      // even when 0.
      ENT_CORE_API_ENTDATETIMECONVERTER.a(object.getTimestamp(), "timestamp", true, jsonGenerator);
      jsonGenerator.N("total_kapuso_hearts", object.getTotalKapusoHearts());
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
