package ent.feature.entertainment.api;

import d9.c_2;

import java.io.IOException;

import tb.h_2;

public final class FeaturedItemWrapper$$JsonObjectMapper extends d9.b_2<FeaturedItemWrapper> {
  private static final d9.b_2<FeaturedItemData> ENT_FEATURE_ENTERTAINMENT_API_FEATUREDITEMDATA__JSONOBJECTMAPPER = c_2.e(FeaturedItemData.class);

  public FeaturedItemWrapper parse(tb.f_2 jsonParser) throws IOException {
    FeaturedItemWrapper instance = new FeaturedItemWrapper();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    if (jsonParser.M() != h_2.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != h_2.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    return instance;
  }

  public void parseField(FeaturedItemWrapper instance, String fieldName, tb.f_2 jsonParser) throws IOException {
    if ("featured_exclusives".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves featuredExclusives null. An empty array
      // gives an empty, non-null array.
      if (jsonParser.M() == h_2.START_ARRAY) {
        java.util.ArrayList<FeaturedItemData> collection1 = new java.util.ArrayList<FeaturedItemData>();
        while (jsonParser.D0() != h_2.END_ARRAY) {
          // Elements that are not objects parse to null and are still added, so the array can hold
          // null entries.
          FeaturedItemData item1 = ENT_FEATURE_ENTERTAINMENT_API_FEATUREDITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.featuredExclusives = collection1.toArray(new FeaturedItemData[collection1.size()]);
      }
      else {
        instance.featuredExclusives = null;
      }
    }
  }

  public void serialize(FeaturedItemWrapper object, tb.d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    FeaturedItemData[] featuredItems = object.featuredExclusives;
    if (featuredItems != null) {
      jsonGenerator.m("featured_exclusives");
      jsonGenerator.R();
      for (FeaturedItemData item1 : featuredItems) {
        // Null entries are skipped, so a round trip drops them and shifts later items down.
        if (item1 != null) {
          ENT_FEATURE_ENTERTAINMENT_API_FEATUREDITEMDATA__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.j();
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
