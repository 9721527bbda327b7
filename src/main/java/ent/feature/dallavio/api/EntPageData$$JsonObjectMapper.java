/*
 * Converts EntPageData to and from JSON, where the page's items live in a "data" array. parse
 * reads that array through the EntItemData mapper and then drops entries that EmptyItemPredicate
 * matches. serialize writes the array back and skips null items. Other page fields are transient
 * and never touch JSON.
 */
package ent.feature.dallavio.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class EntPageData$$JsonObjectMapper extends JsonMapper<EntPageData> {
  private static final JsonMapper<EntItemData> ENT_FEATURE_DALLAVIO_API_ENTITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(EntItemData.class);

  @Override
  public EntPageData parse(JsonParser jsonReader) throws IOException {
    EntPageData entPageData = new EntPageData();
    if (jsonReader.currentToken() == null) {
      jsonReader.nextToken();
    }
    if (jsonReader.currentToken() != JsonToken.START_OBJECT) {
      jsonReader.skipChildren();
      // A non-object value yields null, so callers must handle a missing page.
      return null;
    }
    while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonReader.currentName();
      jsonReader.nextToken();
      parseField(entPageData, fieldName, jsonReader);
      jsonReader.skipChildren();
    }

    // Additional filters and transformations
    if (entPageData.items != null) {
      // Filtering runs only after all fields are read, so items are removed from the complete
      // list.
      entPageData.items.removeIf(new EmptyItemPredicate());
    }

    return entPageData;
  }

  @Override
  public void parseField(EntPageData entPageData, String fieldName, JsonParser jsonReader) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an array, including null, sets items to null. When "data" is
      // absent, the default empty list stays in place.
      if (jsonReader.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<EntItemData> collection1 = new ArrayList<EntItemData>();
        while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed on its own, and a non-object element comes back as null and is
          // still added to the list before filtering.
          EntItemData item1 = ENT_FEATURE_DALLAVIO_API_ENTITEMDATA__JSONOBJECTMAPPER.parse(jsonReader);
          collection1.add(item1);
        }
        entPageData.items = collection1;
      } else {
        entPageData.items = null;
      }
    }
  }

  @Override
  public void serialize(EntPageData entPageData, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    if (entPageData.items != null) {
      List<EntItemData> list1 = entPageData.items;
      jsonWriter.writeFieldName("data");
      jsonWriter.writeStartArray();
      for (EntItemData item1 : list1) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (item1 != null) {
          ENT_FEATURE_DALLAVIO_API_ENTITEMDATA__JSONOBJECTMAPPER.serialize(item1, jsonWriter, true);
        }
      }
      jsonWriter.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
