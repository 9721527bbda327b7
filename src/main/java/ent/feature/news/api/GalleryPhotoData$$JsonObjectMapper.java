/*
 * Converts GalleryPhotoData to and from JSON, mapping base_url2, base_filename and photo_id, then
 * builds the derived url once all keys are read. Unknown keys are skipped, and a non-object value
 * parses to null.
 */
package ent.feature.news.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GalleryPhotoData$$JsonObjectMapper extends JsonMapper<GalleryPhotoData> {
    @Override
    public GalleryPhotoData parse(JsonParser jsonParser) throws IOException {
        GalleryPhotoData galleryPhotoData = new GalleryPhotoData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(galleryPhotoData, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Called after the loop, so the URL is built from both parts whichever key came first in
        // the JSON.
        galleryPhotoData.buildUrl();
        return galleryPhotoData;
    }

    @Override
    public void parseField(GalleryPhotoData galleryPhotoData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("base_url2".equals(fieldName)) {
            galleryPhotoData.baseUrl = jsonParser.getValueAsString(null);
        } else if ("base_filename".equals(fieldName)) {
            galleryPhotoData.baseFilename = jsonParser.getValueAsString(null);
        } else if ("photo_id".equals(fieldName)) {
            // A missing photo_id leaves the field at 0, and a value that can't be read as a number
            // also gives 0 through getValueAsLong.
            galleryPhotoData.photoId = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(GalleryPhotoData galleryPhotoData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The derived url is never written, and parsing this output rebuilds it from the two
        // parts.
        String baseUrl = galleryPhotoData.baseUrl;
        if (baseUrl != null) {
            jsonGenerator.writeStringField("base_url2", baseUrl);
        }
        String baseFilename = galleryPhotoData.baseFilename;
        if (baseFilename != null) {
            jsonGenerator.writeStringField("base_filename", baseFilename);
        }
        // photo_id is a primitive, so it is always written, even when it is 0.
        jsonGenerator.writeNumberField("photo_id", galleryPhotoData.getPhotoId());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
