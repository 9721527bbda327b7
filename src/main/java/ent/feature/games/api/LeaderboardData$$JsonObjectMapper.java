/*
 * LoganSquare mapper for LeaderboardData: the user's own entry under me and the ranked list under
 * members, both built by the LeaderboardEntryData mapper. parse reads the object field by field
 * through parseField and ignores keys other than these two. serialize writes each field that is
 * set back out.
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

public final class LeaderboardData$$JsonObjectMapper extends JsonMapper<LeaderboardData> {
  /**
   * One shared entry mapper serves both me and each member.
   */
  private static final JsonMapper<LeaderboardEntryData> LEADERBOARD_ENTRY_DATA_MAPPER = LoganSquare.mapperFor(LeaderboardEntryData.class);

  public LeaderboardData parse(JsonParser jsonParser) throws IOException {
    LeaderboardData instance = new LeaderboardData();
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
    return instance;
  }

  public void parseField(LeaderboardData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("me".equals(fieldName)) {
      // A non-object me, such as JSON null, leaves me null.
      instance.me = LEADERBOARD_ENTRY_DATA_MAPPER.parse(jsonParser);
    } else if ("members".equals(fieldName)) {
      // Any non-array value, JSON null included, sets members to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LeaderboardEntryData> collection1 = new ArrayList<LeaderboardEntryData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element parses to null and is kept in the array as null.
          LeaderboardEntryData baseType1 = LEADERBOARD_ENTRY_DATA_MAPPER.parse(jsonParser);
          collection1.add(baseType1);
        }
        LeaderboardEntryData collection[] = new LeaderboardEntryData[collection1.size()];
        // The array is sized exactly, so toArray fills it and returns it.
        instance.members = collection1.toArray(collection);
      } else {
        instance.members = null;
      }
    }
  }

  public void serialize(LeaderboardData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.me != null) {
      jsonGenerator.writeFieldName("me");
      LEADERBOARD_ENTRY_DATA_MAPPER.serialize(object.me, jsonGenerator, true);
    }
    LeaderboardEntryData[] objectMembers = object.getMembers();
    if (objectMembers != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (LeaderboardEntryData item : objectMembers) {
        // Null elements are dropped when writing, so a round trip can shorten the list.
        if (item != null) {
          LEADERBOARD_ENTRY_DATA_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
