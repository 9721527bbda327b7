/*
 * Maps a JSON array to a List<Object> by handing all the work, in both directions, to whatever
 * mapper LoganSquare returns for Object.class.
 */
package json.adapter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.List;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public class ListAdapter extends JsonMapper<List<Object>> {

    @Override
    public void serialize(List<Object> values, JsonGenerator writer, boolean serializeNulls)
            throws IOException {
        // Uses the two-argument list overload, so serializeNulls is not forwarded.
        LoganSquare.mapperFor(Object.class).serialize(values, writer);
    }

    /**
     * Empty: the list is built whole by parse, not field by field.
     */
    @Override
    public void parseField(List<Object> object, String fieldName, JsonParser reader)
            throws IOException {
    }

    @Override
    public List<Object> parse(JsonParser reader) throws IOException {
        // Delegates array reading to the parseList method of the Object mapper.
        return LoganSquare.mapperFor(Object.class).parseList(reader);
    }

}
