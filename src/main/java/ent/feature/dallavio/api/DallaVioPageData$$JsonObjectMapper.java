/*
 * Parses the listing page JSON into DallaVioPageData, reading only the data array and handing each
 * element to the item mapper. After parsing, it calls removeInvalidItems, which turns a null list
 * into an empty one and filters the parsed items. total, limit and page are transient and are
 * never read or written here.
 */
package ent.feature.dallavio.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DallaVioPageData$$JsonObjectMapper extends JsonMapper<DallaVioPageData> {
  private static final JsonMapper<DallaVioItemData> DALLAVIO_ITEM_DATA_MAPPER = LoganSquare.mapperFor(DallaVioItemData.class);

  @Override
  public DallaVioPageData parse(JsonParser parser) throws IOException {
    DallaVioPageData object = new DallaVioPageData();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(object, fieldName, parser);
      // After the data array is read, the parser sits on its closing token, so this skip does
      // nothing. For other keys, it skips their whole value.
      parser.skipChildren();
    }
    object.removeInvalidItems();
    return object;
  }

  @Override
  public void parseField(DallaVioPageData object, String fieldName, JsonParser parser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an array, such as null, sets items to null; removeInvalidItems
      // then puts an empty list in its place.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DallaVioItemData> collection1 = new ArrayList<DallaVioItemData>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is still added to the list.
          DallaVioItemData item1 = DALLAVIO_ITEM_DATA_MAPPER.parse(parser);

          collection1.add(item1);
        }
        object.items = collection1;
      } else {
        object.items = null;
      }
    }
  }

  @Override
  public void serialize(DallaVioPageData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<DallaVioItemData> lsitItems1 = object.getItems();
    if (lsitItems1 != null) {
      generator.writeFieldName("data");
      generator.writeStartArray();

      for (DallaVioItemData dallaVioItemData1 : lsitItems1) {
        // Null elements are skipped, so the written array can be shorter than the list.
        if (dallaVioItemData1 != null) {
          DALLAVIO_ITEM_DATA_MAPPER.serialize(dallaVioItemData1, generator, true);
        }
      }

      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
