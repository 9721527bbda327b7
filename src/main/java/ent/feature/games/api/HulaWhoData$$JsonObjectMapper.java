package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Handles the keys HulaWhoData adds and hands every other key to the GameData mapper, so inherited
 * fields like hint and game_id are filled too.
 */
public final class HulaWhoData$$JsonObjectMapper extends JsonMapper<HulaWhoData> {
  private static final JsonMapper<GameData> parentObjectMapper = LoganSquare.e(GameData.class);

  public HulaWhoData parse(JsonParser jsonParser) throws IOException {
    HulaWhoData instance = new HulaWhoData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    if (jsonParser.M() != JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    // Runs only after the whole object is read, since "tiles" may come at any position among the
    // keys.
    instance.computeTileIndices();
    return instance;
  }

  public void parseField(HulaWhoData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("answer".equals(fieldName)) {
      instance.answer = jsonParser.y0(null);
    } else if ("base_score".equals(fieldName)) {
      instance.baseScore = jsonParser.d0();
    } else if ("body".equals(fieldName)) {
      instance.body = jsonParser.y0(null);
    } else if ("has_numbers".equals(fieldName)) {
      // Narrowed to a byte, so values outside -128 to 127 wrap, e.g. 300 becomes 44.
      instance.hasNumbers = (byte) jsonParser.d0();
    } else if ("tiles".equals(fieldName)) {
      // Any value other than an array, JSON null included, leaves tiles null.
      if (jsonParser.M() == JsonToken.START_ARRAY) {
        // Collected as boxed values first because the length is unknown until the array ends.
        List<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.D0() != JsonToken.END_ARRAY) {
          Integer baseType1 = jsonParser.d0();
          collection1.add(baseType1);
        }
        int[] collection = new int[collection1.size()];
        int idx = 0;
        for (Integer item : collection1)
          collection[idx++] = item;
        instance.tiles = collection;
      } else {
        instance.tiles = null;
      }
    } else if ("up1".equals(fieldName)) {
      instance.up1 = jsonParser.d0();
    } else if ("up2".equals(fieldName)) {
      instance.up2 = jsonParser.d0();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(HulaWhoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }

    if (object.getAnswer() != null) {
      jsonGenerator.X("answer", object.getAnswer());
    }
    jsonGenerator.N("base_score", object.getBaseScore());
    if (object.body != null) {
      jsonGenerator.X("body", object.body);
    }
    // Written as a short, so a negative byte keeps its sign.
    jsonGenerator.Q("has_numbers", (short) object.hasNumbers);
    if (object.tiles != null) {
      jsonGenerator.m("tiles");
      jsonGenerator.R();
      for (int item : object.tiles) {
        jsonGenerator.D(item);
      }
      jsonGenerator.j();
    }
    jsonGenerator.N("up1", object.getUp1());
    jsonGenerator.N("up2", object.getUp2());
    // Parent fields go last, with writeStartAndEnd false so they land inside this object.
    // tileIndices is never written; parsing rebuilds it.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
