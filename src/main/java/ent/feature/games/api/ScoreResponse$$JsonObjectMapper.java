/*
 * Converts ScoreResponse to and from a JSON object with "message", "result" and "score" keys.
 * Unknown keys are skipped, and absent keys leave the field at its default of null or 0.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ScoreResponse$$JsonObjectMapper extends JsonMapper<ScoreResponse> {


	@Override
	public ScoreResponse parse(JsonParser jsonParser) throws IOException {
		ScoreResponse instance = new ScoreResponse();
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
		return instance;
	}

	@Override
	public void parseField(ScoreResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("message".equals(fieldName)) {
			instance.message = jsonParser.getValueAsString(null);
			return;
		}
		if ("result".equals(fieldName)) {
			// The int is narrowed to a byte, keeping only its low eight bits: 1 stays 1, 257
			// becomes 1, and 300 becomes 44.
			instance.result = (byte) jsonParser.getValueAsInt();
			return;
		}
		if ("score".equals(fieldName)) {
			// Non-numeric values give 0 as getValueAsInt's default, while a numeric string such as
			// "12" is converted to 12.
			instance.score = jsonParser.getValueAsInt();
			return;
		}
	}

	@Override
	public void serialize(ScoreResponse object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonWriter.writeStartObject();
		}
		if (object.getMessage() != null) {
			jsonWriter.writeStringField("message",object.getMessage());
		}
		// Both numbers are always written, even when zero, whereas message is left out when it is
		// null.
		jsonWriter.writeNumberField("result", object.result);
		jsonWriter.writeNumberField("score", object.getScore());
		if (writeStartAndEnd) {
			jsonWriter.writeEndObject();
		}
	}
}
