/*
 * Reads and writes the featured shorts block through LoganSquare, pairing a list of items with a
 * mobile banner image, its orientation and a status. parse visits each top-level field and passes
 * it to parseField, and the item list is parsed element by element through the shared item mapper.
 * serialize writes the list first and then the non-null string fields.
 */
package com.valvotro.entertainment.mobile.shorts.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class KapusoShortsFeaturedData$$JsonObjectMapper extends JsonMapper<KapusoShortsFeaturedData> {

  private static final JsonMapper<KapusoShortsFeaturedItemData> ITEM_MAPPER = LoganSquare.mapperFor(KapusoShortsFeaturedItemData.class);

  @Override
  public KapusoShortsFeaturedData parse(JsonParser jsonParser) throws IOException {
    KapusoShortsFeaturedData createdObject = new KapusoShortsFeaturedData();
    // Advanced only when nothing has been read yet, as happens at top level.
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(createdObject, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoShortsFeaturedData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an array, JSON null included, sets items to null instead of an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KapusoShortsFeaturedItemData> collection1 = new ArrayList<KapusoShortsFeaturedItemData>();
        // Each element goes through the item mapper, which returns null for a non-object element,
        // so [ {...}, null ] gives a list of size 2 whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(ITEM_MAPPER.parse(jsonParser));
        }
        object.items = collection1;
      }else
        object.items = null;
    }else if ("mobile_image".equals(fieldName)) {
      object.mobileImage = jsonParser.getValueAsString(null);
    }else if ("image_orientation_mobile".equals(fieldName)) {
      object.imageOrientationMobile = jsonParser.getValueAsString(null);
    }else if ("status".equals(fieldName)) {
      object.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KapusoShortsFeaturedData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no data key at all, while an empty list writes an empty array.
    List<KapusoShortsFeaturedItemData> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
    
      for (KapusoShortsFeaturedItemData ls : lslocaldata) {
        // Null entries are dropped on output, so the list of size 2 above is written back with one
        // element.
        if (ls != null) {
          ITEM_MAPPER.serialize(ls, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The value written under mobile_image is the stored mobileImage, as read by parseField.
    if (object.mobileImage != null) {
      jsonGenerator.writeStringField("mobile_image", object.mobileImage);
    }
    if (object.imageOrientationMobile != null) {
      jsonGenerator.writeStringField("image_orientation_mobile", object.imageOrientationMobile);
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
