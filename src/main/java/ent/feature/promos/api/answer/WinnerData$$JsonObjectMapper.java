/*
 * Converts WinnerData to and from JSON, reading and writing four string fields. parse loops over
 * the object's keys, lets parseField store the ones it recognises, and skips nested content. It
 * then calls decodeFields so that the transient summary and decodedEmail are filled before the
 * instance is returned. serialize writes only the raw fields, never the derived ones, and omits
 * any that are null.
 */
package ent.feature.promos.api.answer;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WinnerData$$JsonObjectMapper extends JsonMapper<WinnerData> {
  @Override
  public WinnerData parse(JsonParser jp) throws IOException {
    WinnerData instance = new WinnerData();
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
    // Runs only after every key has been read, because decodeFields combines name, age and city.
    instance.decodeFields();
    return instance;
  }

  @Override
  public void parseField(WinnerData instance, String fieldName, JsonParser jp) throws IOException {
    if ("age".equals(fieldName)) {
      // getValueAsString(null) turns a scalar such as the number 42 into "42" and gives null for
      // JSON null, objects or arrays; serialize later omits those null fields.
      instance.age = jp.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jp.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jp.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WinnerData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.age != null) {
      generator.writeStringField("age", object.age);
    }
    if (object.city != null) {
      generator.writeStringField("city", object.city);
    }
    if (object.email != null) {
      generator.writeStringField("email", object.email);
    }
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
