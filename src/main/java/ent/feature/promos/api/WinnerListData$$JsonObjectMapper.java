package ent.feature.promos.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WinnerListData$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<WinnerListData> {
  @Override
  public ent.feature.promos.api.WinnerListData parse(JsonParser jsonParser) throws IOException {
    WinnerListData instance = new WinnerListData();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    // Non-object input yields null, so callers must check before calling getWinnerRows.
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

  @Override
  public void parseField(WinnerListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored. winnersList stays null when absent, and getWinnerRows needs it set.
    if ("winners_list".equals(fieldName)) {
      instance.winnersList = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(WinnerListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
      // A null list is omitted from the output instead of being written.
      if (object.winnersList != null) {
        jsonGenerator.X("winners_list", object.winnersList);
      }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
