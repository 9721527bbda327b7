/*
 * Maps a JSON object to a Map<String, Object> by delegating both directions to the mapper
 * LoganSquare returns for Object.class, in the same way as the list adapter.
 */
package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.Map;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public class MapAdapter extends JsonMapper<Map<String, Object>> {

    @Override
    public void serialize(Map<String, Object> values, JsonGenerator writer, boolean serializeNulls)
            throws IOException {
        // As with lists, serializeNulls is not forwarded; the map goes through the two-argument
        // call on LoganSquare.mapperFor(Object.class).
        LoganSquare.mapperFor(Object.class).serialize(values, writer);
    }

    /**
     * Empty: the map is built whole by parse, not field by field.
     */
    @Override
    public void parseField(Map<String, Object> object, String fieldName, JsonParser reader)
            throws IOException {
    }

    @Override
    public Map<String, Object> parse(JsonParser reader) throws IOException {
        // Delegates object reading to the parseMap method of the Object mapper, which yields the
        // String-keyed map.
        return LoganSquare.mapperFor(Object.class).parseMap(reader);
    }
}
