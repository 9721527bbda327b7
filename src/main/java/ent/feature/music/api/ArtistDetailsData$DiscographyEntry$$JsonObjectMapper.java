/*
 * Maps ArtistDetailsData.DiscographyEntry, which holds a title and a year, to and from JSON,
 * reading and writing both fields directly with no nested mappers.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistDetailsData$DiscographyEntry$$JsonObjectMapper extends JsonMapper<ent.feature.music.api.ArtistDetailsData.DiscographyEntry> {

  @Override
  public ent.feature.music.api.ArtistDetailsData.DiscographyEntry parse(JsonParser jsonParser) throws IOException {
    ent.feature.music.api.ArtistDetailsData.DiscographyEntry instance = new ent.feature.music.api.ArtistDetailsData.DiscographyEntry();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and yields null; parse steps onto the first token
    // first if none has been read yet.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array found under an unknown key or in place of a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ent.feature.music.api.ArtistDetailsData.DiscographyEntry instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("year".equals(fieldName)) {
      // A missing year stays 0, and one that cannot be read as a number becomes 0.
      instance.year = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ent.feature.music.api.ArtistDetailsData.DiscographyEntry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null title is left out of the output.
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // year is always written, so an entry parsed without a year writes back "year": 0.
    jsonGenerator.writeNumberField("year", object.getYear());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
