package json.adapter;

import d9.b_2;
import java.io.IOException;
import tb.d_2;
import tb.f_2;

public class StringAdapter extends b_2<String> {

    @Override
    public void serialize(String value, d_2 writer, boolean serializeNulls)
            throws IOException {
        writer.W(value);
    }

    @Override
    public void parseField(String object, String fieldName, f_2 reader)
            throws IOException {
    }

    @Override
    public String parse(f_2 reader) throws IOException {
        // Unlike the numeric adapters there is no VALUE_NULL check; a null token goes straight to
        // reader.W().
        return reader.W();
    }
}
