/*
 * Converts JSON objects to GeolocationData and back using Jackson's streaming parser and
 * generator, keeping only the country field and skipping everything else.
 */
package ent.core.players.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GeolocationData$$JsonObjectMapper extends JsonMapper<GeolocationData> {

  @Override
  public GeolocationData parse(JsonParser jsonParser) throws IOException {
    GeolocationData instance = new GeolocationData();
    if (jsonParser.getCurrentToken() == null)  {
      jsonParser.nextToken();
    }
    // A non-object value such as an array or null is skipped and yields null, not an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler left unread, so unknown keys don't
      // derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GeolocationData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("country".equals(fieldName)) {
      // Scalars become text, e.g. 42 gives "42"; JSON null, objects and arrays give null.
      instance.country = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GeolocationData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCountry() != null) {
      jsonGenerator.writeStringField("country", object.getCountry());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
