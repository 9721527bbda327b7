package ent.feature.evdano.api;

import d9.b_2;
import d9.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tb.d_2;
import tb.f_2;
import tb.h_2;

public final class WatchListStorageData$$JsonObjectMapper extends b_2<WatchListStorageData> {
  private static final b_2<ShowData> SHOW_DATA__JSONOBJECTMAPPER = c_2.e(ShowData.class);
  @Override
  public WatchListStorageData parse(f_2 xmlParser) throws IOException {
    WatchListStorageData instance = new WatchListStorageData();
    if (xmlParser.M() == null) {
      xmlParser.D0();
    }
    // Non-object input yields null, so a caller must check before calling toShelf.
    if (xmlParser.M() != h_2.START_OBJECT) {
      xmlParser.F0();
      return null;
    }
    while (xmlParser.D0() != h_2.END_OBJECT) {
      String fieldName = xmlParser.H();
      xmlParser.D0();
      parseField(instance, fieldName, xmlParser);
      xmlParser.F0();
    }
    return instance;
  }

  @Override
  public void parseField(WatchListStorageData instance, String fieldName, f_2 xmlParser) throws IOException {
    if ("watchlist".equals(fieldName)) {
      // A non-array watchlist, such as null, leaves the list null, and toShelf passes that on as
      // null shows.
      if (xmlParser.M() == h_2.START_ARRAY) {
        ArrayList<ShowData> collection1 = new ArrayList<ShowData>();
        while (xmlParser.D0() != h_2.END_ARRAY) {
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
  public void serialize(WatchListStorageData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
