/*
 * Converts GeolocationData to and from JSON for LoganSquare: parse walks the object's fields and
 * hands each value to parseField, which keeps only "country", while serialize writes that field
 * back and leaves it out when null.
 */
package ent.feature.promos.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GeolocationData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ent.feature.promos.api.GeolocationData> {
  @Override
  public ent.feature.promos.api.GeolocationData parse(JsonParser jsonParser) throws IOException {
    ent.feature.promos.api.GeolocationData instance = new ent.feature.promos.api.GeolocationData();
    // A fresh parser has no current token yet, so advance once before checking for the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object, such as null or an array, is skipped whole and
    // gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value left unread, so unknown fields never derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ent.feature.promos.api.GeolocationData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ent.feature.promos.api.GeolocationData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
