/*
 * Reads and writes GalleryPhotoData as JSON with Jackson streaming calls. parse walks the object's
 * fields and hands each value to parseField, which fills the raw fields; serialize writes those
 * raw fields back. Neither calls decodeHtml, so title, description and photoUrl stay unset after
 * parsing.
 */
package ent.feature.web.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GalleryPhotoData$$JsonObjectMapper extends JsonMapper<GalleryPhotoData> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public GalleryPhotoData parse(JsonParser jsonParser) throws IOException {
        GalleryPhotoData instance = new GalleryPhotoData();
        // When parsing starts before the first token, advance to it so the object check sees a
        // real token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object value (null, array or scalar) is skipped and yields null instead of an
            // instance.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, field, jsonParser);
            // Skips any nested object or array value that parseField left unread, keeping the loop
            // on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(GalleryPhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {

        // Both keys write author, so the later one in the input wins:
        // {"photo_by":"A","author":"B"} yields "B".
        if ("author".equals(fieldName) || "photo_by".equals(fieldName)) {
            instance.author = jsonParser.getValueAsString(null);
            return;
        }
        if ("description".equals(fieldName)) {
            instance.rawDescription = jsonParser.getValueAsString(null);
            return;
        }
        if ("photo_file".equals(fieldName)) {
            instance.photoFile = jsonParser.getValueAsString(null);
        } else if ("photo_id".equals(fieldName)) {
            instance.photoId = jsonParser.getValueAsLong();
        } else if ("title".equals(fieldName)) {
            instance.rawTitle = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(GalleryPhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAuthor() != null) {
            jsonGenerator.writeStringField("author", object.getAuthor());
        }
        if (object.rawDescription != null) {
            jsonGenerator.writeStringField("description", object.rawDescription);
        }
        if (object.photoFile != null) {
            jsonGenerator.writeStringField("photo_file", object.photoFile);
        }
        // photo_id is always written, even when it is 0; the string fields are omitted when null.
        jsonGenerator.writeNumberField("photo_id", object.getId());
        if (object.rawTitle != null) {
            jsonGenerator.writeStringField("title", object.rawTitle);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
