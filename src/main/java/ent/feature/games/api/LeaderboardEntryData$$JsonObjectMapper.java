/*
 * LoganSquare mapper for one leaderboard entry, reading and writing its points, rank and username.
 * Keys are matched exactly, so points must arrive under TotalPoints with a capital T; other keys
 * are ignored.
 */
package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LeaderboardEntryData$$JsonObjectMapper extends JsonMapper<LeaderboardEntryData> {

	public LeaderboardEntryData parse(JsonParser jsonParser) throws IOException {
		LeaderboardEntryData instance = new LeaderboardEntryData();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// Non-object values such as JSON null yield null, which the list mapper keeps as a
			// null element.
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String s = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, s, jsonParser);
			// Moves past any nested value so the loop lands on the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(LeaderboardEntryData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("TotalPoints".equals(fieldName)) {
			// getValueAsInt yields 0 for a non-numeric value.
			instance.totalPoints = jsonParser.getValueAsInt();
		} else if ("rank".equals(fieldName)) {
			instance.rank = jsonParser.getValueAsInt();
		} else if ("username".equals(fieldName)) {
			instance.username = jsonParser.getValueAsString(null);
		}
	}


	public void serialize(LeaderboardEntryData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// Numbers are always written, username only when set.
		jsonGenerator.writeNumberField("TotalPoints", object.getTotalPoints());
		jsonGenerator.writeNumberField("rank", object.getRank());
		if (object.getUsername() != null) {
			jsonGenerator.writeStringField("username", object.getUsername());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
