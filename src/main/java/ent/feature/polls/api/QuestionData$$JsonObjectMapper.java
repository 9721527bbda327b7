/*
 * Maps a question object to QuestionData and back. parse reads question_id, question and the
 * options array, passing each option to the ChoiceData mapper, then calls tally to compute the
 * vote total and the leading choice. serialize writes the id, the options as an array of objects,
 * and the question text.
 */
package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QuestionData$$JsonObjectMapper extends JsonMapper<QuestionData> {

	/**
	 * Shared across all questions for parsing and writing options.
	 */
	private static final JsonMapper<ChoiceData> ENT_FEATURE_POLLS_API_CHOICEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChoiceData.class);

	@Override
	public QuestionData parse(JsonParser jsonParser) throws IOException {
		QuestionData instance = new QuestionData();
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
		// tally must follow the loop because it needs the complete options array; it also replaces
		// a missing array with an empty one.
		instance.tally();
		return instance;
	}

	@Override
	public void parseField(QuestionData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("question_id".equals(fieldName)) {
			instance.questionId = jsonParser.getValueAsInt();
		} else if ("options".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<ChoiceData> list = new ArrayList<ChoiceData>();
				// Each element goes through the ChoiceData mapper; elements that are not objects
				// are added as null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ChoiceData _item = ENT_FEATURE_POLLS_API_CHOICEDATA__JSONOBJECTMAPPER.parse(jsonParser);
					list.add(_item);
				}
				instance.options = list.toArray(new ChoiceData[list.size()]);
			} else {
				// A non-array value such as JSON null leaves options null here, and tally then
				// turns it into an empty array.
				instance.options = null;
			}
		} else if ("question".equals(fieldName)) {
			instance.question = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(QuestionData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("question_id", object.getQuestionId());
		ChoiceData[] lists = object.getOptions();
		if (lists != null) {
			jsonGenerator.writeFieldName("options");
			jsonGenerator.writeStartArray();
			for (ChoiceData _item : lists) {
				// Null options are left out of the written array.
				if (_item != null) {
					ENT_FEATURE_POLLS_API_CHOICEDATA__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getQuestion() != null) {
			jsonGenerator.writeStringField("question", object.getQuestion());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
