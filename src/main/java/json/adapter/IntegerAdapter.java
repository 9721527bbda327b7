package json.adapter;

import d9.b_2;
import java.io.IOException;
import tb.d_2;
import tb.f_2;
import tb.h_2;

public class IntegerAdapter extends b_2<Integer> {

    @Override
    public void serialize(Integer value, d_2 writer, boolean serializeNulls)
            throws IOException {
        writer.D(value);
    }

    @Override
    public void parseField(Integer object, String fieldName, f_2 reader)
            throws IOException {
    }

    @Override
    public Integer parse(f_2 reader) throws IOException {
        // Null tokens come back as a null Integer, not 0, keeping an absent value distinct from
        // zero.
        if (reader.M() == h_2.VALUE_NULL) {
            return null;
        } else {
            return reader.R();
        }
    }
}
