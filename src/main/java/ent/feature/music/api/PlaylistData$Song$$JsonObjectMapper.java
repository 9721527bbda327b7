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
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    if (jsonParser.M() != JsonToken.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.H();
      jsonParser.D0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.F0();
    }
    // Runs after all fields are read, so url uses the parsed audio_file; url itself is never read
    // from or written to JSON.
    instance.buildUrl();
    return instance;
  }

  @Override
  public void parseField(PlaylistData.Song instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are snake_case and the title comes from "song_title"; unknown keys are ignored.
    if ("artist_name".equals(fieldName)) {
        instance.artistName = jsonParser.y0(null);
    }
    else if ("audio_file".equals(fieldName)) {
        instance.audioFile = jsonParser.y0(null);
    }
    else if ("id".equals(fieldName)) {
        // id stays 0 when the key is absent.
        instance.id = jsonParser.d0();
    }
    else if ("song_title".equals(fieldName)) {
        instance.title = jsonParser.y0(null);
    }
  }

  @Override
  public void serialize(PlaylistData.Song object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.S();
    }
    if (object.getArtistName() != null) {
      jsonGenerator.X("artist_name", object.getArtistName());
    }
    if (object.audioFile != null) {
      jsonGenerator.X("audio_file", object.audioFile);
    }
    // id is always written, even 0; null string fields are omitted.
    jsonGenerator.N("id", object.getId());
    if (object.getTitle() != null) {
      jsonGenerator.X("song_title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
