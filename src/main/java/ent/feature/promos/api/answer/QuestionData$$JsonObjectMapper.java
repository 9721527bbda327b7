/*
 * Converts the quiz question type to and from JSON with LoganSquare. parseField fills the question
 * text, picture URL and choices, and hands the choices array to the choice mapper. serialize
 * writes the same keys back.
 */
package ent.feature.promos.api.answer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QuestionData$$JsonObjectMapper extends JsonMapper<QuestionData> {
  @Override
  public QuestionData parse(JsonParser jp) throws IOException {
    QuestionData instance = new QuestionData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, JSON null included, is skipped and returns null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips nested values that parseField did not consume; after the choices list is read the
      // parser already sits on its closing bracket, so this does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QuestionData instance, String fieldName, JsonParser jp) throws IOException {
    if ("question".equals(fieldName)) {
      instance.question = jp.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jp.getValueAsString(null);
    } else if ("choices".equals(fieldName)) {
      List<ChoiceData> list = LoganSquare.mapperFor(ChoiceData.class).parseList(jp);
      // The parsed list becomes the stored array; passing an empty ChoiceData array lets toArray
      // size the result itself.
      instance.choices = list.toArray(new ChoiceData[0]);
    }
  }

  @Override
  public void serialize(QuestionData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are omitted, so parsing the output back leaves them null as they started.
    if (object.getQuestion() != null) {
      generator.writeStringField("question", object.getQuestion());
    }
    if (object.getImageUrl() != null) {
      generator.writeStringField("image_url", object.getImageUrl());
    }
    if (object.getChoices() != null) {
      generator.writeFieldName("choices");
      LoganSquare.mapperFor(ChoiceData.class).serialize(java.util.Arrays.asList(object.getChoices()), generator);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
