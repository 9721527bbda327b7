/*
 * Maps the JSON of one featured stream entry onto KapusoListData and back. parse reads one object
 * key by key and passes each value to parseField, which stores text keys as strings and numeric
 * flags as bytes. serialize writes the same thirteen keys, reading most of them through the class
 * getters. The mapper has no fields, so one instance can serve every call.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KapusoListData$$JsonObjectMapper extends JsonMapper<KapusoListData>
{

    public KapusoListData$$JsonObjectMapper()
    {
    }

    @Override
    public KapusoListData parse(JsonParser jsonparser)
        throws IOException
    {
        KapusoListData kapusolistdata = new KapusoListData();
        // Advancing when no token is current lets this method start either on a fresh parser or on
        // a value a parent mapper has already reached.
        if (jsonparser.currentToken() == null)
            jsonparser.nextToken();
        // A non-object value, including a JSON null, is skipped and parse returns null, so callers
        // such as the stream mapper must expect a null result.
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
            parseField(kapusolistdata, s, jsonparser);
            // Skips any array or object that parseField left unread, so an unknown key with a
            // nested value does not throw the loop off its next field name.
            jsonparser.skipChildren();
        } while (true);
        return kapusolistdata;
    }

    @Override
    public void parseField(KapusoListData kapusolistdata, String s, JsonParser jsonreader)
        throws IOException
    {
        if ("auto_hide_date".equals(s))
        {
            // getValueAsString(null) yields null for a JSON null or a nested value, and the text
            // form of numbers and booleans.
            kapusolistdata.autoHideDate = jsonreader.getValueAsString(null);
            return;
        }
        if ("auto_hide_date_flag".equals(s))
        {
            // Each byte field takes getValueAsInt, which is 0 when the value cannot be read as a
            // number, and keeps only the low eight bits, so 200 is stored as -56.
            kapusolistdata.autoHideDateFlag = (byte)jsonreader.getValueAsInt();
            return;
        }
        if ("dailymotion".equals(s))
        {
            kapusolistdata.dailymotion = jsonreader.getValueAsString(null);
            return;
        }
        if ("description".equals(s))
        {
            kapusolistdata.description = jsonreader.getValueAsString(null);
            return;
        }
        if ("dm_selected".equals(s))
        {
            kapusolistdata.dmSelected = (byte)jsonreader.getValueAsInt();
            return;
        }
        if ("image".equals(s))
        {
            kapusolistdata.image = jsonreader.getValueAsString(null);
            return;
        }
        if ("keywords".equals(s))
        {
            kapusolistdata.keywords = jsonreader.getValueAsString(null);
            return;
        }
        if ("lead".equals(s))
        {
            kapusolistdata.lead = jsonreader.getValueAsString(null);
            return;
        }
        if ("image_orientation".equals(s))
        {
            kapusolistdata.imageOrientation = (byte)jsonreader.getValueAsInt();
            return;
        }
        if ("percentage".equals(s))
        {
            kapusolistdata.percentage = (byte)jsonreader.getValueAsInt();
            return;
        }
        if ("status".equals(s))
        {
            kapusolistdata.status = (byte)jsonreader.getValueAsInt();
            return;
        }
        if ("title".equals(s))
        {
            kapusolistdata.title = jsonreader.getValueAsString(null);
            return;
        }
        // Keys that match none of the branches are ignored.
        if ("youtube".equals(s))
            kapusolistdata.youtube = jsonreader.getValueAsString(null);
    }

    @Override
    public void serialize(KapusoListData kapusolistdata, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // Passing false omits the braces so a caller can write these fields inside an object it
        // opened itself.
        if (flag)
            jsongenerator.writeStartObject();
        // String keys are written only when non-null, so a null stays absent and parses back as
        // null.
        if (kapusolistdata.getAutoHideDate() != null)
            jsongenerator.writeStringField("auto_hide_date", kapusolistdata.getAutoHideDate());
        // Byte keys are always written, so a flag that was absent and parsed as 0 comes back out
        // as 0.
        jsongenerator.writeNumberField("auto_hide_date_flag", kapusolistdata.autoHideDateFlag);
        if (kapusolistdata.getDailymotion() != null)
            jsongenerator.writeStringField("dailymotion", kapusolistdata.getDailymotion());
        if (kapusolistdata.getDescription() != null)
            jsongenerator.writeStringField("description", kapusolistdata.getDescription());
        jsongenerator.writeNumberField("dm_selected", kapusolistdata.getDmSelected());
        // getImage returns the bare image name, not getImageUrl, so the written value parses back
        // into the same field unchanged.
        if (kapusolistdata.getImage() != null)
            jsongenerator.writeStringField("image", kapusolistdata.getImage());
        if (kapusolistdata.keywords != null)
            jsongenerator.writeStringField("keywords", kapusolistdata.keywords);
        if (kapusolistdata.getLead() != null)
            jsongenerator.writeStringField("lead", kapusolistdata.getLead());
        jsongenerator.writeNumberField("image_orientation", kapusolistdata.getImageOrientation());
        jsongenerator.writeNumberField("percentage", kapusolistdata.getPercentage());
        jsongenerator.writeNumberField("status", kapusolistdata.getStatus());
        if (kapusolistdata.getTitle() != null)
            jsongenerator.writeStringField("title", kapusolistdata.getTitle());
        if (kapusolistdata.getYoutube() != null)
            jsongenerator.writeStringField("youtube", kapusolistdata.getYoutube());
        if (flag)
            jsongenerator.writeEndObject();
    }
}
