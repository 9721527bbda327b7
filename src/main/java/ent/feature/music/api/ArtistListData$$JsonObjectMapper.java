/*
 * Maps ArtistListData, which holds four named arrays of artist items, to and from JSON. parse
 * walks the top object, and parseField recognises the keys "altg", "distribution", "music" and
 * "playlist". Each array is built the same way from the one ArtistItemData mapper held in the
 * static field, which also derives each item's image URL. serialize writes back whichever of the
 * four arrays are non-null, in that fixed key order, through the same mapper.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistListData$$JsonObjectMapper extends JsonMapper<ent.feature.music.api.ArtistListData> {
  /**
   * One item mapper serves all four arrays and is resolved once, when this class loads.
   */
  private static final JsonMapper<ent.feature.music.api.ArtistItemData> ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ent.feature.music.api.ArtistItemData.class);

  @Override
  public ent.feature.music.api.ArtistListData parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check and is discarded when the input is not an
    // object.
    ent.feature.music.api.ArtistListData instance = new ent.feature.music.api.ArtistListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of values under keys other than the four recognised ones.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ent.feature.music.api.ArtistListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The same rules apply in each branch. A value that is not an array, including JSON null, sets
    // that array to null, and [] gives a zero-length array. An element that is not an object is
    // stored as a null entry. If a key appears twice, the later array replaces the earlier one.
    if ("altg".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ent.feature.music.api.ArtistItemData> collection1 = new ArrayList<ent.feature.music.api.ArtistItemData>();
        while (jsonParser.nextToken () != JsonToken.END_ARRAY) {
          ent.feature.music.api.ArtistItemData item1 = ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.altgItems = collection1.toArray(new ent.feature.music.api.ArtistItemData[collection1.size()]);
      } else {
        instance.altgItems = null;
      }
    } else if ("distribution".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ent.feature.music.api.ArtistItemData> collection1 = new ArrayList<ent.feature.music.api.ArtistItemData>();
        while (jsonParser.nextToken () != JsonToken.END_ARRAY) {
          ent.feature.music.api.ArtistItemData item1 = ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.distributionItems = collection1.toArray(new ent.feature.music.api.ArtistItemData[collection1.size()]);
      } else {
        instance.distributionItems = null;
      }
    } else if ("music".equals(fieldName)) {
      // Element order follows the input; for example, three objects under "music" yield a
      // musicItems array of length three in the same order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ent.feature.music.api.ArtistItemData> collection1 = new ArrayList<ent.feature.music.api.ArtistItemData>();
        while (jsonParser.nextToken () != JsonToken.END_ARRAY) {
          ent.feature.music.api.ArtistItemData item1 = ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.musicItems = collection1.toArray(new ent.feature.music.api.ArtistItemData[collection1.size()]);
      } else {
        instance.musicItems = null;
      }
    } else if ("playlist".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ent.feature.music.api.ArtistItemData> collection1 = new ArrayList<ent.feature.music.api.ArtistItemData>();
        while (jsonParser.nextToken () != JsonToken.END_ARRAY) {
          ent.feature.music.api.ArtistItemData item1 = ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.playlistItems = collection1.toArray(new ent.feature.music.api.ArtistItemData[collection1.size()]);
      } else {
        instance.playlistItems = null;
      }
    }
  }

  @Override
  public void serialize(ent.feature.music.api.ArtistListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the four arrays are written into an object the caller opens and
    // closes.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The getters return the fields as they are, null included, so an absent array leaves its key
    // out instead of writing []. This differs from ArtistDetailsData, whose releases getter
    // substitutes an empty array.
    final ent.feature.music.api.ArtistItemData[] altgItemsArray = object.getAltgItems();
    if (altgItemsArray != null) {
      jsonGenerator.writeFieldName("altg");
      jsonGenerator.writeStartArray();
      for (ent.feature.music.api.ArtistItemData lObject : altgItemsArray) {
        // Null entries, which come from non-object elements in the input, are skipped. A parsed
        // array of length three with one null entry therefore writes back two items.
        if (lObject != null) {
          ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Distribution items are written under the rules used for altg.
    final ent.feature.music.api.ArtistItemData[] distributionItemsArray = object.getDistributionItems();
    if (distributionItemsArray != null) {
      jsonGenerator.writeFieldName("distribution");
      jsonGenerator.writeStartArray();
      for (ent.feature.music.api.ArtistItemData lObject : distributionItemsArray) {
        if (lObject != null) {
          ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Music items are written under the rules used for altg.
    final ent.feature.music.api.ArtistItemData[] musicItemsArray = object.getMusicItems();
    if (musicItemsArray != null) {
      jsonGenerator.writeFieldName("music");
      jsonGenerator.writeStartArray();
      for (ent.feature.music.api.ArtistItemData lObject : musicItemsArray) {
        if (lObject != null) {
          ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Playlist items are written last, under the rules used for altg.
    final ent.feature.music.api.ArtistItemData[] playlistItemsArray = object.getPlaylistItems();
    if (playlistItemsArray != null) {
      jsonGenerator.writeFieldName("playlist");
      jsonGenerator.writeStartArray();
      for (ent.feature.music.api.ArtistItemData lObject : playlistItemsArray) {
        if (lObject != null) {
          ARTISTITEMDATA_COM_ENT_FEATURE_MUSIC_API_ARTISTITEMDATA__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
