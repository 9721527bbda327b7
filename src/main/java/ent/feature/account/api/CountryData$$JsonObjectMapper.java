/*
 * Converts CountryData to and from JSON with a streaming Jackson parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks the fields of one object and delegates each to
 * parseField. serialize writes only non-null fields, so output read back through parse leaves the
 * absent keys null.
 */
package ent.feature.account.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON mapping for CountryData: "code", "name" and "regions" (an array of names).
 */
public final class CountryData$$JsonObjectMapper extends JsonMapper<CountryData> {

    @Override
    public CountryData parse(JsonParser parser) throws IOException {
        CountryData instance = new CountryData();
        // A fresh parser has no current token yet. Advancing once lets the same method work
        // whether the caller has already positioned the parser on the object or not.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass reads a field name, moves onto its value and lets parseField consume it.
            // skipChildren then jumps over any object or array value that parseField ignored, so
            // unknown keys with nested values don't derail the loop.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                parseField(instance, fieldName, parser);
                parser.skipChildren();
            }
            return instance;
        }
        // A non-object value, such as null or an array, is skipped whole and yields null.
        parser.skipChildren();
        return null;
    }

    @Override
    public void parseField(CountryData instance, String fieldName, JsonParser parser) throws IOException {
        if ("code".equals(fieldName)) {
            instance.code = parser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = parser.getValueAsString(null);
        } else if ("regions".equals(fieldName)) {
            // Any non-array value, JSON null included, sets regions to null rather than to an
            // empty array. An empty [] gives a zero-length array, and a null element becomes a
            // null entry.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> regions = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    regions.add(parser.getValueAsString(null));
                }
                instance.regions = regions.toArray(new String[0]);
            } else {
                instance.regions = null;
            }
        }
    }

    @Override
    public void serialize(CountryData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Passing writeStartAndEnd as false lets a caller embed these fields inside an object it
        // has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.code != null) {
            generator.writeStringField("code", object.code);
        }
        if (object.name != null) {
            generator.writeStringField("name", object.name);
        }
        if (object.regions != null) {
            generator.writeArrayFieldStart("regions");
            for (String region : object.regions) {
                generator.writeString(region);
            }
            generator.writeEndArray();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
