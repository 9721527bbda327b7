/*
 * Converts DeepLink to and from JSON with LoganSquare over a Jackson token stream. parse reads one
 * object field by field through parseField and discards unknown or nested values. It then calls
 * resolveTarget, so the fragment class and label are ready as soon as parsing returns. serialize
 * always writes content_id and writes the other fields only when they are non-null.
 */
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
    // At top level the parser may not be positioned on a token yet, so it is advanced once.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped and yields null
    // rather than a DeepLink.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves onto the field's value before parseField reads it. skipChildren then discards any
      // object or array that parseField left unread.
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    object.resolveTarget();
    return object;
  }

  @Override
  public void parseField(DeepLink object, String fieldName, JsonParser jp) throws IOException {
    if ("content_id".equals(fieldName)) {
      object.contentId = jp.getValueAsLong();
    } else if ("image".equals(fieldName)) {
      object.image = jp.getValueAsString(null);
    } else if ("content_title".equals(fieldName)) {
      object.contentTitle = jp.getValueAsString(null);
    } else if ("content_url".equals(fieldName)) {
      object.contentUrl = jp.getValueAsString(null);
    } else if ("action".equals(fieldName)) {
      // A JSON null leaves action null; any other value is narrowed to a byte, so 300 becomes 44.
      object.action = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? (byte) (jp.getValueAsInt()) : null);
    }
  }

  @Override
  public void serialize(DeepLink object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    generator.writeNumberField("content_id", object.getContentId());
    if (object.image != null) {
      generator.writeStringField("image", object.image);
    }
    if (object.contentTitle != null) {
      generator.writeStringField("content_title", object.contentTitle);
    }
    if (object.contentUrl != null) {
      generator.writeStringField("content_url", object.contentUrl);
    }
    if (object.action != null) {
      // The action byte is widened and written as a plain JSON number.
      generator.writeNumberField("action", (short) object.action.byteValue());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
