/*
 * LoganSquare mapper that turns a JSON object into GameData and back. parse walks the object's
 * fields and hands each to parseField, which fills known keys and ignores the rest. HulaWhoData's
 * mapper also calls parseField and serialize for the inherited fields. The schedule field goes
 * through DateTimeConverter in both directions.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GameData$$JsonObjectMapper extends JsonMapper<GameData> {
  protected static final DateTimeConverter ENT_CORE_API_ENTDATECONVERTER = new DateTimeConverter();

  public GameData parse(JsonParser jsonParser) throws IOException {
    GameData instance = new GameData();
    // A fresh parser has no current token yet, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, such as JSON null or an array, is skipped whole and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a value, skipChildren moves past any nested object or array it
      // left, so unknown nested values do not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(GameData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("schedule".equals(fieldName)) {
      instance.schedule = ENT_CORE_API_ENTDATECONVERTER.parse(jsonParser);
    } else if ("schedule_string".equals(fieldName)) {
      instance.scheduleString = jsonParser.getValueAsString(null);
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString(null);
    } else if ("game_id".equals(fieldName)) {
      // getValueAsInt gives 0 when the value is not convertible.
      instance.gameId = jsonParser.getValueAsInt();
    } else if ("image_500".equals(fieldName)) {
      instance.imagePath = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, which lets a subclass mapper put them
   * inside its own object.
   */
  public void serialize(GameData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    ENT_CORE_API_ENTDATECONVERTER.serialize(object.getSchedule(), "schedule", true, jsonGenerator);
    if (object.getScheduleString() != null) {
      jsonGenerator.writeStringField("schedule_string", object.getScheduleString());
    }
    if (object.hint != null) {
      jsonGenerator.writeStringField("hint", object.hint);
    }
    // game_id is always written, as 0 when unset, while null strings are left out.
    jsonGenerator.writeNumberField("game_id", object.getGameId());
    if (object.imagePath != null) {
      jsonGenerator.writeStringField("image_500", object.imagePath);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
