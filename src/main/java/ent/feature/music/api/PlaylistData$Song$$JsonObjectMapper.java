/*
 * Converts a song JSON object to and from PlaylistData.Song, reading four keys into fields and
 * writing them back. After parsing, it calls buildUrl so the derived url is set from the audio
 * file value.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PlaylistData$Song$$JsonObjectMapper extends JsonMapper<PlaylistData.Song> {

  @Override
  public PlaylistData.Song parse(JsonParser jsonParser) throws IOException {
    PlaylistData.Song instance = new PlaylistData.Song();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each key is read, the parser moves onto its value, and skipChildren discards any nested
    // value under a key that parseField ignores.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // This runs only after the loop, so audioFile is already set wherever "audio_file" appeared in
    // the object.
    instance.buildUrl();
    return instance;
  }

  @Override
  public void parseField(PlaylistData.Song instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("artist_name".equals(fieldName)) {
        // getValueAsString(null) gives null for a JSON null or a non-scalar value.
        instance.artistName = jsonParser.getValueAsString(null);
    }
    else if ("audio_file".equals(fieldName)) {
        instance.audioFile = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
        // A missing "id" leaves 0, and a value that cannot be read as an int also yields 0.
        instance.id = jsonParser.getValueAsInt();
    }
    else if ("song_title".equals(fieldName)) {
        instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlaylistData.Song object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getArtistName() != null) {
      jsonGenerator.writeStringField("artist_name", object.getArtistName());
    }
    if (object.audioFile != null) {
      jsonGenerator.writeStringField("audio_file", object.audioFile);
    }
    // id has no null check, so a song whose input lacked an id is written with 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("song_title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
