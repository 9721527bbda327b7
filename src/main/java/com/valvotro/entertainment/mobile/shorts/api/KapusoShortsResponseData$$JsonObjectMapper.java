/*
 * Reads and writes a shorts listing response, made of a status string plus a data array of items,
 * through LoganSquare. Each array element is handed to the item mapper, so item fields are decoded
 * there, and serialize mirrors parse with null values left out.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class KapusoShortsResponseData$$JsonObjectMapper extends JsonMapper<KapusoShortsResponseData> {

  /**
   * Shared item mapper, obtained once from the LoganSquare registry for the element type.
   */
  private static final JsonMapper<KapusoShortsData> SHORTS_DATA_MAPPER = LoganSquare.mapperFor(KapusoShortsData.class);

  @Override
  public KapusoShortsResponseData parse(JsonParser jsonParser) throws IOException {
    KapusoShortsResponseData createdObject = new KapusoShortsResponseData();
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(createdObject, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoShortsResponseData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only an array fills items; any other value, JSON null included, leaves items null rather
      // than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KapusoShortsData> collection1 = new ArrayList<KapusoShortsData>();
        // Loops until the closing bracket. Elements that are not objects come back null from the
        // item mapper and are still added, so three elements always yield a list of three.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SHORTS_DATA_MAPPER.parse(jsonParser));
        }
        object.items = collection1;
      }else
        object.items = null;
    }else if ("status".equals(fieldName)) {
      object.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KapusoShortsResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<KapusoShortsData> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
    
      for (KapusoShortsData ls : lslocaldata) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (ls != null) {
          SHORTS_DATA_MAPPER.serialize(ls, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
