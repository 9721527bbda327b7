package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Maps PollItemData to JSON. titleSpanned, section, link and expired are derived and are not
 * written.
 */
public final class PollItemData$$JsonObjectMapper extends JsonMapper<PollItemData> {

	private static final JsonMapper<PhotoData> ENT_FEATURE_POLLS_API_PHOTODATA__JSONOBJECTMAPPER = LoganSquare.e(PhotoData.class);

	@Override
	public PollItemData parse(JsonParser jsonParser) throws IOException {
		PollItemData instance = new PollItemData();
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
		// derive runs after the loop because isHidden depends on both is_mobile and status, which
		// can arrive in either order.
		instance.derive();
		return instance;
	}

	@Override
	public void parseField(PollItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			instance.itemId = jsonParser.d0();
		} else if ("is_mobile".equals(fieldName)) {
			// The cast keeps the low 8 bits, so only wire values that map to 1 or 3 count as
			// mobile.
			instance.mobile = (byte) jsonParser.d0();
		} else if ("url".equals(fieldName)) {
			instance.url = jsonParser.y0(null);
		} else if ("photo".equals(fieldName)) {
			// A photo value that is not an object gives a null photo.
			instance.photo = ENT_FEATURE_POLLS_API_PHOTODATA__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("show_id".equals(fieldName)) {
			instance.showId = jsonParser.d0();
		} else if ("status".equals(fieldName)) {
			instance.status = (byte) jsonParser.d0();
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.y0(null);
		}
	}

	@Override
	public void serialize(PollItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.S();
		}
		jsonGenerator.N("id", object.getItemId());
		jsonGenerator.Q("is_mobile", (short) object.mobile);
		if (object.url != null) {
			jsonGenerator.X("url", object.url);
		}
		// A null photo is left out entirely, while is_mobile, id, show_id and status are always
		// written.
		if (object.photo != null) {
			jsonGenerator.m("photo");
			ENT_FEATURE_POLLS_API_PHOTODATA__JSONOBJECTMAPPER.serialize(object.photo, jsonGenerator, true);
		}
		jsonGenerator.N("show_id", object.getShowId());
		jsonGenerator.Q("status", (short) object.status);
		if (object.title != null) {
			jsonGenerator.X("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.k();
		}
	}
}
