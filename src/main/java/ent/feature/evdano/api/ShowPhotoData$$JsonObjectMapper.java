/*
 * Reads and writes ShowPhotoData as a JSON object whose only recognised key is image_name: other
 * keys are skipped, a non-object value parses to null, and a null name is left out on output.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowPhotoData$$JsonObjectMapper extends JsonMapper<ShowPhotoData> {
    @Override
    public ShowPhotoData parse(JsonParser jsonParser) throws IOException {
        ShowPhotoData instance = new ShowPhotoData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // skipChildren consumes an array or object value here, so the calling array loop carries
        // on from the next element.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value under a key that parseField ignored.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ShowPhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("image_name".equals(fieldName)) {
            instance.imageName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ShowPhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Omitting a null name means an object parsed without image_name serialises back to an
        // empty object.
        if (object.imageName != null) {
            jsonGenerator.writeStringField("image_name", object.imageName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
