/*
 * Reads and writes `Library.Developer` JSON, with the string fields email, name and url. `parse`
 * loops over the object's fields through `parseField`, and `serialize` writes only non-null
 * fields.
 */
package com.valvotro.entertainment.mobile.about;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Library$Developer$$JsonObjectMapper extends JsonMapper<Library.Developer> {

  @Override
  public Library.Developer parse(JsonParser jsonParser) throws IOException {
    Library.Developer instance = new Library.Developer();
    // A fresh parser is advanced to its first token; an array element is already positioned.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object yields null, which the `Library` mapper adds to its list
    // as is.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested structures under unknown keys, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Library.Developer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Library.Developer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The `Library` mapper passes true, so each developer is written as a complete object inside
    // the array.
    if (writeStartAndEnd) { jsonGenerator.writeStartObject(); }

    if (object.email != null) { jsonGenerator.writeStringField("email", object.email); }

    if (object.name != null) { jsonGenerator.writeStringField("name", object.name); }

    if (object.url != null) { jsonGenerator.writeStringField("url", object.url); }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
