/*
 * Converts ResultResponse to and from JSON for LoganSquare: parse walks the object's fields and
 * lets parseField keep "timestamp" and "total_kapuso_hearts", ignoring any others, and serialize
 * writes both back.
 */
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
    // Advance once when the parser has not been started, so the object check sees the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResultResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timestamp".equals(fieldName)) {
      instance.timestamp = ENT_CORE_API_ENTDATETIMECONVERTER.parse(jsonParser);
    } else if ("total_kapuso_hearts".equals(fieldName)) {
      // A missing field leaves the total at 0, and so does a value Jackson cannot read as a
      // number.
      instance.totalKapusoHearts = (int) jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ResultResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      ENT_CORE_API_ENTDATETIMECONVERTER.serialize(object.getTimestamp(), "timestamp", true, jsonGenerator);
      // Always written, so a total of 0 still appears in the output.
      jsonGenerator.writeNumberField("total_kapuso_hearts", object.getTotalKapusoHearts());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
