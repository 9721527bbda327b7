package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public class StringAdapter extends JsonMapper<String> {

    @Override
    public void serialize(String value, JsonGenerator writer, boolean serializeNulls)
            throws IOException {
        writer.writeString(value);
    }

    @Override
    public void parseField(String object, String fieldName, JsonParser reader)
            throws IOException {
    }

    @Override
    public String parse(JsonParser reader) throws IOException {
        // Unlike the numeric adapters there is no VALUE_NULL check; a null token goes straight to
        // reader.getText().
        return reader.getText();
    }
}
