package com.valvotro.entertainment.mobile.about;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;

/**
 * Maps Developer to and from JSON by the keys email, name and url. Other keys are ignored.
 */
public final class Library$Developer$$JsonObjectMapper extends b_2<Library.Developer> {

  @Override
  public Library.Developer parse(f_2 jsonParser) throws IOException {
    Library.Developer instance = new Library.Developer();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // A value other than START_OBJECT yields null rather than a Developer.
    if (jsonParser.M() != tb.h_2.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != tb.h_2.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(Library.Developer instance, String fieldName, f_2 jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.y0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.y0(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(Library.Developer object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
