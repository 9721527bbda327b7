/*
 * Converts a JSON reply with "status", "message" and a nested "error" object into
 * WatchListResponseData and back. The nested object goes through the LoganSquare mapper for
 * WatchListErrorResponseData, so its parse and serialize rules apply inside "error". parse reads
 * field by field through parseField, and serialize writes only fields that are non-null.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WatchListResponseData$$JsonObjectMapper extends JsonMapper<WatchListResponseData> {
  private static final JsonMapper<WatchListErrorResponseData> WATCH_LIST_ERROR_RESPONSE_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(WatchListErrorResponseData.class);
  @Override
  public WatchListResponseData parse(JsonParser xmlParser) throws IOException {
    WatchListResponseData instance = new WatchListResponseData();
    if (xmlParser.getCurrentToken() == null) {
      xmlParser.nextToken();
    }
    // A top-level value that is not an object, including null, makes parse return null.
    if (xmlParser.getCurrentToken() != JsonToken.START_OBJECT) {
      xmlParser.skipChildren();
      return null;
    }
    while (xmlParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = xmlParser.getCurrentName();
      xmlParser.nextToken();
      parseField(instance, fieldName, xmlParser);
      // Without this skip, the tokens of an unknown nested value would be read as field names.
      xmlParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WatchListResponseData instance, String fieldName, JsonParser xmlParser) throws IOException {
    if ("error".equals(fieldName)) {
      // An "error": null, or any other non-object value, leaves error null because the nested
      // parse returns null.
      instance.error = WATCH_LIST_ERROR_RESPONSE_DATA__JSONOBJECTMAPPER.parse(xmlParser);
    } else if ("message".equals(fieldName)) {
      instance.message = xmlParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = xmlParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WatchListResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getError() != null) {
      jsonGenerator.writeFieldName("error");
      WATCH_LIST_ERROR_RESPONSE_DATA__JSONOBJECTMAPPER.serialize(object.getError(), jsonGenerator, true);
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
