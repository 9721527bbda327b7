/*
 * Reads and writes one ArtistItemData as JSON: an artist code, an id, a name and a nested mobile
 * image object handled by the shared photo mapper. Once every field of an object has been read,
 * parse calls buildImageUrl, so the transient imageUrl reflects the final mobile_image. serialize
 * writes the raw fields only, never imageUrl.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistItemData$$JsonObjectMapper extends JsonMapper<ent.feature.music.api.ArtistItemData> {
  /**
   * The photo mapper is resolved once, when this class loads.
   */
  private static final JsonMapper<ent.feature.music.api.ArtistPhotoData> ARTISTPHOTODATA_COM_ENT_FEATURE_MUSIC_API_ARTISTPHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ent.feature.music.api.ArtistPhotoData.class);

  @Override
  public ent.feature.music.api.ArtistItemData parse(JsonParser jsonParser) throws IOException {
    ent.feature.music.api.ArtistItemData instance = new ent.feature.music.api.ArtistItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null, and buildImageUrl is not called for it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of objects or arrays under unknown keys.
      jsonParser.skipChildren();
    }
    // Runs after the loop, so the order of keys in the input does not matter.
    instance.buildImageUrl();
    return instance;
  }

  @Override
  public void parseField(ent.feature.music.api.ArtistItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("artist_code".equals(fieldName)) {
      instance.artistCode = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A missing id stays 0, and one that cannot be read as a number becomes 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("artist_name".equals(fieldName)) {
      instance.artistName = jsonParser.getValueAsString(null);
    } else if ("mobile_image".equals(fieldName)) {
      // A mobile_image that is not an object, such as null, leaves the field null, and
      // buildImageUrl then sets nothing.
      instance.mobileImage = ARTISTPHOTODATA_COM_ENT_FEATURE_MUSIC_API_ARTISTPHOTODATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ent.feature.music.api.ArtistItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getArtistCode() != null) {
      jsonGenerator.writeStringField("artist_code", object.getArtistCode());
    }
    // id is always written, even when it is 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getArtistName() != null) {
      jsonGenerator.writeStringField("artist_name", object.getArtistName());
    }
    if (object.mobileImage != null) {
      jsonGenerator.writeFieldName("mobile_image");
      ARTISTPHOTODATA_COM_ENT_FEATURE_MUSIC_API_ARTISTPHOTODATA__JSONOBJECTMAPPER.serialize(object.mobileImage, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
