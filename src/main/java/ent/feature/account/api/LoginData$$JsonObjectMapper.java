/*
 * Converts LoginData to and from a JSON object using LoganSquare's JsonMapper, reading and writing
 * only the string fields name and sid.
 */
package ent.feature.account.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginData$$JsonObjectMapper extends JsonMapper<LoginData> {

    @Override
    public LoginData parse(JsonParser parser) throws IOException {
        LoginData instance = new LoginData();
        // On a parser that has not started yet, moves to the first token.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Any input that is not an object, such as an array or null, is skipped and parse returns
        // null.
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                parseField(instance, fieldName, parser);
                // Skips nested objects or arrays of ignored fields so the loop stays at the top
                // level; for scalar values it does nothing.
                parser.skipChildren();
            }
            return instance;
        }
        parser.skipChildren();
        return null;
    }

    @Override
    public void parseField(LoginData instance, String fieldName, JsonParser parser) throws IOException {
        if ("name".equals(fieldName)) {
            // getValueAsString(null) turns numbers and booleans into text and gives null for JSON
            // null, objects and arrays.
            instance.name = parser.getValueAsString(null);
        } else
            if ("sid".equals(fieldName)) {
                instance.sid = parser.getValueAsString(null);
            }
    }

    @Override
    public void serialize(LoginData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.getName() != null) {
            generator.writeStringField("name", object.getName());
        }
        if (object.getSid() != null) {
            generator.writeStringField("sid", object.getSid());
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
