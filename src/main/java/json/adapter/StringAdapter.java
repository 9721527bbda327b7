/*
 * Maps a JSON string to a String and back.
 */
package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class StringAdapter extends JsonMapper<String> {

    @Override
    public void serialize(String value, JsonGenerator writer, boolean serializeNulls)
            throws IOException {
        // Writes the value as a JSON string; serializeNulls is ignored.
        writer.writeString(value);
    }

    /**
     * Empty because a bare string has no named fields.
     */
    @Override
    public void parseField(String object, String fieldName, JsonParser reader)
            throws IOException {
    }

    @Override
    public String parse(JsonParser reader) throws IOException {
        // Like the numeric adapters, a VALUE_NULL token yields null rather than reader.getText().
        if (reader.getCurrentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        // getText returns the current token's text, so a number or boolean token also comes back
        // in its textual form.
        return reader.getText();
    }
}
