/*
 * Converts UploadResponse to and from a JSON object, handling only its filename string.
 */
package ent.feature.account.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadResponse$$JsonObjectMapper extends JsonMapper<UploadResponse> {

    @Override
    public UploadResponse parse(JsonParser parser) throws IOException {
        UploadResponse instance = new UploadResponse();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Non-object input is skipped and yields null instead of an instance.
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                parseField(instance, fieldName, parser);
                // Skips the nested content of any field other than filename so the loop stays at
                // the top level.
                parser.skipChildren();
            }
            return instance;
        }
        parser.skipChildren();
        return null;
    }

    @Override
    public void parseField(UploadResponse instance, String fieldName, JsonParser parser) throws IOException {
        // A JSON null, object or array gives a null filename; a number gives its text.
        if ("filename".equals(fieldName)) {
            instance.filename = parser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UploadResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.getFilename() != null) {
            generator.writeStringField("filename", object.getFilename());
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
