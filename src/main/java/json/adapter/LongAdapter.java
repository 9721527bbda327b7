/*
 * Maps a JSON number to a Long and back, returning null for a JSON null token.
 */
package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class LongAdapter extends JsonMapper<Long> {

    @Override
    public void serialize(Long value, JsonGenerator writer, boolean serializeNulls)
            throws IOException {
        // value is unboxed for the primitive long overload of writeNumber, so it must be non-null;
        // serializeNulls is ignored.
        writer.writeNumber(value);
    }

    /**
     * Empty because a bare number has no named fields.
     */
    @Override
    public void parseField(Long object, String fieldName, JsonParser reader) throws IOException {
    }

    @Override
    public Long parse(JsonParser reader) throws IOException {
        if (reader.getCurrentToken() == JsonToken.VALUE_NULL) {
            return null;
        } else {
            return reader.getLongValue();
        }
    }
}
