/*
 * Reads and writes the stored watchlist JSON: a "pid" string and a "watchlist" array of ShowData
 * objects kept in a List. Each show is parsed and written by the LoganSquare mapper for ShowData.
 * parse steps through the object's fields and passes each value to parseField; serialize writes a
 * field only when it is non-null.
 */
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
  private static final JsonMapper<ShowData> SHOW_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowData.class);
  @Override
  public WatchListStorageData parse(JsonParser xmlParser) throws IOException {
    WatchListStorageData instance = new WatchListStorageData();
    if (xmlParser.getCurrentToken() == null) {
      xmlParser.nextToken();
    }
    // Any input that does not start an object, including an empty stream or a JSON null, gives
    // null.
    if (xmlParser.getCurrentToken() != JsonToken.START_OBJECT) {
      xmlParser.skipChildren();
      return null;
    }
    while (xmlParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = xmlParser.getCurrentName();
      xmlParser.nextToken();
      parseField(instance, fieldName, xmlParser);
      xmlParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WatchListStorageData instance, String fieldName, JsonParser xmlParser) throws IOException {
    if ("watchlist".equals(fieldName)) {
      if (xmlParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // A null entry such as [null, {...}] is kept in the list as null, because the element
        // mapper returns null for a non-object.
        ArrayList<ShowData> collection1 = new ArrayList<ShowData>();
        while (xmlParser.nextToken() != JsonToken.END_ARRAY) {
          ShowData mapped1 = SHOW_DATA__JSONOBJECTMAPPER.parse(xmlParser);
          collection1.add(mapped1);
        }
        instance.watchlist = collection1;
      } else {
        instance.watchlist = null;
      }
    } else if ("pid".equals(fieldName)) {
      instance.pid = xmlParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WatchListStorageData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ShowData> lslocalwatchlist = object.watchlist;
    if (lslocalwatchlist != null) {
      jsonGenerator.writeFieldName("watchlist");
      jsonGenerator.writeStartArray();

      for (ShowData lslocalwatchlistElement : lslocalwatchlist) {
        // Null entries are skipped when writing, so [null, {...}] is written back as a one-element
        // array.
        if (lslocalwatchlistElement != null) {
          SHOW_DATA__JSONOBJECTMAPPER.serialize(lslocalwatchlistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getPid() != null) {
      jsonGenerator.writeStringField("pid", object.getPid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
