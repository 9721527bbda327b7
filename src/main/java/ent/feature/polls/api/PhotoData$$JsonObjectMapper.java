package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps PhotoData to JSON. The image field is derived and is never written.
 */
public final class PhotoData$$JsonObjectMapper extends JsonMapper<PhotoData> {

	@Override
	public PhotoData parse(JsonParser jsonParser) throws IOException {
		PhotoData instance = new PhotoData();
		if (jsonParser.M() == null) {
			jsonParser.D0();
		}
		if (jsonParser.M() != JsonToken.START_OBJECT) {
			jsonParser.F0();
			return null;
		}
		while (jsonParser.D0() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.H();
			jsonParser.D0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.F0();
		}
		// This runs after the loop, so the URL sees url and orientation in whatever order they
		// arrived.
		instance.resolveImageUrl();
		return instance;
	}

	@Override
	public void parseField(PhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("url".equals(fieldName)) {
			instance.url = jsonParser.y0(null);
		} else if ("orientation".equals(fieldName)) {
			// The narrowing cast keeps only the low 8 bits. For example, 257 becomes 1.
			instance.orientation = (byte) jsonParser.d0();
		} else if ("percentage".equals(fieldName)) {
			instance.percentage = (byte) jsonParser.d0();
		} else if ("position".equals(fieldName)) {
			instance.position = jsonParser.y0(null);
		}
	}

	@Override
	public void serialize(PhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.S();
		}
		if (object.url != null) {
			jsonGenerator.X("url", object.url);
		}
		// orientation and percentage are always written, and default to 0 when the input had no
		// such field.
		jsonGenerator.Q("orientation", (short) object.orientation);
		jsonGenerator.Q("percentage", (short) object.percentage);
		if (object.position != null) {
			jsonGenerator.X("position", object.position);
		}
		if (writeStartAndEnd) {
			jsonGenerator.k();
		}
	}
}
