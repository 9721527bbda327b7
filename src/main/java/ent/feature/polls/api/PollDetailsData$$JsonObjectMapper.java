/*
 * Reads one poll's detail JSON into PollDetailsData and writes it back. parse loops over the
 * object's fields, and parseField assigns each known key, passing the two timestamps to
 * PollDetailsData.TimestampConverter and each content element to the QuestionData mapper. parse
 * then calls derive to fill the display fields. serialize writes the stored fields under the same
 * keys, and the transient derived fields are not written.
 */
package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PollDetailsData$$JsonObjectMapper extends JsonMapper<PollDetailsData> {

	/**
	 * One converter instance is shared by both timestamp fields in parse and serialize;
	 * PollDetailsData defines it to map epoch seconds to Dates.
	 */
	protected static final PollDetailsData.TimestampConverter ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER = new PollDetailsData.TimestampConverter();

	/**
	 * Looked up once from LoganSquare's registry and reused for every question in the content
	 * array.
	 */
	private static final JsonMapper<QuestionData> ENT_FEATURE_POLLS_API_QUESTIONDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(QuestionData.class);

	@Override
	public PollDetailsData parse(JsonParser jsonParser) throws IOException {
		PollDetailsData instance = new PollDetailsData();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not an object, such as a JSON null, is skipped and gives null, and derive
		// is then never run.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any object or array value that parseField did not consume, so the next
			// nextToken lands on a field name or the closing brace.
			jsonParser.skipChildren();
		}
		// derive needs title, description, url, image, the image flags and the end date fields all
		// in place, so it can only run once the whole object is read.
		instance.derive();
		return instance;
	}

	@Override
	public void parseField(PollDetailsData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("custom_standby_text".equals(fieldName)) {
			instance.customStandbyText = jsonParser.getValueAsString(null);
		} else if ("description".equals(fieldName)) {
			instance.description = jsonParser.getValueAsString(null);
		} else if ("display_highest_vote".equals(fieldName)) {
			instance.displayHighestVote = jsonParser.getValueAsString(null);
		} else if ("no_end_date".equals(fieldName)) {
			// Flag values are narrowed to bytes; a missing or non-numeric value reads as 0.
			instance.noEndDate = (byte) jsonParser.getValueAsInt();
		} else if ("id".equals(fieldName)) {
			instance.pollId = jsonParser.getValueAsInt();
		} else if ("login_required".equals(fieldName)) {
			instance.loginRequired = (byte) jsonParser.getValueAsInt();
		} else if ("end_timestamp".equals(fieldName)) {
			instance.endTimestamp = ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.parse(jsonParser);
		} else if ("url".equals(fieldName)) {
			instance.url = jsonParser.getValueAsString(null);
		} else if ("is_promo".equals(fieldName)) {
			instance.promo = (byte) jsonParser.getValueAsInt();
		} else if ("content".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<QuestionData> list = new ArrayList<QuestionData>();
				// Each element is parsed as a QuestionData, which tallies its own votes; an
				// element that is not an object is stored as null in the array.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					QuestionData _item = ENT_FEATURE_POLLS_API_QUESTIONDATA__JSONOBJECTMAPPER.parse(jsonParser);
					list.add(_item);
				}
				instance.content = list.toArray(new QuestionData[list.size()]);
			} else {
				// A content value that is not an array, including JSON null, clears the field
				// instead of failing.
				instance.content = null;
			}
		} else if ("display_poll_result".equals(fieldName)) {
			instance.displayPollResult = (byte) jsonParser.getValueAsInt();
		} else if ("show_id".equals(fieldName)) {
			instance.showId = jsonParser.getValueAsInt();
		} else if ("start_timestamp".equals(fieldName)) {
			instance.startTimestamp = ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.parse(jsonParser);
		} else if ("status".equals(fieldName)) {
			instance.status = jsonParser.getValueAsString(null);
		} else if ("image".equals(fieldName)) {
			instance.image = jsonParser.getValueAsString(null);
		} else if ("image_orientation".equals(fieldName)) {
			instance.imageOrientation = (byte) jsonParser.getValueAsInt();
		} else if ("percentage".equals(fieldName)) {
			instance.percentage = (byte) jsonParser.getValueAsInt();
		} else if ("background_position".equals(fieldName)) {
			instance.backgroundPosition = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PollDetailsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Uses the getter, so a missing or empty standby text is written as the fallback message
		// rather than omitted; display_highest_vote likewise becomes "0".
		if (object.getCustomStandbyText() != null) {
			jsonGenerator.writeStringField("custom_standby_text", object.getCustomStandbyText());
		}
		if (object.description != null) {
			jsonGenerator.writeStringField("description", object.description);
		}
		if (object.getDisplayHighestVote() != null) {
			jsonGenerator.writeStringField("display_highest_vote", object.getDisplayHighestVote());
		}
		jsonGenerator.writeNumberField("no_end_date", (short) object.noEndDate);
		jsonGenerator.writeNumberField("id", object.getPollId());
		jsonGenerator.writeNumberField("login_required", (short) object.loginRequired);
		// Both timestamps are written through the same converter used in parse, so they go out as
		// seconds.
		ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.serialize(object.endTimestamp, "end_timestamp", true, jsonGenerator);
		if (object.url != null) {
			jsonGenerator.writeStringField("url", object.url);
		}
		jsonGenerator.writeNumberField("is_promo", (short) object.promo);
		QuestionData[] lists = object.getContent();
		if (lists != null) {
			jsonGenerator.writeFieldName("content");
			jsonGenerator.writeStartArray();
			for (QuestionData _item : lists) {
				// Null entries, such as elements that parsed to null, are dropped from the written
				// array.
				if (_item != null) {
					ENT_FEATURE_POLLS_API_QUESTIONDATA__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("display_poll_result", (short) object.displayPollResult);
		jsonGenerator.writeNumberField("show_id", object.getShowId());
		ENT_FEATURE_POLLS_API_POLLDETAILSDATA_TIMESTAMPCONVERTER.serialize(object.getStartTimestamp(), "start_timestamp", true, jsonGenerator);
		if (object.getStatus() != null) {
			jsonGenerator.writeStringField("status", object.getStatus());
		}
		if (object.image != null) {
			jsonGenerator.writeStringField("image", object.image);
		}
		jsonGenerator.writeNumberField("image_orientation", (short) object.imageOrientation);
		jsonGenerator.writeNumberField("percentage", (short) object.percentage);
		if (object.backgroundPosition != null) {
			jsonGenerator.writeStringField("background_position", object.backgroundPosition);
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
