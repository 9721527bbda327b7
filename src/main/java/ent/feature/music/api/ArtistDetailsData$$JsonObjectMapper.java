/*
 * Converts ArtistDetailsData to and from JSON with a streaming Jackson parser and generator. parse
 * walks the top-level object one field at a time and hands each value to parseField. parseField
 * sends the nested "basic_info" and "projects" objects, and each "releases" element, to the
 * mappers held in the static fields. serialize writes the same three keys back, leaving out
 * basic_info and projects when they are null.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistDetailsData$$JsonObjectMapper extends JsonMapper<ent.feature.music.api.ArtistDetailsData> {
  /**
   * The nested mappers are looked up once, when this class loads, and every call shares them.
   */
  private static final JsonMapper<ent.feature.music.api.ArtistDetailsData.BasicInfo> BASIC_INFO_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_BASICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ent.feature.music.api.ArtistDetailsData.BasicInfo.class);
  private static final JsonMapper<ent.feature.music.api.ArtistDetailsData.Projects> PROJECTS_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_PROJECTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ent.feature.music.api.ArtistDetailsData.Projects.class);
  private static final JsonMapper<ent.feature.music.api.AlbumData> ALBUMDATA_COM_ENT_FEATURE_MUSIC_API_ALBUMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ent.feature.music.api.AlbumData.class);

  /**
   * Returns null instead of an instance when the current value is not an object, for example a
   * JSON null or a number. Any array or object in that position is skipped first, so the parser
   * ends up past it.
   */
  @Override
  public ent.feature.music.api.ArtistDetailsData parse(JsonParser jsonParser) throws IOException {
    ent.feature.music.api.ArtistDetailsData instance = new ent.feature.music.api.ArtistDetailsData();
    // On a fresh parser no token has been read yet, so one step moves onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and dispatches it to parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over a nested object or array that parseField did not read, such as the value of an
      // unknown key. It does nothing for scalars or for values a nested mapper already read to
      // their end token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unrecognised names fall through with no effect, and parse then skips their values.
   */
  @Override
  public void parseField(ent.feature.music.api.ArtistDetailsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("basic_info".equals(fieldName)) {
      instance.basicInfo = BASIC_INFO_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_BASICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("projects".equals(fieldName)) {
      instance.projects = PROJECTS_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_PROJECTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("releases".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves releases null. An element that
      // is not an object comes back from the element mapper as null and is kept, so [{...}, null]
      // gives an array of length two whose second slot is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ent.feature.music.api.AlbumData> collection1 = new ArrayList<ent.feature.music.api.AlbumData>();
        while (jsonParser.nextToken () != JsonToken.END_ARRAY) {
          ent.feature.music.api.AlbumData item1 = ALBUMDATA_COM_ENT_FEATURE_MUSIC_API_ALBUMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.releases = collection1.toArray(new ent.feature.music.api.AlbumData[collection1.size()]);
      } else {
        instance.releases = null;
      }
    }
  }

  @Override
  public void serialize(ent.feature.music.api.ArtistDetailsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object that the caller has already opened
    // and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBasicInfo() != null) {
      jsonGenerator.writeFieldName("basic_info");
      BASIC_INFO_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_BASICINFO__JSONOBJECTMAPPER.serialize(object.getBasicInfo(), jsonGenerator, true);
    }
    if (object.projects != null) {
      jsonGenerator.writeFieldName("projects");
      PROJECTS_COM_ENT_FEATURE_MUSIC_API_ARTISTDETAILSDATA_PROJECTS__JSONOBJECTMAPPER.serialize(object.projects, jsonGenerator, true);
    }
    // getReleases returns the shared empty array in place of null, so this key is always written.
    // An object whose releases is null serializes as "releases": [] and parses back as an empty
    // array, not null.
    final ent.feature.music.api.AlbumData[] objectArray = object.getReleases();
    if (objectArray != null) {
      jsonGenerator.writeFieldName("releases");
      jsonGenerator.writeStartArray();
      for (ent.feature.music.api.AlbumData lObject : objectArray) {
        // Null entries are dropped, so the written array can be shorter than the field.
        if (lObject != null) {
          ALBUMDATA_COM_ENT_FEATURE_MUSIC_API_ALBUMDATA__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
