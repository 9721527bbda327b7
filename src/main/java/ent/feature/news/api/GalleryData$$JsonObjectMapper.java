/*
 * Reads and writes GalleryData as JSON with Jackson streaming calls through LoganSquare's
 * JsonMapper, and tag_stub is the only key it maps.
 */
package ent.feature.news.api;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;

public final class GalleryData$$JsonObjectMapper extends JsonMapper<GalleryData> {
    @Override
    public GalleryData parse(JsonParser jsonParser) throws IOException {
        GalleryData galleryData = new GalleryData();
        // A top-level call starts before the first token, so the parser is advanced once, while a
        // nested call already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null, yields null instead of a
        // GalleryData.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(galleryData, fieldName, jsonParser);
            // Unknown keys holding objects or arrays are skipped whole, so the loop always resumes
            // at the next key.
            jsonParser.skipChildren();
        }
        return galleryData;
    }

    @Override
    public void parseField(GalleryData galleryData, String fieldName, JsonParser jsonParser) throws IOException {
        if ("tag_stub".equals(fieldName)) {
            galleryData.tagStub = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(GalleryData galleryData, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null tag stub is left out rather than written as JSON null.
        if (galleryData.getTagStub() != null) {
            jsonGenerator.writeStringField("tag_stub", galleryData.getTagStub());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
