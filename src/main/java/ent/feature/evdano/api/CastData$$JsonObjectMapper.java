/*
 * Reads and writes CastData as JSON objects with the keys artist_name and thumbnail, using
 * Jackson's streaming parser and generator. parse walks one object key by key and hands each value
 * to parseField. Only after every key is read does it call buildImageUrl, so the derived image
 * address sees the final thumbnail. serialize writes only the fields that are non-null.
 */
package ent.feature.evdano.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CastData$$JsonObjectMapper extends JsonMapper<CastData> {
    
    @Override
    public CastData parse(JsonParser jsonParser) throws IOException {
        CastData instance = new CastData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, including JSON null, is skipped whole and yields null
        // rather than an empty CastData.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField ignores unknown keys; skipChildren then steps over any nested object or
            // array they hold, so the loop resumes at the next key or the closing brace.
            jsonParser.skipChildren();
        }
        instance.buildImageUrl();
        return instance;
    }
    
    @Override
    public void parseField(CastData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("artist_name".equals(fieldName)) {
            instance.artistName = jsonParser.getValueAsString(null);
            return;
        }
        if ("thumbnail".equals(fieldName)) {
            instance.thumbnail = jsonParser.getValueAsString(null);
            return;
        }
    }
    
    
    @Override
    public void serialize(CastData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        if (object.getArtistName() != null) {
            jsonGenerator.writeStringField("artist_name", object.getArtistName());
        }
        if (object.getThumbnail() != null) {
            jsonGenerator.writeStringField("thumbnail", object.getThumbnail());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
    
}
