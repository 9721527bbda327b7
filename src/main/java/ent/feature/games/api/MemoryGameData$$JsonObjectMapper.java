/*
 * Reads and writes MemoryGameData as JSON. Only the "tiles" key is handled here; every other key
 * goes to the GameData mapper, so inherited fields share the same JSON object. parse walks the
 * object's keys, and parseField either fills tiles through the Customization mapper or hands the
 * key to the parent. serialize writes tiles first, then the parent's fields without their own
 * braces.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MemoryGameData$$JsonObjectMapper extends JsonMapper<MemoryGameData> {
	/**
	 * Looked up once when the class loads. The parent's parseField and serialize are reused, so
	 * inherited fields follow exactly the rules used for plain GameData.
	 */
	private static final JsonMapper<GameData> parentObjectMapper = LoganSquare.mapperFor(GameData.class);
	private static final JsonMapper<MemoryGameData.Customization> ENT_FEATURE_GAMES_API_MEMORYGAMEDATA_CUSTOMIZATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemoryGameData.Customization.class);

	@Override
	public MemoryGameData parse(JsonParser jsonParser) throws IOException {
		MemoryGameData instance = new MemoryGameData();
		// A fresh parser has no current token yet, so one step is taken to reach the opening
		// brace.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// Any value other than an object, such as null or an array, is skipped whole and
			// yields null rather than an empty instance.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If parseField left a nested object or array unread, as for an unknown key, this
			// skips past it so the next loop step lands on a key. After a fully consumed value it
			// does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MemoryGameData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("tiles".equals(fieldName)) {
			instance.tiles = ENT_FEATURE_GAMES_API_MEMORYGAMEDATA_CUSTOMIZATION__JSONOBJECTMAPPER.parse(jsonParser);
			return;
		}
		parentObjectMapper.parseField(instance, fieldName, jsonParser);
	}

	@Override
	public void serialize(MemoryGameData object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonWriter.writeStartObject();
		}
		if (object.tiles != null) {
			jsonWriter.writeFieldName("tiles");
			ENT_FEATURE_GAMES_API_MEMORYGAMEDATA_CUSTOMIZATION__JSONOBJECTMAPPER.serialize(object.tiles, jsonWriter, true);
		}
		// Passing false stops the parent from opening or closing a second object, so its fields
		// land beside "tiles".
		parentObjectMapper.serialize(object, jsonWriter, false);
		if (writeStartAndEnd) {
			jsonWriter.writeEndObject();
		}
	}
}
