package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import ent.feature.web.api.GalleryPhotoData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Turns a gallery JSON object into GalleryData. The "gallery_info" object goes to the
 * GalleryDetailsData mapper and each "allphotos" element goes to the GalleryPhotoData mapper;
 * prepareUrls then runs once every field is read. serialize writes the same nested structure back
 * out. Both nested mappers are looked up once and shared by every call.
 */
public final class GalleryData$$JsonObjectMapper extends JsonMapper<GalleryData> {
  private static final JsonMapper<GalleryDetailsData> ENT_FEATURE_MUSIC_API_GALLERYDETAILSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GalleryDetailsData.class);
  private static final JsonMapper<GalleryPhotoData> ENT_FEATURE_WEB_API_GALLERYPHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GalleryPhotoData.class);

  @Override
  public GalleryData parse(JsonParser jp) throws IOException {
    GalleryData object = new GalleryData();
    if (jp.getCurrentToken() == null){
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    // Runs only after the loop, so the photo array is complete. An input rejected by the
    // START_OBJECT check returns early and never reaches it.
    object.prepareUrls();
    return object;
  }

  @Override
  public void parseField(GalleryData object, String fieldName, JsonParser jp) throws IOException {
    if ("gallery_info".equals(fieldName)) {
      object.galleryInfo = ENT_FEATURE_MUSIC_API_GALLERYDETAILSDATA__JSONOBJECTMAPPER.parse(jp);
    } else if ("allphotos".equals(fieldName)) {
      // A non-array value such as JSON null leaves photos null, while "[]" gives a zero-length
      // array.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<GalleryPhotoData> list = new java.util.ArrayList<GalleryPhotoData>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed where the parser stands. A non-object element becomes a null
          // entry because the photo mapper returns null for it.
          list.add(ENT_FEATURE_WEB_API_GALLERYPHOTODATA__JSONOBJECTMAPPER.parse(jp));
        }
        object.photos = (GalleryPhotoData[])list.toArray(new GalleryPhotoData[list.size()]);
      } else {
        object.photos = null;
      }
    }
  }

  @Override
  public void serialize(GalleryData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getGalleryInfo() != null) {
      jgen.writeFieldName("gallery_info");
      ENT_FEATURE_MUSIC_API_GALLERYDETAILSDATA__JSONOBJECTMAPPER.serialize(object.getGalleryInfo(), jgen, true);
    }
    if (object.getPhotos() != null) {
      jgen.writeFieldName("allphotos");
      jgen.writeStartArray();
      for (GalleryPhotoData _item : object.getPhotos()) {
        // Null entries are dropped, so a three-entry array with one null is written as two
        // objects.
        if (_item != null) {
          ENT_FEATURE_WEB_API_GALLERYPHOTODATA__JSONOBJECTMAPPER.serialize(_item, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
