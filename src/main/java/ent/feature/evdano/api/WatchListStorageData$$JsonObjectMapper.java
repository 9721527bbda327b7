package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WatchListStorageData$$JsonObjectMapper extends JsonMapper<WatchListStorageData> {
  private static final JsonMapper<ShowData> SHOW_DATA__JSONOBJECTMAPPER = LoganSquare.e(ShowData.class);
  @Override
  public WatchListStorageData parse(JsonParser xmlParser) throws IOException {
    WatchListStorageData instance = new WatchListStorageData();
    if (xmlParser.M() == null) {
      xmlParser.D0();
    }
    // Non-object input yields null, so a caller must check before calling toShelf.
    if (xmlParser.M() != JsonToken.START_OBJECT) {
      xmlParser.F0();
      return null;
    }
    while (xmlParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = xmlParser.H();
      xmlParser.D0();
      parseField(instance, fieldName, xmlParser);
      xmlParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(WatchListStorageData instance, String fieldName, JsonParser xmlParser) throws IOException {
    if ("watchlist".equals(fieldName)) {
      // A non-array watchlist, such as null, leaves the list null, and toShelf passes that on as
      // null shows.
      if (xmlParser.M() == JsonToken.START_ARRAY) {
        ArrayList<ShowData> collection1 = new ArrayList<ShowData>();
        while (xmlParser.D0() != JsonToken.END_ARRAY) {
          ShowData mapped1 = SHOW_DATA__JSONOBJECTMAPPER.parse(xmlParser);
          // Entries are kept as the element mapper returns them, null included.
          collection1.add(mapped1);
        }
        instance.watchlist = collection1;
      } else {
        instance.watchlist = null;
      }
    } else if ("pid".equals(fieldName)) {
      instance.pid = xmlParser.y0(null);
    }
  }

  @Override
  public void serialize(WatchListStorageData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }

    // watchlist is written before pid; an empty list still writes an empty array, unlike null,
    // which writes nothing.
    List<ShowData> lslocalwatchlist = object.watchlist;
    if (lslocalwatchlist != null) {
      jsonGenerator.m("watchlist");
      jsonGenerator.R();

      for (ShowData lslocalwatchlistElement : lslocalwatchlist) {
        // Null entries are skipped, so a stored list can come back shorter.
        if (lslocalwatchlistElement != null) {
          SHOW_DATA__JSONOBJECTMAPPER.serialize(lslocalwatchlistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.j();
    }
    if (object.getPid() != null) {
      jsonGenerator.X("pid", object.getPid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
