/*
 * Maps the outer pop-up response, whose only read key is data, to PopUpResponseData and back. The
 * inner object is delegated to the PopUpData mapper, and all other keys are ignored.
 */
package com.valvotro.entertainment.mobile.popup.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Compile-time generated class to map JSON response to a POJO
 *
 */
public final class PopUpResponseData$$JsonObjectMapper extends JsonMapper<PopUpResponseData> {
  private static final JsonMapper<PopUpData> POP_UP_DATA_MAPPER = LoganSquare.mapperFor(PopUpData.class);

  @Override
  public PopUpResponseData parse(JsonParser jsonParser) throws IOException {
    PopUpResponseData instance = new PopUpResponseData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, returns null rather than an
    // empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField leaves the parser on the value's last token; skipChildren then passes over any
      // ignored nested value so that nextToken lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PopUpResponseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = (POP_UP_DATA_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(PopUpResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      POP_UP_DATA_MAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
