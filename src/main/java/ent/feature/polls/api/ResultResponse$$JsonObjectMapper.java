/*
 * Maps the vote submission reply to ResultResponse. parse keeps the error text and success flag
 * and ignores other keys, and serialize writes both back.
 */
package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ResultResponse$$JsonObjectMapper extends JsonMapper<ResultResponse> {

	@Override
	public ResultResponse parse(JsonParser jsonParser) throws IOException {
		ResultResponse instance = new ResultResponse();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// Non-object input, such as JSON null, is skipped and returns null rather than a
			// failed result.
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
	public void parseField(ResultResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("error".equals(fieldName)) {
			instance.error = jsonParser.getValueAsString(null);
		} else if ("success".equals(fieldName)) {
			// A JSON true gives true; a value that cannot be read as a boolean gives false.
			instance.success = jsonParser.getValueAsBoolean();
		}
	}

	@Override
	public void serialize(ResultResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getError() != null) {
			jsonGenerator.writeStringField("error", object.getError());
		}
		// success is always written, even when false, while error is left out when null.
		jsonGenerator.writeBooleanField("success", object.isSuccess());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
