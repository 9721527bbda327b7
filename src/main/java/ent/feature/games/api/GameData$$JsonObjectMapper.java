package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;

import ent.core.api.EntDateConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * JSON keys differ from field names: "image_500" fills imagePath and "schedule_string" fills
 * scheduleString. Keys not listed in parseField are ignored.
 */
public final class GameData$$JsonObjectMapper extends JsonMapper<GameData> {
  protected static final EntDateConverter ENT_CORE_API_ENTDATECONVERTER = new EntDateConverter();

  public GameData parse(JsonParser jsonParser) throws IOException {
    GameData instance = new GameData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // Anything other than an object yields null, not an instance.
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
    return instance;
  }

  public void parseField(GameData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("schedule".equals(fieldName)) {
      instance.schedule = ENT_CORE_API_ENTDATECONVERTER.b(jsonParser);
    } else if ("schedule_string".equals(fieldName)) {
      instance.scheduleString = jsonParser.y0(null);
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.y0(null);
    } else if ("game_id".equals(fieldName)) {
      instance.gameId = jsonParser.d0();
    } else if ("image_500".equals(fieldName)) {
      instance.imagePath = jsonParser.y0(null);
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so a subclass mapper can put them
   * inside its own open object. Null strings are left out; game_id is always written.
   */
  public void serialize(GameData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }

    ENT_CORE_API_ENTDATECONVERTER.a(object.getSchedule(), "schedule", true, jsonGenerator);
    if (object.getScheduleString() != null) {
      jsonGenerator.X("schedule_string", object.getScheduleString());
    }
    if (object.hint != null) {
      jsonGenerator.X("hint", object.hint);
    }
    jsonGenerator.N("game_id", object.getGameId());
    if (object.imagePath != null) {
      jsonGenerator.X("image_500", object.imagePath);
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
