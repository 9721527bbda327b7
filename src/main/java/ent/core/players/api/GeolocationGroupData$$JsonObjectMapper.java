/*
 * Converts JSON objects to GeolocationGroupData and back, keeping the countries value as one raw
 * string that the data class splits later.
 */
package ent.core.players.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GeolocationGroupData$$JsonObjectMapper extends JsonMapper<GeolocationGroupData> {

  @Override
  public GeolocationGroupData parse(JsonParser jsonParser) throws IOException {
    GeolocationGroupData instance = new GeolocationGroupData();
    // A parser that has not been advanced has no current token yet, so it is moved to the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null)  {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys, or a countries value that is an array, are skipped here so the loop resumes
      // at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GeolocationGroupData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countries".equals(fieldName)) {
      instance.countries = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GeolocationGroupData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the field is written, for embedding in an object the caller
    // already opened; a null countries is left out.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.countries != null) {
      jsonGenerator.writeStringField("countries", object.countries);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
