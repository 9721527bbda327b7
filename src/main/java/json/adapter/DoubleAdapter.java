/*
 * Maps a JSON number to a Double and back, returning null for a JSON null token.
 */
package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class DoubleAdapter extends JsonMapper<Double> {

    @Override
    public void serialize(Double value, JsonGenerator writer, boolean serializeNulls)
            throws IOException {
        // value is unboxed for the primitive double overload of writeNumber, so it must be
        // non-null; serializeNulls is ignored.
        writer.writeNumber(value);
    }

    /**
     * Empty because a bare number has no named fields.
     */
    @Override
    public void parseField(Double object, String fieldName, JsonParser reader)
            throws IOException {
    }

    @Override
    public Double parse(JsonParser reader) throws IOException {
        if (reader.getCurrentToken() == JsonToken.VALUE_NULL) {
            return null;
        } else {
            return reader.getDoubleValue();
        }
    }
}
