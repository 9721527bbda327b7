/*
 * Maps a poll photo JSON object to PhotoData and back. After all fields are read, parse calls
 * resolveImageUrl so the derived image address is ready before the object is returned.
 */
package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PhotoData$$JsonObjectMapper extends JsonMapper<PhotoData> {

	@Override
	public PhotoData parse(JsonParser jsonParser) throws IOException {
		PhotoData instance = new PhotoData();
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
		// resolveImageUrl must run after the loop, since it reads both orientation and url and the
		// fields can arrive in any order.
		instance.resolveImageUrl();
		return instance;
	}

	@Override
	public void parseField(PhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("url".equals(fieldName)) {
			instance.url = jsonParser.getValueAsString(null);
		} else if ("orientation".equals(fieldName)) {
			// Number fields become bytes. getValueAsInt gives 0 when the value is missing or not
			// numeric, and resolveImageUrl treats 0 like any orientation other than 1.
			instance.orientation = (byte) jsonParser.getValueAsInt();
		} else if ("percentage".equals(fieldName)) {
			instance.percentage = (byte) jsonParser.getValueAsInt();
		} else if ("position".equals(fieldName)) {
			instance.position = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.url != null) {
			jsonGenerator.writeStringField("url", object.url);
		}
		// Byte fields are always written, widened to short, while null strings are left out; the
		// transient image is never written.
		jsonGenerator.writeNumberField("orientation", (short) object.orientation);
		jsonGenerator.writeNumberField("percentage", (short) object.percentage);
		if (object.position != null) {
			jsonGenerator.writeStringField("position", object.position);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
