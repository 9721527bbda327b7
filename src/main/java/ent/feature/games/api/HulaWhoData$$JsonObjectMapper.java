/*
 * LoganSquare mapper for HulaWhoData, the GameData subtype. parseField handles the subtype's own
 * keys and hands every other key to the GameData mapper, so inherited fields parse too. serialize
 * writes the subtype's fields and then the GameData fields into the same object. After all fields
 * are read, parse derives the zero-based tile indices.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HulaWhoData$$JsonObjectMapper extends JsonMapper<HulaWhoData> {
  /**
   * Parent-type mapper, used for every key this mapper does not handle itself.
   */
  private static final JsonMapper<GameData> parentObjectMapper = LoganSquare.mapperFor(GameData.class);

  public HulaWhoData parse(JsonParser jsonParser) throws IOException {
    HulaWhoData instance = new HulaWhoData();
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
    // Runs only after the whole object is read, since tiles may appear anywhere in it.
    instance.computeTileIndices();
    return instance;
  }

  public void parseField(HulaWhoData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("answer".equals(fieldName)) {
      instance.answer = jsonParser.getValueAsString(null);
    } else if ("base_score".equals(fieldName)) {
      instance.baseScore = jsonParser.getValueAsInt();
    } else if ("body".equals(fieldName)) {
      instance.body = jsonParser.getValueAsString(null);
    } else if ("has_numbers".equals(fieldName)) {
      // The cast keeps the low eight bits, e.g. 1 stays 1 but 300 becomes 44.
      instance.hasNumbers = (byte) jsonParser.getValueAsInt();
    } else if ("tiles".equals(fieldName)) {
      // Only an array fills tiles; any other value, JSON null included, sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer baseType1 = jsonParser.getValueAsInt();
          collection1.add(baseType1);
        }
        // The boxed list is copied into a primitive array; each element went through
        // getValueAsInt, so non-numbers became 0.
        int[] collection = new int[collection1.size()];
        int idx = 0;
        for (Integer item : collection1)
          collection[idx++] = item;
        instance.tiles = collection;
      } else {
        instance.tiles = null;
      }
    } else if ("up1".equals(fieldName)) {
      instance.up1 = jsonParser.getValueAsInt();
    } else if ("up2".equals(fieldName)) {
      instance.up2 = jsonParser.getValueAsInt();
    } else {
      // Other keys fall through to GameData's parseField, which fills inherited fields and ignores
      // the rest.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(HulaWhoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAnswer() != null) {
      jsonGenerator.writeStringField("answer", object.getAnswer());
    }
    jsonGenerator.writeNumberField("base_score", object.getBaseScore());
    if (object.body != null) {
      jsonGenerator.writeStringField("body", object.body);
    }
    // Written as a number, so the byte keeps its signed value on the way out.
    jsonGenerator.writeNumberField("has_numbers", (short) object.hasNumbers);
    if (object.tiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (int item : object.tiles) {
        jsonGenerator.writeNumber(item);
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("up1", object.getUp1());
    jsonGenerator.writeNumberField("up2", object.getUp2());
    // false keeps the parent fields inside this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
