/*
 * Converts KapusoPhotoData to and from JSON: parse reads one object and keeps only its
 * "image_name", and serialize writes that key back when it is set.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class KapusoPhotoData$$JsonObjectMapper extends JsonMapper<KapusoPhotoData> {
  @Override
  public KapusoPhotoData parse(JsonParser jsonParser) throws IOException {
    KapusoPhotoData instance = new KapusoPhotoData();
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    // A non-object value, null included, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value left unread, such as an unknown key's, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KapusoPhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A number is kept as its text; a JSON null, object or array leaves the name null.
    if ("image_name".equals(fieldName)) {
      instance.imageName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KapusoPhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.imageName != null) {
      jsonGenerator.writeStringField("image_name", object.imageName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
