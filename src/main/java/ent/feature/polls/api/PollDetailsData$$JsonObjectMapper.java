package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps PollDetailsData to JSON. Derived transient fields such as titleSpanned, imageUrl and
 * endDate are never written.
 */
public final class PollDetailsData$$JsonObjectMapper extends JsonMapper<PollDetailsData> {

	protected static final PollDetailsData.TimestampConverter ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER = new PollDetailsData.TimestampConverter();

	private static final JsonMapper<QuestionData> ENT_FEATURE_POLLS_API_QUESTIONDATA__JSONOBJECTMAPPER = LoganSquare.e(QuestionData.class);

	@Override
	public PollDetailsData parse(JsonParser jsonParser) throws IOException {
		PollDetailsData instance = new PollDetailsData();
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
		// derive runs only after the loop, so it sees every field regardless of the order of keys
		// in the JSON.
		instance.derive();
		return instance;
	}

	@Override
	public void parseField(PollDetailsData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("custom_standby_text".equals(fieldName)) {
			instance.customStandbyText = jsonParser.y0(null);
		} else if ("description".equals(fieldName)) {
			instance.description = jsonParser.y0(null);
		} else if ("display_highest_vote".equals(fieldName)) {
			instance.displayHighestVote = jsonParser.y0(null);
		} else if ("no_end_date".equals(fieldName)) {
			// The byte flags keep only the low 8 bits, so 257 would read as 1 and count as true
			// wherever the value is compared with 1.
			instance.noEndDate = (byte) jsonParser.d0();
		} else if ("id".equals(fieldName)) {
			instance.pollId = jsonParser.d0();
		} else if ("login_required".equals(fieldName)) {
			instance.loginRequired = (byte) jsonParser.d0();
		} else if ("end_timestamp".equals(fieldName)) {
			instance.endTimestamp = ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.b(jsonParser);
		} else if ("url".equals(fieldName)) {
			instance.url = jsonParser.y0(null);
		} else if ("is_promo".equals(fieldName)) {
			instance.promo = (byte) jsonParser.d0();
		} else if ("content".equals(fieldName)) {
			// A non-array value such as JSON null sets content to null, not to an empty array.
			if (jsonParser.M() == JsonToken.START_ARRAY) {
				List<QuestionData> list = new ArrayList<QuestionData>();
				while (jsonParser.D0() != JsonToken.END_ARRAY) {
					// Elements that are not objects parse to null and are kept in the array as
					// null entries.
					QuestionData _item = ENT_FEATURE_POLLS_API_QUESTIONDATA__JSONOBJECTMAPPER.parse(jsonParser);
					list.add(_item);
				}
				instance.content = list.toArray(new QuestionData[list.size()]);
			} else {
				instance.content = null;
			}
		} else if ("display_poll_result".equals(fieldName)) {
			instance.displayPollResult = (byte) jsonParser.d0();
		} else if ("show_id".equals(fieldName)) {
			instance.showId = jsonParser.d0();
		} else if ("start_timestamp".equals(fieldName)) {
			instance.startTimestamp = ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.b(jsonParser);
		} else if ("status".equals(fieldName)) {
			instance.status = jsonParser.y0(null);
		} else if ("image".equals(fieldName)) {
			instance.image = jsonParser.y0(null);
		} else if ("image_orientation".equals(fieldName)) {
			instance.imageOrientation = (byte) jsonParser.d0();
		} else if ("percentage".equals(fieldName)) {
			instance.percentage = (byte) jsonParser.d0();
		} else if ("background_position".equals(fieldName)) {
			instance.backgroundPosition = jsonParser.y0(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.y0(null);
		}
	}

	@Override
	public void serialize(PollDetailsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.S();
		}
		// The getter never returns null, so this field is always written. An unset value is
		// written as the default standby text, so a round trip does not preserve null.
		if (object.getCustomStandbyText() != null) {
			jsonGenerator.X("custom_standby_text", object.getCustomStandbyText());
		}
		if (object.description != null) {
			jsonGenerator.X("description", object.description);
		}
		// As with the standby text, this is always written, as "0" when unset.
		if (object.getDisplayHighestVote() != null) {
			jsonGenerator.X("display_highest_vote", object.getDisplayHighestVote());
		}
		jsonGenerator.Q("no_end_date", (short) object.noEndDate);
		jsonGenerator.N("id", object.getPollId());
		jsonGenerator.Q("login_required", (short) object.loginRequired);
		ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.a(object.endTimestamp, "end_timestamp", true, jsonGenerator);
		if (object.url != null) {
			jsonGenerator.X("url", object.url);
		}
		jsonGenerator.Q("is_promo", (short) object.promo);
		QuestionData[] lists = object.getContent();
		if (lists != null) {
			jsonGenerator.m("content");
			jsonGenerator.R();
			// Null entries are skipped, so the written array can be shorter than content.
			for (QuestionData _item : lists) {
				if (_item != null) {
					ENT_FEATURE_POLLS_API_QUESTIONDATA__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.j();
		}
		jsonGenerator.Q("display_poll_result", (short) object.displayPollResult);
		jsonGenerator.N("show_id", object.getShowId());
		ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.a(object.getStartTimestamp(), "start_timestamp", true, jsonGenerator);
		if (object.getStatus() != null) {
			jsonGenerator.X("status", object.getStatus());
		}
		if (object.image != null) {
			jsonGenerator.X("image", object.image);
		}
		jsonGenerator.Q("image_orientation", (short) object.imageOrientation);
		jsonGenerator.Q("percentage", (short) object.percentage);
		if (object.backgroundPosition != null) {
			jsonGenerator.X("background_position", object.backgroundPosition);
		}
		if (object.title != null) {
			jsonGenerator.X("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.k();
		}
	}
}
