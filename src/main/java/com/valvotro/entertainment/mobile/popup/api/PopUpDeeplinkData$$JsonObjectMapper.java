/*
 * Converts PopUpDeeplinkData to and from JSON. parse walks one object token by token, hands each
 * value to parseField and steps over whatever it left, while serialize writes back the same four
 * keys.
 */
package com.valvotro.entertainment.mobile.popup.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps the pop-up's "deep_link" object (action, content_id, content_title, content_url, the keys
 * of the featured button's deep link) to a PopUpDeeplinkData.
 */
public final class PopUpDeeplinkData$$JsonObjectMapper extends JsonMapper<PopUpDeeplinkData> {

  @Override
  public PopUpDeeplinkData parse(JsonParser jsonParser) throws IOException {
    PopUpDeeplinkData instance = new PopUpDeeplinkData();
    // A parser that has not been advanced yet is moved onto its first token, so this works both at
    // the start of a stream and on a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and gives null
    // rather than an empty link.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value that parseField did not read, such as an unknown
      // key's, so the next token is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PopUpDeeplinkData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numbers are read as their text, so "action": 9 and "action": "9" give the same link.
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("content_id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("content_title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("content_url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PopUpDeeplinkData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as null.
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("content_id", object.id);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("content_title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("content_url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
