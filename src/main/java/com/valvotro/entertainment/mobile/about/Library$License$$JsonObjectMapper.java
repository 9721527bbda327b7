/*
 * Reads and writes `Library.License` JSON, with only a name and a url. It follows the same parse,
 * parseField and serialize pattern as the developer mapper. Null fields are not written.
 */
package com.valvotro.entertainment.mobile.about;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Library$License$$JsonObjectMapper extends JsonMapper<Library.License> {

  @Override
  public Library.License parse(JsonParser jsonParser) throws IOException {
    Library.License instance = new Library.License();
    // A fresh parser is advanced once; an array element is already on its start token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // A non-object element is skipped and returned as null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips structured values under keys other than name and url.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Library.License instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Library.License object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) { jsonGenerator.writeStartObject(); }

    if (object.name != null) { jsonGenerator.writeStringField("name", object.name); }

    if (object.url != null) { jsonGenerator.writeStringField("url", object.url); }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
