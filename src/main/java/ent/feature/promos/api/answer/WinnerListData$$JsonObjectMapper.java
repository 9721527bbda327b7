/*
 * Converts WinnerListData to and from JSON, delegating each element of the winners array to the
 * WinnerData mapper. parse reads the outer object key by key. parseField builds a fresh list when
 * winners is an array and sets null otherwise. serialize writes the array only when getWinners
 * returns non-null, and drops null elements.
 */
package ent.feature.promos.api.answer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WinnerListData$$JsonObjectMapper extends JsonMapper<WinnerListData> {
  /**
   * Looked up once when the class loads and reused for every element in both directions.
   */
  private static final JsonMapper<WinnerData> WINNER_DATA_MAPPER = LoganSquare.mapperFor(WinnerData.class);

  @Override
  public WinnerListData parse(JsonParser jp) throws IOException {
    WinnerListData instance = new WinnerListData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WinnerListData instance, String fieldName, JsonParser jp) throws IOException {
    if ("winners".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WinnerData> winners = new ArrayList<WinnerData>();
        // Each nextToken lands on an element's first token, which WinnerData's parse consumes; an
        // element that is not an object is skipped and added as null.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          winners.add(WINNER_DATA_MAPPER.parse(jp));
        }
        instance.winners = winners;
      } else {
        // A JSON null or scalar value clears the list instead of leaving an earlier one in place.
        instance.winners = null;
      }
    }
  }

  @Override
  public void serialize(WinnerListData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<WinnerData> winners = object.getWinners();
    // getWinners substitutes an empty list for null, so an object without winners still writes an
    // empty array.
    if (winners != null) {
      generator.writeFieldName("winners");
      generator.writeStartArray();
      for (WinnerData winner : winners) {
        if (winner != null) {
          WINNER_DATA_MAPPER.serialize(winner, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
