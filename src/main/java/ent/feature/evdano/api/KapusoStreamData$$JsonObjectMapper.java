/*
 * Parses and writes the featured stream response, an object with a status string and a nested
 * kapuso_stream object. parse drives the key loop, and parseField hands the nested object to the
 * KapusoListData mapper. That mapper's own key loop stops on the nested closing brace, so the
 * outer loop can go on.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KapusoStreamData$$JsonObjectMapper extends JsonMapper<KapusoStreamData>
{

    /**
     * Looked up once when the class loads and shared by parse and serialize.
     */
    private static final JsonMapper<KapusoListData> KAPUSO_LIST_DATA_MAPPER = LoganSquare.mapperFor(KapusoListData.class);

    public KapusoStreamData$$JsonObjectMapper()
    {
    }

    @Override
    public KapusoStreamData parse(JsonParser jsonparser)
        throws IOException
    {
        KapusoStreamData kapusostreamdata = new KapusoStreamData();
        if (jsonparser.currentToken() == null)
            jsonparser.nextToken();
        if (jsonparser.currentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        do
        {
            if (jsonparser.nextToken() == JsonToken.END_OBJECT)
                break;
            String s = jsonparser.currentName();
            jsonparser.nextToken();
            parseField(kapusostreamdata, s, jsonparser);
            // After a nested parse the parser sits on END_OBJECT, where skipChildren does nothing.
            jsonparser.skipChildren();
        } while (true);
        return kapusostreamdata;
    }

    @Override
    public void parseField(KapusoStreamData kapusostreamdata, String s, JsonParser jsonreader)
        throws IOException
    {
        if ("kapuso_stream".equals(s))
        {
            // The nested parse returns null when the value is not an object, which leaves
            // kapusoStream null.
            kapusostreamdata.kapusoStream = KAPUSO_LIST_DATA_MAPPER.parse(jsonreader);
            return;
        }
        if ("status".equals(s))
            kapusostreamdata.status = jsonreader.getValueAsString(null);
    }

    @Override
    public void serialize(KapusoStreamData kapusostreamdata, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        if (flag)
            jsongenerator.writeStartObject();
        if (kapusostreamdata.kapusoStream != null)
        {
            jsongenerator.writeFieldName("kapuso_stream");
            // true makes the nested mapper open and close its own braces after the field name.
            KAPUSO_LIST_DATA_MAPPER.serialize(kapusostreamdata.kapusoStream, jsongenerator, true);
        }
        if (kapusostreamdata.status != null)
            jsongenerator.writeStringField("status", kapusostreamdata.status);
        if (flag)
            jsongenerator.writeEndObject();
    }
}
