/*
 * Reads and writes TrendingItemData JSON with Jackson's streaming parser as a LoganSquare mapper.
 * parse hands each field of one object to parseField, then for site ids 1 and 12 derives a styled
 * title and an image URL from the content classification. serialize writes back only the stored
 * JSON fields, never the derived ones.
 */
package com.valvotro.entertainment.mobile.home.api;

import common.UrlBuilder;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;

import android.text.Html;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public final class TrendingItemData$$JsonObjectMapper extends JsonMapper<TrendingItemData> {

    @Override
    public TrendingItemData parse(JsonParser jsonParser) throws IOException {
        TrendingItemData instance = new TrendingItemData();
        // At top level the parser may not have advanced yet, so it moves onto the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as an array or a null, is skipped whole and yields
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array left by an unknown field; after a scalar value it
            // does nothing.
            jsonParser.skipChildren();
        }

        // derived fields

        if ((instance.siteId == 1 || instance.siteId == 12) &&
                instance.contentClassification != -1) {

            // Reached only for site 1 or 12 with a classification other than -1; otherwise
            // styledTitle and imageUrl stay null. A missing content_classification stays 0 and
            // counts as an article.
            instance.styledTitle = Html.fromHtml(instance.title);

            String urlType;
            switch (instance.contentClassification) {
                case 16: urlType = "special_pages/"; break;
                case 0: urlType = "articles/"; break;
                case 1: urlType = "gallery/"; break;
                case 2: urlType = "videos/images/"; break;
                // Any other classification is marked -1 and returned at once, keeping styledTitle
                // but without an imageUrl.
                default:
                    instance.contentClassification = -1;
                    return instance;
            }

            // Classification 16 on site 12 uses the profiles/ path in place of special_pages/.
            if (instance.contentClassification == 16 && instance.siteId == 12) {
                urlType = "profiles/";
            }

            // Example: classification 1, orientation 2 and image "abc.jpg" give the base +
            // "gallery/" + "900_675_" + "abc.jpg"; orientation 1 gives "1200_675_" instead.
            if (StringUtils.hasText(instance.image)) {
                instance.imageUrl = UrlBuilder.concat("https://img.example/entertainment/", urlType,
                                instance.imageOrientation == 1 ? "1200_675_" : "900_675_")
                        .append(instance.image)
                        .toString();
            }

        }

        return instance;
    }

    @Override
    public void parseField(TrendingItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content_classification".equals(fieldName)) {
            // The byte cast wraps values outside -128..127, e.g. 300 becomes 44; the same applies
            // to image_orientation and site_id.
            instance.contentClassification = (byte) jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.itemId = jsonParser.getValueAsLong();
        } else if ("image".equals(fieldName)) {
            instance.image = jsonParser.getValueAsString();
        } else if ("image_orientation".equals(fieldName)) {
            instance.imageOrientation = (byte) jsonParser.getValueAsInt();
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString();
        } else if ("site_id".equals(fieldName)) {
            instance.siteId = (byte) jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString();
        }
    }

    @Override
    public void serialize(TrendingItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // The numeric fields are always written, even when never parsed, while the string fields
        // are written only when non-null.
        jsonGenerator.writeShortField("content_classification", (short) object.contentClassification);
        jsonGenerator.writeLongField(object.itemId, "id");
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        jsonGenerator.writeShortField("image_orientation", (short) object.imageOrientation);
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        jsonGenerator.writeShortField("site_id", (short) object.siteId);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
