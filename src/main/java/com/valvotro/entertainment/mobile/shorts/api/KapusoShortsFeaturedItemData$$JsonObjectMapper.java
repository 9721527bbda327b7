/*
 * Converts KapusoShortsFeaturedItemData to and from JSON: parse fills the numeric id and the title
 * of one object and skips unknown keys, and serialize writes them back.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class KapusoShortsFeaturedItemData$$JsonObjectMapper extends JsonMapper<KapusoShortsFeaturedItemData> {
  @Override
  public KapusoShortsFeaturedItemData parse(JsonParser jsonParser) throws IOException {
    KapusoShortsFeaturedItemData instance = new KapusoShortsFeaturedItemData();
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    // A non-object value yields null rather than an item with id 0.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KapusoShortsFeaturedItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The id is a primitive long, so a missing key, a JSON null or a non-numeric string leaves
      // 0, while the string "42" gives 42.
      instance.id = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KapusoShortsFeaturedItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when 0, so an item read without an id comes back with "id": 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
