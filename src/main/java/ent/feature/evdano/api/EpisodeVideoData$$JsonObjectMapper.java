/*
 * Converts EpisodeVideoData to and from JSON for LoganSquare. parse walks one object's keys and
 * hands each value to parseField, which sets the matching public field, while serialize writes the
 * same four keys back. Keys that match no branch are ignored, and the mapper holds no state
 * besides the object being filled or written.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EpisodeVideoData$$JsonObjectMapper extends JsonMapper<EpisodeVideoData>
{

    public EpisodeVideoData$$JsonObjectMapper()
    {
    }

    @Override
    public EpisodeVideoData parse(JsonParser jsonparser)
        throws IOException
    {
        EpisodeVideoData episodevideodata = new EpisodeVideoData();
        // A fresh parser has no current token yet; advancing first lets this method start either
        // on a new parser or on a value a parent mapper has already reached.
        if (jsonparser.currentToken() == null)
            jsonparser.nextToken();
        // A value that is not an object, such as a JSON null or an array, is skipped whole and
        // parse returns null rather than an empty object.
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
            parseField(episodevideodata, s, jsonparser);
            // After parseField the parser may still sit on the start of a nested object or array
            // it did not read; skipChildren moves past it so the next nextToken lands on a field
            // name or END_OBJECT.
            jsonparser.skipChildren();
        } while (true);
        return episodevideodata;
    }

    @Override
    public void parseField(EpisodeVideoData episodevideodata, String s, JsonParser jsonreader)
        throws IOException
    {
        if ("dailymotion".equals(s))
        {
            episodevideodata.dailymotionId = jsonreader.getValueAsString(null);
            return;
        }
        if ("geo_exception".equals(s))
        {
            // getValueAsInt gives 0 for values it cannot read as a number, and the byte cast keeps
            // only the low eight bits, so 300 is stored as 44.
            episodevideodata.geoException = (byte)jsonreader.getValueAsInt();
            return;
        }
        if ("default_player".equals(s))
        {
            episodevideodata.defaultPlayer = (byte)jsonreader.getValueAsInt();
            return;
        }
        if ("youtube".equals(s))
            episodevideodata.youtubeId = jsonreader.getValueAsString(null);
    }

    @Override
    public void serialize(EpisodeVideoData episodevideodata, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // Passing false lets a caller that has already opened an object write these fields inside
        // it.
        if (flag)
            jsongenerator.writeStartObject();
        if (episodevideodata.dailymotionId != null)
            jsongenerator.writeStringField("dailymotion", episodevideodata.dailymotionId);
        // The byte fields are written even when zero, whereas null ids are left out and parse back
        // as null.
        jsongenerator.writeNumberField("geo_exception", episodevideodata.geoException);
        jsongenerator.writeNumberField("default_player", episodevideodata.defaultPlayer);
        if (episodevideodata.youtubeId != null)
            jsongenerator.writeStringField("youtube", episodevideodata.youtubeId);
        if (flag)
            jsongenerator.writeEndObject();
    }
}
