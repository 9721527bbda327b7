package json.adapter;

import d9.b_2;
import d9.c_2;
import java.io.IOException;
import java.util.Map;
import tb.d_2;
import tb.f_2;

public class MapAdapter extends b_2<Map<String, Object>> {

    @Override
    public void serialize(Map<String, Object> values, d_2 writer, boolean serializeNulls)
            throws IOException {
        // As with lists, serializeNulls is not forwarded; the map goes through the two-argument
        // call on c_2.e(Object.class).
        c_2.e(Object.class).serialize(values, writer);
    }

    @Override
    public void parseField(Map<String, Object> object, String fieldName, f_2 reader)
            throws IOException {
    }

    @Override
    public Map<String, Object> parse(f_2 reader) throws IOException {
        return c_2.e(Object.class).parseMap(reader);
    }
}
