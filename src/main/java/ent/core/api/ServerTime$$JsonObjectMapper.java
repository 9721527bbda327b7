/*
 * Reads and writes ServerTime, converting its "server_time" field with DateTimeConverter. The
 * value therefore uses the yyyy-MM-dd HH:mm:ss pattern in that converter's fixed zone. parse moves
 * a fresh stream to its first token, returns null for non-object input and passes each field to
 * parseField. Fields other than server_time are skipped.
 */
package ent.core.api;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ServerTime$$JsonObjectMapper extends com.bluelinelabs.logansquare.JsonMapper<ServerTime>
{
    /**
     * One converter instance, shared by all parses and writes.
     */
    protected static final DateTimeConverter dateTimeConverter = new DateTimeConverter();

    @Override
    public ServerTime parse(JsonParser jsonParser) throws IOException
    {
        ServerTime instance = new ServerTime();
        if (jsonParser.getCurrentToken() == null)
        {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ServerTime instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("server_time".equals(fieldName))
        {
            instance.serverTime = dateTimeConverter.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ServerTime object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            jsonGenerator.writeStartObject();
        }
        // The true flag asks the converter to write the field name along with the value. No null
        // check is made here, so null handling is left to the converter.
        dateTimeConverter.serialize(object.serverTime, "server_time", true, jsonGenerator);
        if (writeStartAndEnd)
        {
            jsonGenerator.writeEndObject();
        }
    }
}
