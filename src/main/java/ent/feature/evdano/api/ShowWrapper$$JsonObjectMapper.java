/*
 * Reads and writes the JSON form of ShowWrapper: the "cast" and "showabout" arrays become Java
 * arrays of CastData and ShowData, and "mobile" is a single nested ShowPhotoData object, each
 * handled by the LoganSquare mapper for its type. parse loops over the object's fields and lets
 * parseField fill the instance; serialize writes each field only when it is non-null.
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

public final class ShowWrapper$$JsonObjectMapper extends JsonMapper<ShowWrapper> {
  private static final JsonMapper<ShowPhotoData> SHOW_PHOTO_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowPhotoData.class);
  private static final JsonMapper<CastData> CAST_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CastData.class);
  private static final JsonMapper<ShowData> SHOW_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowData.class);
  @Override
  public ShowWrapper parse(JsonParser xmlParser) throws IOException {
    ShowWrapper instance = new ShowWrapper();
    if (xmlParser.getCurrentToken() == null) {
      xmlParser.nextToken();
    }
    // A value that is not an object yields null, after skipping any array or object it starts.
    if (xmlParser.getCurrentToken() != JsonToken.START_OBJECT) {
      xmlParser.skipChildren();
      return null;
    }
    while (xmlParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = xmlParser.getCurrentName();
      xmlParser.nextToken();
      parseField(instance, fieldName, xmlParser);
      // Skipping children here discards unknown nested values so the next token read is a field
      // name or END_OBJECT.
      xmlParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowWrapper instance, String fieldName, JsonParser xmlParser) throws IOException {
    if ("cast".equals(fieldName)) {
      if (xmlParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Elements are gathered in a list first because the array length is unknown until
        // END_ARRAY; for example [{...}, null] gives a two-element array whose second slot is
        // null, since the element mapper returns null for a non-object.
        CastData[] tmpArray1 = null;
        List<CastData> collection1 = new ArrayList<CastData>();
        while (xmlParser.nextToken() != JsonToken.END_ARRAY) {
          CastData mapped1 = CAST_DATA__JSONOBJECTMAPPER.parse(xmlParser);
          collection1.add(mapped1);
        }
        tmpArray1 = collection1.toArray(new CastData[collection1.size()]);
        instance.cast = tmpArray1;
      } else {
        instance.cast = null;
      }
    } else if ("showabout".equals(fieldName)) {
      if (xmlParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ShowData[] tmpArray2 = null;
        List<ShowData> collection2 = new ArrayList<ShowData>();
        while (xmlParser.nextToken() != JsonToken.END_ARRAY) {
          ShowData mapped2 = SHOW_DATA__JSONOBJECTMAPPER.parse(xmlParser);
          collection2.add(mapped2);
        }
        tmpArray2 = collection2.toArray(new ShowData[collection2.size()]);
        instance.showabout = tmpArray2;
      } else {
        instance.showabout = null;
      }
    } else if ("mobile".equals(fieldName)) {
      // A null or non-object value leaves mobile null.
      instance.mobile = SHOW_PHOTO_DATA__JSONOBJECTMAPPER.parse(xmlParser);
    }
  }

  @Override
  public void serialize(ShowWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    CastData[] lslocalcast = object.cast;
    if (lslocalcast != null) {
      jsonGenerator.writeFieldName("cast");
      jsonGenerator.writeStartArray();

      for (CastData lslocalcastElement : lslocalcast) {
        // Null slots, such as those produced by parsing, are left out, so a round trip can shorten
        // the array.
        if (lslocalcastElement != null) {
          CAST_DATA__JSONOBJECTMAPPER.serialize(lslocalcastElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    ShowData[] lslocalshowabout = object.showabout;
    if (lslocalshowabout != null) {
      jsonGenerator.writeFieldName("showabout");
      jsonGenerator.writeStartArray();

      for (ShowData lslocalshowaboutElement : lslocalshowabout) {
        if (lslocalshowaboutElement != null) {
          SHOW_DATA__JSONOBJECTMAPPER.serialize(lslocalshowaboutElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.mobile != null) {
      jsonGenerator.writeFieldName("mobile");
      SHOW_PHOTO_DATA__JSONOBJECTMAPPER.serialize(object.mobile, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
