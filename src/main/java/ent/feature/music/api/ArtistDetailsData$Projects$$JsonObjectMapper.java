/*
 * Maps ArtistDetailsData.Projects to and from JSON; its only content is the "albums" array of
 * discography entries. Each array element goes to the DiscographyEntry mapper held in the static
 * field, and serialize writes the array back through the same mapper.
 * ArtistDetailsData.getDiscography reads the parsed array and falls back to an empty one when it
 * is null.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistDetailsData$Projects$$JsonObjectMapper extends JsonMapper<ent.feature.music.api.ArtistDetailsData.Projects> {
  /**
   * The entry mapper is resolved once, when this class loads.
   */
  private static final JsonMapper<ent.feature.music.api.ArtistDetailsData.DiscographyEntry> DISCOGRAPHYENTRY_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_DISCOGRAPHYENTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ent.feature.music.api.ArtistDetailsData.DiscographyEntry.class);

  @Override
  public ent.feature.music.api.ArtistDetailsData.Projects parse(JsonParser jsonParser) throws IOException {
    ent.feature.music.api.ArtistDetailsData.Projects instance = new ent.feature.music.api.ArtistDetailsData.Projects();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null, and ArtistDetailsData keeps that
    // null in its projects field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the unread contents of values under keys other than "albums".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ent.feature.music.api.ArtistDetailsData.Projects instance, String fieldName, JsonParser jsonParser) throws IOException {
    // "albums" is the only recognised key; parse ignores and skips all others.
    if ("albums".equals(fieldName)) {
      // A JSON null or any value that is not an array sets albums to null, which getDiscography
      // turns into the empty discography. An empty JSON array gives a zero-length Java array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ent.feature.music.api.ArtistDetailsData.DiscographyEntry> collection1 = new ArrayList<ent.feature.music.api.ArtistDetailsData.DiscographyEntry>();
        while (jsonParser.nextToken () != JsonToken.END_ARRAY) {
          ent.feature.music.api.ArtistDetailsData.DiscographyEntry item1 = DISCOGRAPHYENTRY_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_DISCOGRAPHYENTRY__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that are not objects are added as null entries.
          collection1.add(item1);
        }
        instance.albums = collection1.toArray(new ent.feature.music.api.ArtistDetailsData.DiscographyEntry[collection1.size()]);
      } else {
        instance.albums = null;
      }
    }
  }

  @Override
  public void serialize(ent.feature.music.api.ArtistDetailsData.Projects object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reads the field directly rather than through getDiscography, so a null albums leaves the key
    // out entirely instead of writing an empty array.
    final ent.feature.music.api.ArtistDetailsData.DiscographyEntry[] objectArray = object.albums;
    if (objectArray != null) {
      jsonGenerator.writeFieldName("albums");
      jsonGenerator.writeStartArray();
      for (ent.feature.music.api.ArtistDetailsData.DiscographyEntry lObject : objectArray) {
        // Null entries are dropped on output.
        if (lObject != null) {
          DISCOGRAPHYENTRY_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_DISCOGRAPHYENTRY__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
