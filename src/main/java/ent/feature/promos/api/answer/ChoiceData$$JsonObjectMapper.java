/*
 * Converts ChoiceData to and from JSON objects using LoganSquare's Jackson streaming parser and
 * generator. parse walks the object's keys and hands each value to parseField, then skips any
 * nested content so that unknown or structured values don't break the loop. serialize always
 * writes the flag and the id, and writes the text only when it is non-null.
 */
package ent.feature.promos.api.answer;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChoiceData$$JsonObjectMapper extends JsonMapper<ChoiceData> {
  @Override
  public ChoiceData parse(JsonParser jp) throws IOException {
    ChoiceData instance = new ChoiceData();
    // A parser that has not been advanced yet has no current token, so it is first moved onto the
    // first token before the object check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value that is not an object, such as an array, a scalar or a JSON null, is skipped and
    // yields null rather than an empty ChoiceData.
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
  public void parseField(ChoiceData instance, String fieldName, JsonParser jp) throws IOException {
    if ("is_answer".equals(fieldName)) {
      // The integer is narrowed to a byte, and ChoiceData.isAnswer treats only the value 1 as
      // true.
      instance.answerFlag = (byte)jp.getIntValue();
    } else if ("".equals(fieldName)) {
      instance.answerId = jp.getIntValue();
    } else if ("text".equals(fieldName)) {
      instance.text = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChoiceData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    generator.writeNumberField("is_answer", object.answerFlag);
    generator.writeNumberField("", object.getAnswerId());
    if (object.getText() != null) {
      generator.writeStringField("text", object.getText());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
