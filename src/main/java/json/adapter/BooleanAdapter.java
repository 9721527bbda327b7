/*
 * Maps a JSON boolean to a Boolean and back, turning a JSON null into a Java null when parsing.
 */
package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class BooleanAdapter extends JsonMapper<Boolean> {

    @Override
    public void serialize(Boolean value, JsonGenerator writer, boolean serializeNulls)
            throws IOException {
        // writeBoolean takes a primitive, so value is unboxed and must not be null; serializeNulls
        // is ignored.
        writer.writeBoolean(value);
    }

    /**
     * Empty: a bare boolean has no named fields to fill.
     */
    @Override
    public void parseField(Boolean object, String fieldName, JsonParser reader)
            throws IOException {
    }

    @Override
    public Boolean parse(JsonParser reader) throws IOException {
        if (reader.getCurrentToken() == JsonToken.VALUE_NULL) {
            return null;
        } else {
            return reader.getBooleanValue();
        }
    }
}
