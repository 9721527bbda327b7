/*
 * Maps a single Record to and from a JSON object with "game_id" and "played" keys; the UserData
 * mapper uses it for each array element.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserData$Record$$JsonObjectMapper extends JsonMapper<UserData.Record> {


	@Override
	public UserData.Record parse(JsonParser jsonParser) throws IOException {
		UserData.Record instance = new UserData.Record();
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
	public void parseField(UserData.Record instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("game_id".equals(fieldName)) {
			// A non-numeric value sets gameId to 0, and a missing key leaves it at 0.
			instance.gameId = jsonParser.getValueAsInt();
			return;
		}
		if ("played".equals(fieldName)) {
			// The int is narrowed to a byte, so 1 stays 1, 256 becomes 0 and 257 becomes 1.
			// isPlayed is true only when the stored byte is 1.
			instance.played = (byte) jsonParser.getValueAsInt();
			return;
		}
	}

	@Override
	public void serialize(UserData.Record object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonWriter.writeStartObject();
		}
		//prim: object.getGameId()
		{
			// Both numbers are always written, so a Record parsed without these keys is serialized
			// with 0 for each.
			jsonWriter.writeNumberField("game_id", object.getGameId());
		}
		jsonWriter.writeNumberField("played", object.played);
		if (writeStartAndEnd) {
			jsonWriter.writeEndObject();
		}
	}
}
