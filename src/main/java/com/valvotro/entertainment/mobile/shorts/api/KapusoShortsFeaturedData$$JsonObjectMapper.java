package com.valvotro.entertainment.mobile.shorts.api;

import d9.b_2;
import d9.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tb.d_2;
import tb.f_2;
import tb.h_2;

/**
 * Reads and writes KapusoShortsFeaturedData; the JSON key "data" maps to the items field.
 */
public final class KapusoShortsFeaturedData$$JsonObjectMapper extends b_2<KapusoShortsFeaturedData> {

  private static final b_2<KapusoShortsFeaturedItemData> ITEM_MAPPER = c_2.e(KapusoShortsFeaturedItemData.class);

  @Override
  public KapusoShortsFeaturedData parse(f_2 jsonParser) throws IOException {
    KapusoShortsFeaturedData createdObject = new KapusoShortsFeaturedData();
    if (jsonParser.M() == null)
      jsonParser.D0();
    if (jsonParser.M() != h_2.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != h_2.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(createdObject, fieldName, jsonParser);
      jsonParser.F0();
    }
    return createdObject;
  }

  @Override
  public void parseField(KapusoShortsFeaturedData object, String fieldName, f_2 jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an array, such as null, leaves items null rather than an empty
      // list.
      if (jsonParser.M() == h_2.START_ARRAY) {
        ArrayList<KapusoShortsFeaturedItemData> collection1 = new ArrayList<KapusoShortsFeaturedItemData>();
        // Elements go through ITEM_MAPPER in array order until END_ARRAY.
        while (jsonParser.D0() != h_2.END_ARRAY) {
          collection1.add(ITEM_MAPPER.parse(jsonParser));
        }
        object.items = collection1;
      }else
        object.items = null;
    }else if ("mobile_image".equals(fieldName)) {
      object.mobileImage = jsonParser.y0(null);
    }else if ("image_orientation_mobile".equals(fieldName)) {
      object.imageOrientationMobile = jsonParser.y0(null);
    }else if ("status".equals(fieldName)) {
      object.status = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(KapusoShortsFeaturedData object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    List<KapusoShortsFeaturedItemData> lslocaldata = object.getData();
    // A null list leaves out "data", an empty list writes an empty array, and null entries are
    // skipped.
    if (lslocaldata != null) {
      jsonGenerator.m("data");
      jsonGenerator.R();
    
      for (KapusoShortsFeaturedItemData ls : lslocaldata) {
        if (ls != null) {
          ITEM_MAPPER.serialize(ls, jsonGenerator, true);
        }
      }
      jsonGenerator.j();
    }
    // This calls getImageUrl, so imageOrientationMobile must be non-null here, and the value
    // written under mobile_image is the full image URL from getImageUrl.
    if (object.getImageUrl() != null) {
      jsonGenerator.X("mobile_image", object.getImageUrl());
    }
    if (object.imageOrientationMobile != null) {
      jsonGenerator.X("image_orientation_mobile", object.imageOrientationMobile);
    }
    if (object.getStatus() != null) {
      jsonGenerator.X("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
