/*
 * Converts ShowData to and from JSON. parseField copies each known key into a raw field, and after
 * all keys are read parse calls resolveDerivedFields to compute the title, synopsis text and image
 * URLs. Those values depend on origin, posters and thumbnails, which may arrive in any order.
 * Several keys have aliases on input, but serialize always writes the first name. The byte flags
 * are always written; strings and arrays are written only when non-null, and the transient derived
 * fields never are.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowData$$JsonObjectMapper extends JsonMapper<ShowData> {
    private static final JsonMapper<ShowPhotoData> showPhotoDataMapper = LoganSquare.mapperFor(ShowPhotoData.class);

    @Override
    public ShowData parse(JsonParser jsonParser) throws IOException {
        ShowData instance = new ShowData();
        // A top-level call starts the parser. As an array element, the parser is already on the
        // object's first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object element, such as null in a carousel array, parses to null and is added as a
        // null entry by the calling mapper.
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
        // Must run after the loop. For example, with poster listed before origin, the image path
        // is only right once origin is known.
        instance.resolveDerivedFields();
        return instance;
    }

    @Override
    public void parseField(ShowData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("auto_hide_date".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null and for object or array values.
            instance.autoHideDate = jsonParser.getValueAsString(null);
        } else if ("auto_hide_date_flag".equals(fieldName)) {
            // A non-numeric value reads as 0. The byte cast keeps only the low 8 bits, so 300
            // becomes 44.
            instance.autoHideDateFlag = (byte) jsonParser.getValueAsInt();
        } else if ("cast".equals(fieldName)) {
            instance.cast = jsonParser.getValueAsString(null);
        } else if ("show_code".equals(fieldName)) {
            instance.showCode = jsonParser.getValueAsString(null);
        } else if ("dailymotion".equals(fieldName)) {
            instance.dailymotionId = jsonParser.getValueAsString(null);
        } else if ("dm_selected".equals(fieldName)) {
            instance.dmSelected = (byte) jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName) || "show_id".equals(fieldName)) {
            // Both keys set showId. If both appear, the one later in the JSON wins.
            instance.showId = jsonParser.getValueAsInt();
        } else if ("keywords".equals(fieldName)) {
            instance.keywords = jsonParser.getValueAsString(null);
        } else if ("origin".equals(fieldName)) {
            instance.origin = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        } else if ("poster".equals(fieldName) || "primary_poster".equals(fieldName)) {
            // Either key fills posters, and the later one wins. A single object or null in place
            // of an array leaves posters null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ShowPhotoData> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(showPhotoDataMapper.parse(jsonParser));
                }
                instance.posters = (ShowPhotoData[]) list.toArray(new ShowPhotoData[list.size()]);
                return;
            }
            instance.posters = null;
        } else if ("status".equals(fieldName)) {
            instance.status = (byte) jsonParser.getValueAsInt();
        } else if ("synopsis".equals(fieldName) || "full_synopsis".equals(fieldName)) {
            instance.synopsis = jsonParser.getValueAsString(null);
        } else if ("thumbnail".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ShowPhotoData> list2 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list2.add(showPhotoDataMapper.parse(jsonParser));
                }
                instance.thumbnails = (ShowPhotoData[]) list2.toArray(new ShowPhotoData[list2.size()]);
                return;
            }
            instance.thumbnails = null;
        } else if ("show_title".equals(fieldName)) {
            instance.showTitle = jsonParser.getValueAsString(null);
        } else if ("youtube".equals(fieldName)) {
            instance.youtubeId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ShowData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAutoHideDate() != null) {
            jsonGenerator.writeStringField("auto_hide_date", object.getAutoHideDate());
        }
        // The byte is widened to short to pick a numeric writer overload. Every byte value fits,
        // so nothing is lost.
        jsonGenerator.writeNumberField("auto_hide_date_flag", (short) object.getAutoHideDateFlag());
        if (object.getCast() != null) {
            jsonGenerator.writeStringField("cast", object.getCast());
        }
        if (object.getShowCode() != null) {
            jsonGenerator.writeStringField("show_code", object.getShowCode());
        }
        if (object.getDailymotionId() != null) {
            jsonGenerator.writeStringField("dailymotion", object.getDailymotionId());
        }
        jsonGenerator.writeNumberField("dm_selected", (short) object.getDmSelected());
        // Always written as id, so input read from show_id comes back out under id.
        jsonGenerator.writeNumberField("id", object.showId);
        if (object.getKeywords() != null) {
            jsonGenerator.writeStringField("keywords", object.getKeywords());
        }
        if (object.getOrigin() != null) {
            jsonGenerator.writeStringField("origin", object.getOrigin());
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        if (object.posters != null) {
            // Always written as poster, whatever key the posters were read from.
            jsonGenerator.writeFieldName("poster");
            jsonGenerator.writeStartArray();
            for (ShowPhotoData element : object.posters) {
                if (element != null) {
                    showPhotoDataMapper.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("status", (short) object.getStatus());
        if (object.synopsis != null) {
            // Writes the raw synopsis, not the cleaned synopsisText.
            jsonGenerator.writeStringField("synopsis", object.synopsis);
        }
        if (object.thumbnails != null) {
            jsonGenerator.writeFieldName("thumbnail");
            jsonGenerator.writeStartArray();
            for (ShowPhotoData element2 : object.thumbnails) {
                if (element2 != null) {
                    showPhotoDataMapper.serialize(element2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.showTitle != null) {
            jsonGenerator.writeStringField("show_title", object.showTitle);
        }
        // castMembers is never written to JSON; only the cast string is.
        if (object.getYoutubeId() != null) {
            jsonGenerator.writeStringField("youtube", object.getYoutubeId());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
