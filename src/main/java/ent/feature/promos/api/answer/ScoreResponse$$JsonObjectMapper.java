/*
 * Converts the quiz score response to and from JSON with LoganSquare. The JSON keys differ from
 * the field names: item_count fills total, and the hearts key fills hearts.
 */
package ent.feature.promos.api.answer;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ScoreResponse$$JsonObjectMapper extends JsonMapper<ScoreResponse> {
  @Override
  public ScoreResponse parse(JsonParser jp) throws IOException {
    ScoreResponse instance = new ScoreResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives a null response.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Nested values under any field are skipped, so the loop only ever sees this object's own
      // keys.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ScoreResponse instance, String fieldName, JsonParser jp) throws IOException {
    if ("score".equals(fieldName)) {
      // Absent, null or non-numeric values all end as 0, since getValueAsInt does not throw and
      // the field starts at 0.
      instance.score = jp.getValueAsInt();
    } else if ("item_count".equals(fieldName)) {
      instance.total = jp.getValueAsInt();
    } else if ("kapuso_hearts".equals(fieldName)) {
      instance.hearts = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(ScoreResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // All three numbers are always written, zeros included.
    generator.writeNumberField("score", object.getScore());
    generator.writeNumberField("item_count", object.getTotal());
    generator.writeNumberField("kapuso_hearts", object.getHearts());
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
