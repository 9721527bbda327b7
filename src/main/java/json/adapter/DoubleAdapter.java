package json.adapter;

import d9.b_2;
import java.io.IOException;
import tb.d_2;
import tb.f_2;
import tb.h_2;

public class DoubleAdapter extends b_2<Double> {

    @Override
    public void serialize(Double value, d_2 writer, boolean serializeNulls)
            throws IOException {
        writer.w(value);
    }

    @Override
    public void parseField(Double object, String fieldName, f_2 reader)
            throws IOException {
    }

    @Override
    public Double parse(f_2 reader) throws IOException {
        // VALUE_NULL gives a null Double, never 0.0; unboxing the result without a check throws
        // NullPointerException.
        if (reader.M() == h_2.VALUE_NULL) {
            return null;
        } else {
            return reader.N();
        }
    }
}
