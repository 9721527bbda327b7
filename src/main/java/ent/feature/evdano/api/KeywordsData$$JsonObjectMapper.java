/*
 * Reads and writes the keywords response, a JSON object whose only used key is keywords. parse
 * walks the object's keys, parseField stores the keywords text, and serialize writes it back only
 * when it is non-null.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KeywordsData$$JsonObjectMapper extends JsonMapper<KeywordsData>
{

    public KeywordsData$$JsonObjectMapper()
    {
    }

    @Override
    public KeywordsData parse(JsonParser jsonparser)
        throws IOException
    {
        KeywordsData keywordsdata = new KeywordsData();
        if (jsonparser.currentToken() == null)
            jsonparser.nextToken();
        // Returns null for any top-level value that is not an object.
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
            parseField(keywordsdata, s, jsonparser);
            // If keywords holds an array or object, parseField stores null and this call skips the
            // nested value; unknown keys with nested values are passed over the same way.
            jsonparser.skipChildren();
        } while (true);
        return keywordsdata;
    }

    @Override
    public void parseField(KeywordsData keywordsdata, String s, JsonParser jsonreader)
        throws IOException
    {
        if ("keywords".equals(s))
            keywordsdata.keywords = jsonreader.getValueAsString(null);
    }

    @Override
    public void serialize(KeywordsData keywordsdata, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // With flag false the caller supplies the surrounding braces.
        if (flag)
            jsongenerator.writeStartObject();
        if (keywordsdata.getKeywords() != null)
            jsongenerator.writeStringField("keywords", keywordsdata.getKeywords());
        if (flag)
            jsongenerator.writeEndObject();
    }
}
