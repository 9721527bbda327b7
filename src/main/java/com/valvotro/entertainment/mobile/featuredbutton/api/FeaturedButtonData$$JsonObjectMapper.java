package com.valvotro.entertainment.mobile.featuredbutton.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeaturedButtonData$$JsonObjectMapper extends JsonMapper<FeaturedButtonData> {

  /**
   * Looked up once and reused for every nested deep_link.
   */
  private static final JsonMapper<DeepLink> COM_VALVOTRO_ENTERTAINMENT_MOBILE_FEATUREDBUTTON_API_DEEPLINK__JSONOBJECTMAPPER = LoganSquare.e(DeepLink.class);

  @Override
  public FeaturedButtonData parse(JsonParser jp) throws IOException {
    FeaturedButtonData object = new FeaturedButtonData();
    if (jp.M() == null) {
      jp.D0();
    }
    if (jp.M() != JsonToken.START_OBJECT) {
      jp.F0();
      return null;
    }
    while (jp.D0() != JsonToken.END_OBJECT) {
      String fieldName = jp.H();
      jp.D0();
      parseField(object, fieldName, jp);
      jp.F0();
    }
    // Applied after all fields are read, so it sees the final deepLink whatever the key order.
    object.clearEmptyDeepLink();
    return object;
  }

  @Override
  public void parseField(FeaturedButtonData object, String fieldName, JsonParser jp) throws IOException {
    if ("deep_link".equals(fieldName)) {
      // The nested mapper returns null for a non-object value, which leaves deepLink null.
      object.deepLink = COM_VALVOTRO_ENTERTAINMENT_MOBILE_FEATUREDBUTTON_API_DEEPLINK__JSONOBJECTMAPPER.parse(jp);
    } else if ("link".equals(fieldName)) {
      object.link = jp.y0(null);
    } else if ("status".equals(fieldName)) {
      // Only the low 8 bits are kept, for example 257 becomes 1 and so counts as active.
      object.status = (byte) (jp.d0());
    } else if ("image_url".equals(fieldName)) {
      object.imageUrl = jp.y0(null);
    }
  }

  @Override
  public void serialize(FeaturedButtonData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.S();
    }
    if (object.getDeepLink() != null) {
      generator.m("deep_link");
      COM_VALVOTRO_ENTERTAINMENT_MOBILE_FEATUREDBUTTON_API_DEEPLINK__JSONOBJECTMAPPER.serialize(object.getDeepLink(), generator, true);
    }
    if (object.getLink() != null) {
      generator.X("link", object.getLink());
    }
    // Written even when 0, unlike the optional string fields and the deep link.
    generator.Q("status", (short) object.status);
    if (object.getImageUrl() != null) {
      generator.X("image_url", object.getImageUrl());
    }
    if (writeStartAndEnd) {
      generator.k();
    }
  }
}
