package com.valvotro.entertainment.mobile.featuredbutton.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DeepLink$$JsonObjectMapper extends JsonMapper<DeepLink> {

  @Override
  public DeepLink parse(JsonParser jp) throws IOException {
    DeepLink object = new DeepLink();
    if (jp.M() == null) {
      jp.D0();
    }
    // A value that is not an object, such as JSON null, yields null rather than an empty DeepLink.
    if (jp.M() != JsonToken.START_OBJECT) {
      jp.F0();
      return null;
    }
    // Field names parseField does not know are ignored, so extra keys in the feed are harmless.
    while (jp.D0() != JsonToken.END_OBJECT) {
      String fieldName = jp.H();
      jp.D0();
      parseField(object, fieldName, jp);
      jp.F0();
    }
    // Runs once all fields are read, so where "action" appears in the object does not matter.
    object.resolveTarget();
    return object;
  }

  @Override
  public void parseField(DeepLink object, String fieldName, JsonParser jp) throws IOException {
    if ("content_id".equals(fieldName)) {
      object.contentId = jp.t0();
    } else if ("image".equals(fieldName)) {
      object.image = jp.y0(null);
    } else if ("content_title".equals(fieldName)) {
      object.contentTitle = jp.y0(null);
    } else if ("content_url".equals(fieldName)) {
      object.contentUrl = jp.y0(null);
    } else if ("action".equals(fieldName)) {
      // A JSON null keeps action null; a number is narrowed to a byte.
      object.action = (jp.M() != JsonToken.VALUE_NULL ? (byte) (jp.d0()) : null);
    }
  }

  @Override
  public void serialize(DeepLink object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.S();
    }
    // content_id is always written, even when 0. Null strings and a null action are left out, and
    // transient fields are never written.
    generator.P("content_id", object.getContentId());
    if (object.image != null) {
      generator.X("image", object.image);
    }
    if (object.contentTitle != null) {
      generator.X("content_title", object.contentTitle);
    }
    if (object.contentUrl != null) {
      generator.X("content_url", object.contentUrl);
    }
    if (object.action != null) {
      generator.Q("action", (short) object.action.byteValue());
    }
    if (writeStartAndEnd) {
      generator.k();
    }
  }
}
