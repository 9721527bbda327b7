/*
 * Converts ArtistData to and from JSON objects with the Jackson streaming API. parse walks an
 * object's fields and hands each one to parseField, which maps the keys id, artist and image onto
 * id, name and imageUrl and ignores any other key. serialize writes the same keys back.
 */
package ent.feature.entertainment.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;

public final class ArtistData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ArtistData> {
  public ArtistData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ArtistData instance = new ArtistData();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value when it is an object or array that parseField did not read, such as an
      // unknown nested field; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ArtistData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    }
    else if ("artist".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("image".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(ArtistData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is always written, even when it is 0; the string fields are left out when null, so
    // parsing the output leaves them null again.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("artist", object.getName());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("image", object.getImageUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
