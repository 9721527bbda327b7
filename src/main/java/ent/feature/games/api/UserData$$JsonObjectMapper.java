/*
 * Reads and writes UserData's map from string keys to Record arrays under the JSON key "game".
 * parseField builds a HashMap from the nested object and parses each array element with the Record
 * mapper. serialize writes the map back out in the map's iteration order. A missing "game" key
 * leaves the map null, and a non-object value sets it to null.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserData$$JsonObjectMapper extends JsonMapper<UserData> {
	private static final JsonMapper<UserData.Record> ENT_FEATURE_GAMES_API_USERDATA_RECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserData.Record.class);

	@Override
	public UserData parse(JsonParser jsonParser) throws IOException {
		UserData instance = new UserData();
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
	public void parseField(UserData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("game".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				Map<String, UserData.Record[]> value1 = new HashMap<String, UserData.Record[]>();
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					// Inside this object, getText on the key token gives the field name, and
					// nextToken then moves on to its value.
					String key1 = jsonParser.getText();
					jsonParser.nextToken();
					UserData.Record[] value2;
					// A null value, and any value that is neither null nor an array, both map the
					// key to null, so {"a": 5} gives a -> null.
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						value1.put(key1, null);
					} else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						List<UserData.Record> collection2 = new ArrayList<UserData.Record>();
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							UserData.Record item2;
							// Elements that are not objects come back null from the Record mapper
							// and are still added. So [1, {...}] yields a two-slot array whose
							// first slot is null.
							item2 = ENT_FEATURE_GAMES_API_USERDATA_RECORD__JSONOBJECTMAPPER.parse(jsonParser);
							collection2.add(item2);
						}
						UserData.Record[] array2 = new UserData.Record[collection2.size()];
						value2 = collection2.toArray(array2);
						value1.put(key1, value2);
					} else {
						value1.put(key1, null);
					}
				}
				// The map is assigned only after the whole object is read and replaces any earlier
				// one rather than merging, so with a repeated "game" key only the last survives.
				instance.gameRecords = value1;
			} else {
				instance.gameRecords = null;
			}
			return;
		}
	}

	@Override
	public void serialize(UserData object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonWriter.writeStartObject();
		}
		// map: object.gameRecords
		{
			Map<String, UserData.Record[]> map1 = object.gameRecords;
			if (map1 != null) {
				jsonWriter.writeFieldName("game");
				jsonWriter.writeStartObject();
				for (Map.Entry<String, UserData.Record[]> entry1 : map1.entrySet()) {
					String key1 = entry1.getKey();
					UserData.Record[] value1 = entry1.getValue();
					jsonWriter.writeFieldName(key1.toString());
					if (value1 != null) {
						UserData.Record[] array1 = value1;
						if (array1 != null) {
							jsonWriter.writeStartArray();
							for (UserData.Record item1: array1) {
								// Null slots are not written, so the two-slot array parsed from
								// [1, {...}] goes out as a one-element array.
								if (item1 != null) {
									ENT_FEATURE_GAMES_API_USERDATA_RECORD__JSONOBJECTMAPPER.serialize(item1, jsonWriter, true);
								}
							}
							jsonWriter.writeEndArray();
						}
					} else {
						// A null array is written as JSON null, which parse maps back to null for
						// that key.
						jsonWriter.writeNull();
					}
				}
				jsonWriter.writeEndObject();
			}
		}
		if (writeStartAndEnd) {
			jsonWriter.writeEndObject();
		}
	}
}
