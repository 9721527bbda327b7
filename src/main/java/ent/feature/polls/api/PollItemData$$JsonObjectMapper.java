/*
 * Maps one entry of the polls listing to PollItemData and back. parse reads the fields and passes
 * photo to the PhotoData mapper, which also builds the photo's image address. It then calls
 * derive, which fills the display fields only for items that are not hidden. serialize writes the
 * stored fields and nests the photo as an object.
 */
package ent.feature.polls.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PollItemData$$JsonObjectMapper extends JsonMapper<PollItemData> {

	/**
	 * Fetched once from LoganSquare and reused for every photo field.
	 */
	private static final JsonMapper<PhotoData> ENT_FEATURE_POLLS_API_PHOTODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PhotoData.class);

	@Override
	public PollItemData parse(JsonParser jsonParser) throws IOException {
		PollItemData instance = new PollItemData();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// Non-object input, including JSON null, yields null, and derive is not called.
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		// derive runs after the loop because isHidden needs both is_mobile and status, which can
		// come in either order.
		instance.derive();
		return instance;
	}

	@Override
	public void parseField(PollItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			instance.itemId = jsonParser.getValueAsInt();
		} else if ("is_mobile".equals(fieldName)) {
			instance.mobile = (byte) jsonParser.getValueAsInt();
		} else if ("url".equals(fieldName)) {
			instance.url = jsonParser.getValueAsString(null);
		} else if ("photo".equals(fieldName)) {
			// A photo value that is not an object makes the PhotoData mapper return null, which
			// getPhotoUrl reports as no photo.
			instance.photo = ENT_FEATURE_POLLS_API_PHOTODATA__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("show_id".equals(fieldName)) {
			instance.showId = jsonParser.getValueAsInt();
		} else if ("status".equals(fieldName)) {
			instance.status = (byte) jsonParser.getValueAsInt();
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PollItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Numbers and flags are always written, while url, photo and title are omitted when null.
		jsonGenerator.writeNumberField("id", object.getItemId());
		jsonGenerator.writeNumberField("is_mobile", (short) object.mobile);
		if (object.url != null) {
			jsonGenerator.writeStringField("url", object.url);
		}
		if (object.photo != null) {
			jsonGenerator.writeFieldName("photo");
			ENT_FEATURE_POLLS_API_PHOTODATA__JSONOBJECTMAPPER.serialize(object.photo, jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("show_id", object.getShowId());
		jsonGenerator.writeNumberField("status", (short) object.status);
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
