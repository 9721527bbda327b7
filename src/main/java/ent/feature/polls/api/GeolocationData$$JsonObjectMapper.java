/*
 * Converts between JSON and GeolocationData using the LoganSquare mapper contract. parse walks one
 * JSON object token by token and hands each field to parseField, which keeps only "country".
 * serialize writes the country back when it is set.
 */
package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GeolocationData$$JsonObjectMapper extends JsonMapper<GeolocationData> {

	@Override
	public GeolocationData parse(JsonParser jsonParser) throws IOException {
		GeolocationData instance = new GeolocationData();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, including a JSON null, is skipped and yields null rather
		// than an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If parseField left the parser on an unread object or array, this jumps past it so
			// the loop resumes at the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GeolocationData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("country".equals(fieldName)) {
			instance.country = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(GeolocationData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getCountry() != null) {
			jsonGenerator.writeStringField("country", object.getCountry());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
