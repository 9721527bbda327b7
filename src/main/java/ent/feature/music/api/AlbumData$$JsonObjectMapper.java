/*
 * Reads and writes AlbumData as JSON with a Jackson streaming parser and generator. parse walks
 * one object field by field and hands each value to parseField. It then calls buildUrl, so the
 * derived image URL is set only after main_image has been read. serialize writes the four fields
 * back and leaves out null strings.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AlbumData$$JsonObjectMapper extends JsonMapper<AlbumData> {
    @Override
    public AlbumData parse(final JsonParser jsonParser) throws IOException {
        final AlbumData instance = new AlbumData();

        // At the start of a stream no token is current yet, so one is read; any input other than
        // an object is skipped and yields null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();

            return null;
        }

        // Each pass reads a field name, moves to its value and lets parseField copy it;
        // skipChildren then passes over nested objects or arrays, including those of unknown keys,
        // so the loop stays at this object's own level.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jsonParser.getCurrentName();

            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);

            jsonParser.skipChildren();
        }

        instance.buildUrl();

        return instance;
    }

    @Override
    public void parseField(final AlbumData instance, final String fieldName, final JsonParser jsonParser) throws IOException {
        if ("artist_name".equals(fieldName)) {
            instance.artistName = jsonParser.getValueAsString(null);
        } else if ("main_image".equals(fieldName)) {
            instance.mainImage = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // getValueAsInt gives 0 for a value it cannot convert.
            instance.id = jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(final AlbumData object, final JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
        if (writeStart) {
            jsonGenerator.writeStartObject();
        }

        if (object.getArtistName() != null) {
            jsonGenerator.writeStringField("artist_name", object.getArtistName());
        }

        if (object.mainImage != null) {
            jsonGenerator.writeStringField("main_image", object.mainImage);
        }

        // id is always written, even when it is 0, because an int cannot be null.
        jsonGenerator.writeNumberField("id", object.getId());

        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }

        if (writeStart) {
            jsonGenerator.writeEndObject();
        }
    }
}
