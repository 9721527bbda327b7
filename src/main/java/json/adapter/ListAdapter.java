package json.adapter;

import d9.b_2;
import d9.c_2;
import java.io.IOException;
import java.util.List;
import tb.d_2;
import tb.f_2;

public class ListAdapter extends b_2<List<Object>> {

    @Override
    public void serialize(List<Object> values, d_2 writer, boolean serializeNulls)
            throws IOException {
        // The two-argument serialize is used, so the serializeNulls flag passed in here is dropped
        // for the whole list.
        c_2.e(Object.class).serialize(values, writer);
    }

    @Override
    public void parseField(List<Object> object, String fieldName, f_2 reader)
            throws IOException {
    }

    @Override
    public List<Object> parse(f_2 reader) throws IOException {
        return c_2.e(Object.class).parseList(reader);
    }

}
