package json.adapter;

import d9.b_2;
import java.io.IOException;
import tb.d_2;
import tb.f_2;
import tb.h_2;

public class LongAdapter extends b_2<Long> {

    @Override
    public void serialize(Long value, d_2 writer, boolean serializeNulls)
            throws IOException {
        writer.H(value);
    }

    @Override
    public void parseField(Long object, String fieldName, f_2 reader) throws IOException {
    }

    @Override
    public Long parse(f_2 reader) throws IOException {
        // VALUE_NULL maps to null, so a missing number is not confused with 0L.
        if (reader.M() == h_2.VALUE_NULL) {
            return null;
        } else {
            return reader.S();
        }
    }
}
