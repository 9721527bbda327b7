/*
 * Converts GalleryData to and from JSON through LoganSquare's JsonMapper API, which works on
 * Jackson's streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField. parseField passes the nested objects and each element of the photo array to
 * the cached mappers for CoverInfo, GalleryDetailsData and GalleryPhotoData. parse then calls
 * prepare, so derived fields are filled before the object is returned. serialize writes the same
 * three keys back in a fixed order.
 */
package ent.feature.dallavio.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import ent.feature.web.api.GalleryPhotoData;

import java.io.IOException;
import java.util.ArrayList;

public final class GalleryData$$JsonObjectMapper extends JsonMapper<GalleryData> {
  /**
   * The mappers are looked up once, when the class loads, and are reused by every parse and
   * serialize call.
   */
  private static final JsonMapper<GalleryPhotoData> ENT_FEATURE_WEB_API_GALLERYPHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GalleryPhotoData.class);

  private static final JsonMapper<CoverInfo> ENT_FEATURE_DALLAVIO_API_COVERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CoverInfo.class);

  private static final JsonMapper<GalleryDetailsData> ENT_FEATURE_DALLAVIO_API_GALLERYDETAILSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GalleryDetailsData.class);

  @Override
  public GalleryData parse(JsonParser jsonParser) throws IOException {
    GalleryData instance = new GalleryData();
    // A fresh parser has no current token yet, so it is advanced once. A parser that already sits
    // on the object's start, as in a nested call, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null, a string or an array, yields null. skipChildren consumes
    // a whole array so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips object or array values under unknown keys, so the loop resumes at the next
      // field name. For scalars and for values that were fully consumed, it does nothing.
      jsonParser.skipChildren();
    }
    // prepare runs only after all keys are read, because JSON key order is not fixed and it needs
    // coverInfo, galleryDetails and photos together.
    instance.prepare();
    return instance;
  }

  @Override
  public void parseField(GalleryData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover_info".equals(fieldName)) {
      instance.coverInfo = ENT_FEATURE_DALLAVIO_API_COVERINFO__JSONOBJECTMAPPER.parse(jsonParser);
      return;
    } 
    if ("gallery_info".equals(fieldName)) {
      instance.galleryDetails = ENT_FEATURE_DALLAVIO_API_GALLERYDETAILSDATA__JSONOBJECTMAPPER.parse(jsonParser);
      return;
    } 
    if ("allphotos".equals(fieldName)) {
      // A value that is not an array, such as JSON null, leaves photos null. Each element is
      // parsed in place, and the loop ends with the parser on END_ARRAY.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GalleryPhotoData> collection1 = new ArrayList<GalleryPhotoData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GalleryPhotoData item1;
          item1 = ENT_FEATURE_WEB_API_GALLERYPHOTODATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        } 
        // For example, [{...},{...}] gives a two-element array, while [] gives an empty array
        // rather than null.
        instance.photos = collection1.toArray(new GalleryPhotoData[collection1.size()]);
      } else {
        instance.photos = null;
      } 
      return;
    } 
  }

  @Override
  public void serialize(GalleryData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCoverInfo() != null) {
      jsonGenerator.writeFieldName("cover_info");
      ENT_FEATURE_DALLAVIO_API_COVERINFO__JSONOBJECTMAPPER.serialize(object.getCoverInfo(), jsonGenerator, true);
    } 
    if (object.getGalleryDetails() != null) {
      jsonGenerator.writeFieldName("gallery_info");
      ENT_FEATURE_DALLAVIO_API_GALLERYDETAILSDATA__JSONOBJECTMAPPER.serialize(object.getGalleryDetails(), jsonGenerator, true);
    } 
    // getPhotos returns an empty array for null photos, so "allphotos" is always written, as []
    // when there are none. Null elements are skipped.
    GalleryPhotoData[] objects = object.getPhotos();
    if (objects != null) {
      jsonGenerator.writeFieldName("allphotos");
      jsonGenerator.writeStartArray();
      for (GalleryPhotoData photo : objects) {
        if (photo != null) {
          ENT_FEATURE_WEB_API_GALLERYPHOTODATA__JSONOBJECTMAPPER.serialize(photo, jsonGenerator, true);
        } 
      } 
      jsonGenerator.writeEndArray();
    } 
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
