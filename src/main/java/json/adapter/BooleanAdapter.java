package json.adapter;

import d9.b_2;
import java.io.IOException;
import tb.d_2;
import tb.f_2;
import tb.h_2;

public class BooleanAdapter extends b_2<Boolean> {

    @Override
    public void serialize(Boolean value, d_2 writer, boolean serializeNulls)
            throws IOException {
        writer.d(value);
    }

    @Override
    public void parseField(Boolean object, String fieldName, f_2 reader)
            throws IOException {
    }

    @Override
    public Boolean parse(f_2 reader) throws IOException {
        // A VALUE_NULL token yields null rather than false, so callers unboxing the result must
        // check for null first.
        if (reader.M() == h_2.VALUE_NULL) {
            return null;
        } else {
            return reader.y();
        }
    }
}
