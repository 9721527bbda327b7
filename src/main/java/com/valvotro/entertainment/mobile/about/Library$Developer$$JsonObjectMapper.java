package com.valvotro.entertainment.mobile.about;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Maps Developer to and from JSON by the keys email, name and url. Other keys are ignored.
 */
public final class Library$Developer$$JsonObjectMapper extends JsonMapper<Library.Developer> {

  @Override
  public Library.Developer parse(JsonParser jsonParser) throws IOException {
    Library.Developer instance = new Library.Developer();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // A value other than START_OBJECT yields null rather than a Developer.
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
  public void parseField(Library.Developer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.y0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.y0(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(Library.Developer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) { jsonGenerator.S(); }

    // Null fields are left out of the output rather than written as null.
    if (object.email != null) { jsonGenerator.X("email", object.email); }

    if (object.name != null) { jsonGenerator.X("name", object.name); }

    if (object.url != null) { jsonGenerator.X("url", object.url); }

    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
