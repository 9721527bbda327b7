package com.valvotro.entertainment.mobile.about;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Maps License to and from JSON by the keys name and url. Unlike the Library mapper, it prepares
 * nothing after parsing.
 */
public final class Library$License$$JsonObjectMapper extends JsonMapper<Library.License> {

  @Override
  public Library.License parse(JsonParser jsonParser) throws IOException {
    Library.License instance = new Library.License();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // A value other than START_OBJECT yields null rather than a License.
    if (jsonParser.M() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(Library.License instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.y0(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(Library.License object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) { jsonGenerator.S(); }

    // Null fields are left out of the output.
    if (object.name != null) { jsonGenerator.X("name", object.name); }

    if (object.url != null) { jsonGenerator.X("url", object.url); }

    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
