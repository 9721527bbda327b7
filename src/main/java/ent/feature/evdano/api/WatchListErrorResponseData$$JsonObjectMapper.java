/*
 * Maps a JSON object with string fields "code" and "message" to WatchListErrorResponseData and
 * back. parse advances to the object start, then passes each field value to parseField, which
 * keeps only those two names; serialize omits a field whose value is null.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WatchListErrorResponseData$$JsonObjectMapper extends JsonMapper<WatchListErrorResponseData> {
  @Override
  public WatchListErrorResponseData parse(JsonParser xmlParser) throws IOException {
    WatchListErrorResponseData instance = new WatchListErrorResponseData();
    if (xmlParser.getCurrentToken() == null) {
      xmlParser.nextToken();
    }
    // A non-object input, such as a JSON null, returns null instead of an instance.
    if (xmlParser.getCurrentToken() != JsonToken.START_OBJECT) {
      xmlParser.skipChildren();
      return null;
    }
    while (xmlParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = xmlParser.getCurrentName();
      xmlParser.nextToken();
      parseField(instance, fieldName, xmlParser);
      xmlParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WatchListErrorResponseData instance, String fieldName, JsonParser xmlParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString turns a scalar such as a number into its text, so "code": 404 is stored
      // as "404"; a JSON null gives null.
      instance.code = xmlParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = xmlParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WatchListErrorResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
