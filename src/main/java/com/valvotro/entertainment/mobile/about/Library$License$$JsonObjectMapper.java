package com.valvotro.entertainment.mobile.about;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;

/**
 * Maps License to and from JSON by the keys name and url. Unlike the Library mapper, it prepares
 * nothing after parsing.
 */
public final class Library$License$$JsonObjectMapper extends b_2<Library.License> {

  @Override
  public Library.License parse(f_2 jsonParser) throws IOException {
    Library.License instance = new Library.License();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // A value other than START_OBJECT yields null rather than a License.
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
  public void parseField(Library.License instance, String fieldName, f_2 jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.y0(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(Library.License object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) { jsonGenerator.S(); }

    // Null fields are left out of the output.
    if (object.name != null) { jsonGenerator.X("name", object.name); }

    if (object.url != null) { jsonGenerator.X("url", object.url); }

    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
