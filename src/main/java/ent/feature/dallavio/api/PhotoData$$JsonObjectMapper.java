/*
 * Maps PhotoData to and from the JSON keys url, orientation, percentage and position. Unlike the
 * gallery mappers, parse runs no post-processing step on the result.
 */
package ent.feature.dallavio.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PhotoData$$JsonObjectMapper extends JsonMapper<PhotoData> {
  @Override
  public PhotoData parse(JsonParser jsonParser) throws IOException {
    PhotoData instance = new PhotoData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null, and skipChildren consumes an array so the
    // stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString((null));
      return;
    } 
    if ("orientation".equals(fieldName)) {
      // The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56. A JSON null or
      // non-numeric value gives 0.
      instance.orientation = (byte)jsonParser.getValueAsInt();
      return;
    } 
    if ("percentage".equals(fieldName)) {
      instance.percentage = (byte)jsonParser.getValueAsInt();
      return;
    } 
    if ("position".equals(fieldName)) {
      instance.position = jsonParser.getValueAsString((null));
      return;
    } 
  }

  @Override
  public void serialize(PhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    // Both bytes are always written, so a photo without orientation or percentage serializes them
    // as 0.
    jsonGenerator.writeNumberField("orientation", object.orientation);
    jsonGenerator.writeNumberField("percentage", object.percentage);
    if (object.position != null) {
      jsonGenerator.writeStringField("position", object.position);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
