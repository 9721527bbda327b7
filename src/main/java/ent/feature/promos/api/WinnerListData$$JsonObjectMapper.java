/*
 * Converts WinnerListData to and from JSON for LoganSquare, keeping only the "winners_list" field
 * as a raw string; parse walks the object's fields through parseField, and serialize writes the
 * string back when it is set.
 */
package ent.feature.promos.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WinnerListData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<WinnerListData> {
  @Override
  public ent.feature.promos.api.WinnerListData parse(JsonParser jsonParser) throws IOException {
    WinnerListData instance = new WinnerListData();
    // Start the parser if needed so the object check sees the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value, such as null, is skipped and gives null.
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

  @Override
  public void parseField(WinnerListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("winners_list".equals(fieldName)) {
      // The HTML fragment is stored unparsed; WinnerListData.getWinnerRows splits it later.
      instance.winnersList = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WinnerListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      if (object.winnersList != null) {
        jsonGenerator.writeStringField("winners_list", object.winnersList);
      }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
