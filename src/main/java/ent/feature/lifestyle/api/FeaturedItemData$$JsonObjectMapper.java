/*
 * Converts featured-layout JSON objects to FeaturedItemData and back, using Jackson streaming
 * calls under the LoganSquare mapper contract. parse walks one object, hands each field to
 * parseField, then calls prepareDisplay so the item's derived display fields are ready on return.
 * serialize writes the stored fields back and leaves out any string that is null.
 */
package ent.feature.lifestyle.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeaturedItemData$$JsonObjectMapper extends JsonMapper<FeaturedItemData> {

    @Override
    public FeaturedItemData parse(JsonParser jp) throws IOException {
        FeaturedItemData instance = new FeaturedItemData();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // A value that is not an object, such as null or an array, is skipped whole and yields
        // null instead of an item.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the field name onto its value. The skipChildren call afterwards consumes
            // any nested object or array that parseField did not read, so an unknown structured
            // field does not throw the loop out of step.
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        instance.prepareDisplay();
        return instance;
    }

    @Override
    public void parseField(FeaturedItemData instance, String fieldName, JsonParser jp) throws IOException {
        if ("classification".equals(fieldName)) {
            // Byte fields take the int narrowed by a cast, so values outside -128..127 wrap; for
            // example, 200 becomes -56. Unrecognised field names fall through every branch and are
            // ignored.
            instance.classification = (byte) jp.getValueAsInt();
        } else if ("content_id".equals(fieldName)) {
            instance.contentId = jp.getValueAsLong();
        } else if ("url".equals(fieldName)) {
            instance.url = jp.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = (byte) jp.getValueAsInt();
        } else if("image".equals(fieldName)) {
            instance.image = jp.getValueAsString(null);
        } else if ("image_orientation".equals(fieldName)) {
            instance.imageOrientation = (byte) jp.getValueAsInt();
        } else if ("percentage".equals(fieldName)) {
            instance.percentage = (byte) jp.getValueAsInt();
        } else if ("background_position".equals(fieldName)) {
            instance.backgroundPosition = jp.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jp.getValueAsString(null);
        }
    }

    @Override
    public void serialize(FeaturedItemData object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        // Written from getCategoryId, which after prepareDisplay holds -1 for an unhandled
        // classification, so an item parsed with 7 serializes as -1.
        jg.writeNumberField("classification", (short) object.getCategoryId());
        jg.writeNumberField("content_id", object.contentId);

        if (object.getPath() != null) {
            jg.writeStringField("url", object.getPath());
        }

        jg.writeNumberField("status", (short) object.status);
        String image = object.image;
        if (image != null) {
            jg.writeStringField("image", image);
        }

        jg.writeNumberField("image_orientation", (short) object.imageOrientation);
        jg.writeNumberField("percentage", (short) object.percentage);

        String backgroundPosition = object.backgroundPosition;
        if (backgroundPosition != null) {
            jg.writeStringField("background_position", backgroundPosition);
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
