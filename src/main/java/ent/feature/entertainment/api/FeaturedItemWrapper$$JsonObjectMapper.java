/*
 * Reads and writes the wrapper around the featured_exclusives array and passes each element to the
 * FeaturedItemData mapper. parse uses the same object walk as the other mappers. parseField
 * gathers the elements into a list and copies it into an array, and serialize writes the array
 * back.
 */
package ent.feature.entertainment.api;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;

public final class FeaturedItemWrapper$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<FeaturedItemWrapper> {
  private static final com.bluelinelabs.logansquare.JsonMapper<FeaturedItemData> ENT_FEATURE_ENTERTAINMENT_API_FEATUREDITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeaturedItemData.class);

  public FeaturedItemWrapper parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    FeaturedItemWrapper instance = new FeaturedItemWrapper();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FeaturedItemWrapper instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("featured_exclusives".equals(fieldName)) {
      // A value that is not an array, such as null, leaves the field null instead of an empty
      // array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<FeaturedItemData> collection1 = new java.util.ArrayList<FeaturedItemData>();
        // Each nextToken moves onto the next element's start token, which the item mapper expects
        // as its current token. A non-object element, such as null, parses to null and is still
        // added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FeaturedItemData item1 = ENT_FEATURE_ENTERTAINMENT_API_FEATUREDITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // An empty JSON array gives a zero-length array, not null.
        instance.featuredExclusives = collection1.toArray(new FeaturedItemData[collection1.size()]);
      }
      else {
        instance.featuredExclusives = null;
      }
    }
  }

  public void serialize(FeaturedItemWrapper object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    FeaturedItemData[] featuredItems = object.featuredExclusives;
    // A null array leaves the key out entirely.
    if (featuredItems != null) {
      jsonGenerator.writeFieldName("featured_exclusives");
      jsonGenerator.writeStartArray();
      for (FeaturedItemData item1 : featuredItems) {
        // Null entries are skipped, so an array parsed with null elements is written back shorter.
        if (item1 != null) {
          ENT_FEATURE_ENTERTAINMENT_API_FEATUREDITEMDATA__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
