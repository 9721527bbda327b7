/*
 * Maps the tile customization, a "cover" string and a "parts" string array, to and from JSON. Once
 * every key of the object is read, parse calls resolveUrls, so any instance it returns already
 * carries prefixed values. serialize writes the stored values as they are, prefix included.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MemoryGameData$Customization$$JsonObjectMapper extends JsonMapper<MemoryGameData.Customization> {


	@Override
	public MemoryGameData.Customization parse(JsonParser jsonParser) throws IOException {
		MemoryGameData.Customization instance = new MemoryGameData.Customization();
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
		// Runs once after all keys are read, so the prefix is applied the same way whatever order
		// the keys arrived in.
		instance.resolveUrls();
		return instance;
	}

	@Override
	public void parseField(MemoryGameData.Customization instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("cover".equals(fieldName)) {
			// JSON null, an object or an array gives null through the default argument. A number
			// gives its text, so 5 becomes "5".
			instance.cover = jsonParser.getValueAsString(null);
			return;
		}
		if ("parts".equals(fieldName)) {
			// A value that is not an array, including JSON null, sets parts to null rather than to
			// an empty array.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item1;

					// Null elements are kept as null entries, so ["a", null] becomes {"a", null}.
					item1 = jsonParser.getValueAsString(null);

					collection1.add(item1);
				}
				String[] array1 = new String[collection1.size()];
				instance.parts = collection1.toArray(array1);
			} else {
				instance.parts = null;
			}
			return;
		}
	}

	@Override
	public void serialize(MemoryGameData.Customization object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonWriter.writeStartObject();
		}
		if (object.cover != null) {
			jsonWriter.writeStringField("cover",object.cover);
		}
		// field 'object.parts'
		{
			if (object.parts != null) {
				jsonWriter.writeFieldName("parts");
				jsonWriter.writeStartArray();
				for (String item: object.parts) {
					// Null entries are dropped on output, so {"a", null} is written as ["a"] and
					// the array can shrink on a round trip.
					if (item != null) {
						jsonWriter.writeString(item);
					}
				}
				jsonWriter.writeEndArray();
			}
		}
		if (writeStartAndEnd) {
			jsonWriter.writeEndObject();
		}
	}
}
