package ent.feature.promos.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GeolocationData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ent.feature.promos.api.GeolocationData> {
  @Override
  public ent.feature.promos.api.GeolocationData parse(JsonParser jsonParser) throws IOException {
    ent.feature.promos.api.GeolocationData instance = new ent.feature.promos.api.GeolocationData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // Any input that is not a JSON object yields null rather than an empty instance, so callers
    // must check for null.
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
  public void parseField(ent.feature.promos.api.GeolocationData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than country are ignored.
    if ("country".equals(fieldName)) {
      instance.country = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(ent.feature.promos.api.GeolocationData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
      // A null country is left out of the output instead of being written.
      if (object.getCountry() != null) {
        jsonGenerator.X("country", object.getCountry());
      }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
