/*
 * Converts the list of contest QR codes to and from JSON with LoganSquare, reading and writing the
 * codes array one element at a time through the code mapper. parse walks the object's fields into
 * parseField, and serialize writes the array back.
 */
package ent.feature.promos.api.scan;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QrCodeListData$$JsonObjectMapper extends JsonMapper<QrCodeListData> {
  /**
   * Looked up once when the class loads and reused for every element.
   */
  private static final JsonMapper<QrCodeData> QR_CODE_DATA_MAPPER = LoganSquare.mapperFor(QrCodeData.class);

  @Override
  public QrCodeListData parse(JsonParser jp) throws IOException {
    QrCodeListData instance = new QrCodeListData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QrCodeListData instance, String fieldName, JsonParser jp) throws IOException {
    if ("codes".equals(fieldName)) {
      // Anything other than an array under codes, JSON null included, leaves the codes null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QrCodeData> codes = new ArrayList<QrCodeData>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element makes the code mapper return null, so [{...}, null] gives an array
          // of length two with a null second entry.
          codes.add(QR_CODE_DATA_MAPPER.parse(jp));
        }
        instance.codes = codes.toArray(new QrCodeData[0]);
      } else {
        instance.codes = null;
      }
    }
  }

  @Override
  public void serialize(QrCodeListData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    QrCodeData[] codes = object.getCodes();
    if (codes != null) {
      generator.writeFieldName("codes");
      generator.writeStartArray();
      for (QrCodeData code : codes) {
        // Null entries are dropped on output, so that same two-entry array serializes to a
        // one-element JSON array.
        if (code != null) {
          QR_CODE_DATA_MAPPER.serialize(code, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
