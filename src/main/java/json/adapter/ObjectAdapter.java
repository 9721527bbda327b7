/*
 * Maps any JSON value to a plain Java value and back. serialize picks a writer call by runtime
 * type, sending lists and maps to the mappers LoganSquare returns for List.class and Map.class and
 * anything else to the mapper for the value's own class. parse switches on the reader's current
 * token, again sending objects and arrays to the Map and List mappers and reading scalars
 * directly.
 */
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

        // A null value writes a JSON null whatever serializeNulls says.
        if (value == null) {
            writer.writeNull();
            return;
        }

        // Boxed types not listed here, such as Short or BigDecimal, fall through to the class
        // lookup at the end.
        if (value instanceof String) {
            writer.writeString((String) value);

        } else if (value instanceof Integer) {
            writer.writeNumber((Integer) value);

        } else if (value instanceof Long) {
            writer.writeNumber((Long) value);

        } else if (value instanceof Float) {
            writer.writeNumber((Float) value);

        } else if (value instanceof Double) {
            writer.writeNumber((Double) value);

        } else if (value instanceof Boolean) {
            writer.writeBoolean((Boolean) value);

        } else if (value instanceof List) {
            // serializeNulls is forwarded to the list and map mappers.
            LoganSquare.mapperFor(List.class).serialize((List) value, writer, serializeNulls);

        } else if (value instanceof Map) {
            LoganSquare.mapperFor(Map.class).serialize((Map) value, writer, serializeNulls);

        } else {

            JsonMapper baseAdapter = LoganSquare.mapperFor(value.getClass());

            // When the lookup yields null, nothing at all is written for the value.
            if (baseAdapter != null) {
                // The nested adapter always receives false; the outer serializeNulls only decides
                // whether the surrounding writer.writeStartObject() and writer.writeEndObject() calls are made.
                if (serializeNulls) {
                    writer.writeStartObject();
                }
                baseAdapter.serialize(value, writer, false);
                if (serializeNulls) {
                    writer.writeEndObject();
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
        // Starts from the token the reader is already on, so the caller must have advanced the
        // reader to the value.
        return parseJsonValue(reader.getCurrentToken(), reader);
    }

    private Object parseJsonValue(JsonToken token, JsonParser reader) throws IOException {
        Object holder;
        // Switching on a null token, as before the first nextToken call, throws
        // NullPointerException.
        switch (token) {
            case START_OBJECT:
                holder = LoganSquare.mapperFor(Map.class).parse(reader);
                break;
            case START_ARRAY:
                holder = LoganSquare.mapperFor(List.class).parse(reader);
                break;
            case VALUE_EMBEDDED_OBJECT:
                // An embedded object token is read the same way as START_OBJECT, through the Map
                // mapper.
                holder = LoganSquare.mapperFor(Map.class).parse(reader);
                break;
            case VALUE_STRING:
                holder = reader.getText();
                break;
            case VALUE_NUMBER_INT:
                // Every JSON integer comes back as a Long, so serializing Integer 5 and parsing it
                // again gives Long 5L.
                holder = reader.getLongValue();
                break;
            case VALUE_NUMBER_FLOAT:
                // Likewise every fractional number comes back as a Double, so a Float loses its
                // type on a round trip.
                holder = reader.getDoubleValue();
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
            default:
                // Reached for END_OBJECT, END_ARRAY, FIELD_NAME and any other token not matched
                // above.
                throw new RuntimeException("Invalid json token encountered: " + reader.getCurrentToken());
        }
        return holder;
    }
}
