/*
 * Reads and writes the poll choice type as a JSON object with LoganSquare's streaming mapper.
 * parse walks the object's fields and hands each to parseField, and serialize writes them back.
 */
package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ChoiceData to JSON: "id", "text" and "votes" (the details file has no votes).
 */
public final class ChoiceData$$JsonObjectMapper extends JsonMapper<ChoiceData> {

	@Override
	public ChoiceData parse(JsonParser jsonParser) throws IOException {
		ChoiceData instance = new ChoiceData();
		// A fresh parser has no current token yet, so advance to the first one.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, JSON null included, is skipped and yields null rather
		// than an empty choice.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips the value of any nested object or array, so unknown or unread fields don't
			// derail the loop.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ChoiceData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			// getValueAsInt gives 0 for a null or non-numeric value instead of throwing.
			instance.id = jsonParser.getValueAsInt();
		} else if ("text".equals(fieldName)) {
			instance.text = jsonParser.getValueAsString(null);
		} else if ("votes".equals(fieldName)) {
			instance.votes = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(ChoiceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeNumberField("id", object.getId());
		// Null text is left out of the output, while id and votes are always written, 0 included.
		if (object.getText() != null) {
			jsonGenerator.writeStringField("text", object.getText());
		}
		jsonGenerator.writeNumberField("votes", object.getVotes());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
