/*
 * Reads and writes PopUpData as JSON with Jackson streaming calls. parse walks one object field by
 * field and hands each value to parseField, which sends a nested deep_link through the
 * PopUpDeeplinkData mapper. serialize writes the same four keys and leaves out the two object
 * fields when they are null.
 */
package com.valvotro.entertainment.mobile.popup.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Compile-time generated class to map JSON response to a POJO
 *
 */
public final class PopUpData$$JsonObjectMapper extends JsonMapper<PopUpData> {
  private static final JsonMapper<PopUpDeeplinkData> DEEP_LINK_DATA_MAPPER = LoganSquare.mapperFor(PopUpDeeplinkData.class);

  @Override
  public PopUpData parse(JsonParser jsonParser) throws IOException {
    PopUpData instance = new PopUpData();
    // A fresh parser has no current token yet, so it is advanced once; a nested call arrives
    // already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, e.g. a JSON null for deep_link or data, skips its subtree and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unknown key that is an object or array; otherwise its inner
      // field names would feed into this loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PopUpData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deep_link".equals(fieldName)) {
      instance.deepLink = (DEEP_LINK_DATA_MAPPER.parse(jsonParser));
    }
    else if ("image_url".equals(fieldName)) {
      instance.imageUrl = (jsonParser.getValueAsString(null));
    }
    else if ("status".equals(fieldName)) {
      // Narrowed to byte, keeping the low 8 bits: 1 stays 1, and 257 also becomes 1.
      instance.status = (byte) jsonParser.getValueAsInt();
    }
    else if ("timestamp".equals(fieldName)) {
      instance.timestamp = (jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(PopUpData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDeepLink() != null) {
      jsonGenerator.writeFieldName("deep_link");
      DEEP_LINK_DATA_MAPPER.serialize(object.getDeepLink(), jsonGenerator, true);
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("image_url", object.getImageUrl());
    }
    // Status and timestamp are always written, as 0 when unset, because primitives cannot be null.
    jsonGenerator.writeNumberField("status", (short) object.status);
    jsonGenerator.writeNumberField("timestamp", object.getTimestamp());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
