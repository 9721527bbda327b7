package json.adapter;

import d9.b_2;
import java.io.IOException;
import tb.d_2;
import tb.f_2;
import tb.h_2;

public class FloatAdapter extends b_2<Float> {

    @Override
    public void serialize(Float value, d_2 writer, boolean serializeNulls)
            throws IOException {
        writer.y(value);
    }

    @Override
    public void parseField(Float object, String fieldName, f_2 reader) throws IOException {
    }

    @Override
    public Float parse(f_2 reader) throws IOException {
        // A VALUE_NULL token returns null instead of 0f, so auto-unboxing at the call site can
        // throw.
        if (reader.M() == h_2.VALUE_NULL) {
            return null;
        } else {
            return reader.Q();
        }
    }
}
