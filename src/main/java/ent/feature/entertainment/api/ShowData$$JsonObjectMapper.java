/*
 * Reads and writes ShowData as JSON with the Jackson streaming API, mapping show_title to title
 * and narrowing status to a byte. Once every field has been read, parse derives the image URL, so
 * the URL reflects the final image name and orientation whatever order the keys arrive in.
 */
package ent.feature.entertainment.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;

public final class ShowData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ShowData> {
  public ShowData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ShowData instance = new ShowData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
    // Must run after the loop, because building the URL inside it could use a name or orientation
    // not read yet. Non-object input has already returned null by this point.
    instance.buildImageUrl();
    return instance;
  }

  public void parseField(ShowData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    }
    else if ("image_name".equals(fieldName)) {
      instance.imageName = jsonParser.getValueAsString(null);
    }
    else if ("image_orientation".equals(fieldName)) {
      instance.imageOrientation = jsonParser.getValueAsInt();
    }
    else if ("show_title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
    else if ("status".equals(fieldName)) {
      // Narrowed to a byte; isInactive treats any value other than 1 as inactive.
      instance.status = (byte) jsonParser.getValueAsInt();
    }
  }

  public void serialize(ShowData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // imageUrl is not written; parsing this output rebuilds it from image_name and
    // image_orientation.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.imageName != null) {
      jsonGenerator.writeStringField("image_name", object.imageName);
    }
    jsonGenerator.writeNumberField("image_orientation", object.imageOrientation);
    if (object.getName() != null) {
      jsonGenerator.writeStringField("show_title", object.getName());
    }
    jsonGenerator.writeNumberField("status", (short) object.status);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
