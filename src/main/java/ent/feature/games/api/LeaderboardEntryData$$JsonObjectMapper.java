package ent.feature.games.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LeaderboardEntryData$$JsonObjectMapper extends JsonMapper<LeaderboardEntryData> {

	public LeaderboardEntryData parse(JsonParser jsonParser) throws IOException {
		LeaderboardEntryData instance = new LeaderboardEntryData();
		if (jsonParser.M() == null) {
			jsonParser.D0();
		}
		if (jsonParser.M() != JsonToken.START_OBJECT) {
			jsonParser.F0();
			return null;
		}
		while (jsonParser.D0() != JsonToken.END_OBJECT) {
			String s = jsonParser.H();
			jsonParser.D0();
			parseField(instance, s, jsonParser);
			jsonParser.F0();
		}
		return instance;
	}

	public void parseField(LeaderboardEntryData instance, String fieldName, JsonParser jsonParser) throws IOException {
		// "TotalPoints" is capitalised, unlike the other keys. Matching is case-sensitive, so
		// parse and serialize must keep this spelling.
		if ("TotalPoints".equals(fieldName)) {
			instance.totalPoints = jsonParser.d0();
		} else if ("rank".equals(fieldName)) {
			instance.rank = jsonParser.d0();
		} else if ("username".equals(fieldName)) {
			instance.username = jsonParser.y0(null);
		}
	}


	public void serialize(LeaderboardEntryData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.S();
		}

		// rank and points are always written, as 0 when unset; username only when non-null.
		jsonGenerator.N("TotalPoints", object.getTotalPoints());
		jsonGenerator.N("rank", object.getRank());
		if (object.getUsername() != null) {
			jsonGenerator.X("username", object.getUsername());
		}
		if (writeStartAndEnd) {
			jsonGenerator.k();
		}
	}
}
