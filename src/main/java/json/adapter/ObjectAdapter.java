package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class ObjectAdapter extends JsonMapper<Object> {

    @Override
    public void serialize(Object value, JsonGenerator writer, boolean serializeNulls)
            throws IOException {

        // Must come first: null fails every instanceof test and would reach value.getClass() in
        // the fallback, throwing NullPointerException.
        if (value == null) {
            writer.s();
            return;
        }

        if (value instanceof String) {
            writer.W((String) value);

        } else if (value instanceof Integer) {
            writer.D((Integer) value);

        } else if (value instanceof Long) {
            writer.H((Long) value);

        } else if (value instanceof Float) {
            writer.y((Float) value);

        } else if (value instanceof Double) {
            writer.w((Double) value);

        } else if (value instanceof Boolean) {
            writer.d((Boolean) value);

        } else if (value instanceof List) {
            LoganSquare.e(List.class).serialize((List) value, writer, serializeNulls);

        } else if (value instanceof Map) {
            LoganSquare.e(Map.class).serialize((Map) value, writer, serializeNulls);

        } else {

            // Other types use the adapter looked up by runtime class; if that lookup gives null,
            // nothing at all is written for the value.
            JsonMapper baseAdapter = LoganSquare.e(value.getClass());

            if (baseAdapter != null) {
                // The nested adapter always receives false; the outer serializeNulls only decides
                // whether the surrounding writer.S() and writer.k() calls are made.
                if (serializeNulls) {
                    writer.S();
                }
                baseAdapter.serialize(value, writer, false);
                if (serializeNulls) {
                    writer.k();
                }
            }
        }
    }

    @Override
    public void parseField(Object object, String fieldName, JsonParser reader)
            throws IOException {
    }

    @Override
    public Object parse(JsonParser reader) throws IOException {
        return parseJsonValue(reader.M(), reader);
    }

    private Object parseJsonValue(JsonToken token, JsonParser reader) throws IOException {
        Object holder;
        switch (token) {
            case START_OBJECT:
                holder = LoganSquare.e(Map.class).parse(reader);
                break;
            case START_ARRAY:
                holder = LoganSquare.e(List.class).parse(reader);
                break;
            case VALUE_EMBEDDED_OBJECT:
                holder = LoganSquare.e(Map.class).parse(reader);
                break;
            case VALUE_STRING:
                holder = reader.W();
                break;
            // Integers are read the same way LongAdapter reads them, so a parsed 5 comes back as a
            // Long, not an Integer.
            case VALUE_NUMBER_INT:
                holder = reader.S();
                break;
            case VALUE_NUMBER_FLOAT:
                holder = reader.N();
                break;
            case VALUE_TRUE:
                holder = true;
                break;
            case VALUE_FALSE:
                holder = false;
                break;
            case VALUE_NULL:
                holder = null;
                break;
            // Any token not listed ends parsing with an unchecked RuntimeException rather than an
            // IOException.
            default:
                throw new RuntimeException("Invalid json token encountered: " + reader.M());
        }
        return holder;
    }
}
