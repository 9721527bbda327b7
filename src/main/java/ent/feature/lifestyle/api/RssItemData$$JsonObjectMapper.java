/*
 * Converts RSS listing JSON objects to RssItemData and back, using Jackson streaming calls under
 * the LoganSquare mapper contract. The publish date is handled by a shared DateTimeConverter.
 * parse reads one object field by field through parseField and then calls prepareDisplay, while
 * serialize writes the same keys and omits strings that are null.
 */
package ent.feature.lifestyle.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import ent.core.api.DateTimeConverter;

import java.io.IOException;

public final class RssItemData$$JsonObjectMapper extends JsonMapper<RssItemData> {

    protected static final DateTimeConverter DATE_TIME_CONVERTER = new DateTimeConverter();

    @Override
    public RssItemData parse(JsonParser jp) throws IOException {
        RssItemData instance = new RssItemData();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // A value that is not an object is skipped and produces null rather than an item.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // Consumes any nested value that parseField did not read, so the next nextToken lands
            // on a field name.
            jp.skipChildren();
        }
        instance.prepareDisplay();
        return instance;
    }


    @Override
    public void parseField(RssItemData instance, String fieldName, JsonParser jp) throws IOException {
        if ("publish_date".equals(fieldName)) {
            instance.publishDate = DATE_TIME_CONVERTER.parse(jp);
        } else if ("id".equals(fieldName)) {
            // The JSON key id fills contentId. The status value is narrowed to a byte, so
            // out-of-range ints wrap.
            instance.contentId = jp.getValueAsLong();
        } else if ("url".equals(fieldName)) {
            instance.url = jp.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = (byte) jp.getValueAsInt();
        } else if ("image".equals(fieldName)) {
            instance.image = jp.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jp.getValueAsString(null);
        }
    }

    @Override
    public void serialize(RssItemData object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        // The date goes through the same converter that parse uses, which keeps its wire format
        // the same in both directions.
        DATE_TIME_CONVERTER.serialize(object.getDate(), "publish_date", true, jg);

        jg.writeNumberField("id", object.contentId);

        if (object.getPath() != null) {
            jg.writeStringField("url", object.getPath());
        }

        jg.writeNumberField("status", (short) object.status);

        // For this type getImageUrl returns the raw image field, so the value written is the one
        // that was parsed.
        if (object.getImageUrl() != null) {
            jg.writeStringField("image", object.getImageUrl());
        }

        String mTitle = object.title;
        if (mTitle != null) {
            jg.writeStringField("title", mTitle);
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }
}
