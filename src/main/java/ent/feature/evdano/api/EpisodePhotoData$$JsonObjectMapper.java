/*
 * Reads and writes the single "url" key of an EpisodePhotoData through LoganSquare's streaming
 * mapper contract. parse loops over an object's fields, parseField keeps only url, and serialize
 * writes url when it is non-null.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EpisodePhotoData$$JsonObjectMapper extends JsonMapper<EpisodePhotoData> {
    @Override
    public EpisodePhotoData parse(JsonParser jsonParser) throws IOException {
        EpisodePhotoData instance = new EpisodePhotoData();
        // Advances onto the first token when the parser hasn't been started, so parse works from
        // either state.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that isn't an object is skipped whole and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the value of any key that parseField ignored, whether it is a scalar or a
            // nested object or array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EpisodePhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(EpisodePhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null url writes no key, which parse reads back as null.
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
