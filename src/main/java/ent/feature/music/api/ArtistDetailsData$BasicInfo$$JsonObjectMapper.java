/*
 * Reads and writes ArtistDetailsData.BasicInfo as JSON: an id, a description, five social link
 * strings and an array of featured images handled by the shared photo mapper. parse fills the raw
 * fields through parseField. Only after the whole object has been read does it call deriveFields,
 * so the description text and image URL come from the final values whatever the key order.
 * serialize writes only the raw fields; the derived transient fields are never emitted.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistDetailsData$BasicInfo$$JsonObjectMapper extends JsonMapper<ent.feature.music.api.ArtistDetailsData.BasicInfo> {
  /**
   * The photo mapper is resolved once, when this class loads, and is used for every featured
   * image.
   */
  private static final JsonMapper<ent.feature.music.api.ArtistPhotoData> ARTISTPHOTODATA_COM_ENT_FEATURE_MUSIC_API_ARTISTPHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ent.feature.music.api.ArtistPhotoData.class);

  @Override
  public ent.feature.music.api.ArtistDetailsData.BasicInfo parse(JsonParser jsonParser) throws IOException {
    ent.feature.music.api.ArtistDetailsData.BasicInfo instance = new ent.feature.music.api.ArtistDetailsData.BasicInfo();
    // Steps onto the first token when parsing starts before any token has been read.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null, and deriveFields is not run in that case.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the unread contents of objects or arrays under unknown keys.
      jsonParser.skipChildren();
    }
    // Must come after the loop; run earlier, it would treat a description or images that appear
    // later in the object as still missing.
    instance.deriveFields();
    return instance;
  }

  @Override
  public void parseField(ent.feature.music.api.ArtistDetailsData.BasicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for objects or arrays, whose
      // contents parse then skips. Numbers and booleans come back as their text.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("facebook".equals(fieldName)) {
      instance.facebook = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A missing id stays 0, and one that cannot be read as a number becomes 0, the default of
      // getValueAsInt.
      instance.id = jsonParser.getValueAsInt();
    } else if ("instagram".equals(fieldName)) {
      instance.instagram = jsonParser.getValueAsString(null);
    } else if ("featured_images".equals(fieldName)) {
      // A value that is not an array sets featuredImages to null. Elements that are not objects
      // become null entries, and deriveFields only looks at the first slot.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ent.feature.music.api.ArtistPhotoData> collection1 = new ArrayList<ent.feature.music.api.ArtistPhotoData>();
        while (jsonParser.nextToken () != JsonToken.END_ARRAY) {
          ent.feature.music.api.ArtistPhotoData item1 = ARTISTPHOTODATA_COM_ENT_FEATURE_MUSIC_API_ARTISTPHOTODATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.featuredImages = collection1.toArray(new ent.feature.music.api.ArtistPhotoData[collection1.size()]);
      } else {
        instance.featuredImages = null;
      }
    } else if ("tiktok".equals(fieldName)) {
      instance.tiktok = jsonParser.getValueAsString(null);
    } else if ("twitter".equals(fieldName)) {
      instance.twitter = jsonParser.getValueAsString(null);
    } else if ("youtube".equals(fieldName)) {
      instance.youtube = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ent.feature.music.api.ArtistDetailsData.BasicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd false lets a caller write these fields into an object it manages itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.getFacebook() != null) {
      jsonGenerator.writeStringField("facebook", object.getFacebook());
    }
    // id is a primitive, so it is always written, even when it is 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getInstagram() != null) {
      jsonGenerator.writeStringField("instagram", object.getInstagram());
    }
    final ent.feature.music.api.ArtistPhotoData[] objectArray = object.featuredImages;
    if (objectArray != null) {
      jsonGenerator.writeFieldName("featured_images");
      jsonGenerator.writeStartArray();
      for (ent.feature.music.api.ArtistPhotoData lObject : objectArray) {
        // Null entries are skipped, so the output array can be shorter than featuredImages.
        if (lObject != null) {
          ARTISTPHOTODATA_COM_ENT_FEATURE_MUSIC_API_ARTISTPHOTODATA__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTiktok() != null) {
      jsonGenerator.writeStringField("tiktok", object.getTiktok());
    }
    if (object.getTwitter() != null) {
      jsonGenerator.writeStringField("twitter", object.getTwitter());
    }
    if (object.getYoutube() != null) {
      jsonGenerator.writeStringField("youtube", object.getYoutube());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
