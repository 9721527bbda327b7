/*
 * Converts the questionnaire type to and from JSON with LoganSquare. parseField reads the
 * questions array through the question mapper, plus the minimum hearts count. serialize writes
 * both back.
 */
package ent.feature.promos.api.answer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QuestionnaireData$$JsonObjectMapper extends JsonMapper<QuestionnaireData> {
  @Override
  public QuestionnaireData parse(JsonParser jp) throws IOException {
    QuestionnaireData instance = new QuestionnaireData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object value, JSON null included, is skipped and yields null.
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
  public void parseField(QuestionnaireData instance, String fieldName, JsonParser jp) throws IOException {
    if ("questions".equals(fieldName)) {
      // Each question is parsed by the question mapper, which in turn reads its own choices.
      List<QuestionData> list = LoganSquare.mapperFor(QuestionData.class).parseList(jp);
      instance.questions = list.toArray(new QuestionData[0]);
    } else if ("min_hearts".equals(fieldName)) {
      // A null or non-numeric value reads as 0 through getValueAsInt.
      instance.minHearts = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(QuestionnaireData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getQuestions() != null) {
      generator.writeFieldName("questions");
      LoganSquare.mapperFor(QuestionData.class).serialize(java.util.Arrays.asList(object.getQuestions()), generator);
    }
    // min_hearts is always written, 0 included, while a null questions array is left out entirely.
    generator.writeNumberField("min_hearts", object.getMinHearts());
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
