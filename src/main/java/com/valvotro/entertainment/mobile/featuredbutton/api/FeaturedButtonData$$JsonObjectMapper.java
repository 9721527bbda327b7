/*
 * Converts FeaturedButtonData to and from JSON with LoganSquare, delegating the nested deep_link
 * object to the DeepLink mapper. parse walks the fields the same way as the DeepLink mapper, then
 * calls clearEmptyDeepLink, so a parsed deep link with a null action never reaches callers.
 * serialize always writes status and writes the other fields only when they are non-null.
 */
package com.valvotro.entertainment.mobile.featuredbutton.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeaturedButtonData$$JsonObjectMapper extends JsonMapper<FeaturedButtonData> {

  /**
   * Looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<DeepLink> COM_VALVOTRO_ENTERTAINMENT_MOBILE_FEATUREDBUTTON_API_DEEPLINK__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeepLink.class);

  @Override
  public FeaturedButtonData parse(JsonParser jp) throws IOException {
    FeaturedButtonData object = new FeaturedButtonData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    object.clearEmptyDeepLink();
    return object;
  }

  @Override
  public void parseField(FeaturedButtonData object, String fieldName, JsonParser jp) throws IOException {
    if ("deep_link".equals(fieldName)) {
      // The nested parse resolves the deep link's target itself and returns null for a non-object
      // value. For example, "deep_link": null leaves deepLink null.
      object.deepLink = COM_VALVOTRO_ENTERTAINMENT_MOBILE_FEATUREDBUTTON_API_DEEPLINK__JSONOBJECTMAPPER.parse(jp);
    } else if ("link".equals(fieldName)) {
      object.link = jp.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // A JSON null reads as 0, which isNotActive then reports as inactive; large values are
      // truncated to a byte.
      object.status = (byte) (jp.getValueAsInt());
    } else if ("image_url".equals(fieldName)) {
      object.imageUrl = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeaturedButtonData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getDeepLink() != null) {
      // The field name is written first, and the nested serializer is told to emit its own braces.
      generator.writeFieldName("deep_link");
      COM_VALVOTRO_ENTERTAINMENT_MOBILE_FEATUREDBUTTON_API_DEEPLINK__JSONOBJECTMAPPER.serialize(object.getDeepLink(), generator, true);
    }
    if (object.getLink() != null) {
      generator.writeStringField("link", object.getLink());
    }
    generator.writeNumberField("status", (short) object.status);
    if (object.getImageUrl() != null) {
      generator.writeStringField("image_url", object.getImageUrl());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
