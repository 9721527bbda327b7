package ent.feature.games.api;

import d9.b_2;
import d9.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tb.d_2;
import tb.f_2;
import tb.h_2;

/**
 * "me" and "members" entries go through the LeaderboardEntryData mapper. Other keys are ignored.
 */
public final class LeaderboardData$$JsonObjectMapper extends b_2<LeaderboardData> {
  private static final b_2<LeaderboardEntryData> LEADERBOARD_ENTRY_DATA_MAPPER = c_2.mapperFor(LeaderboardEntryData.class);

  public LeaderboardData parse(f_2 jsonParser) throws IOException {
    LeaderboardData instance = new LeaderboardData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != h_2.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != h_2.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(LeaderboardData instance, String fieldName, f_2 jsonParser)
      throws IOException {
    if ("me".equals(fieldName)) {
      instance.me = LEADERBOARD_ENTRY_DATA_MAPPER.parse(jsonParser);
    } else if ("members".equals(fieldName)) {
      // A non-array value leaves members null. An element that is not an object becomes a null
      // entry, and serialize skips null entries, so a round trip can shorten the array.
      if (jsonParser.getCurrentToken() == h_2.START_ARRAY) {
        List<LeaderboardEntryData> collection1 = new ArrayList<LeaderboardEntryData>();
        while (jsonParser.nextToken() != h_2.END_ARRAY) {
          LeaderboardEntryData baseType1 = LEADERBOARD_ENTRY_DATA_MAPPER.parse(jsonParser);
          collection1.add(baseType1);
        }
        LeaderboardEntryData collection[] = new LeaderboardEntryData[collection1.size()];
        instance.members = collection1.toArray(collection);
      } else {
        instance.members = null;
      }
    }
  }

  public void serialize(LeaderboardData object, d_2 jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.me != null) {
      jsonGenerator.writeFieldName("me");
      // Passed true because "me" is a nested object that needs its own braces.
      LEADERBOARD_ENTRY_DATA_MAPPER.serialize(object.me, jsonGenerator, true);
    }
    LeaderboardEntryData[] objectMembers = object.getMembers();
    if (objectMembers != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (LeaderboardEntryData item : objectMembers) {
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
