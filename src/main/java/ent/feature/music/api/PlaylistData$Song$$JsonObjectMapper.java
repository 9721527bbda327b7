package ent.feature.music.api;

import d9.b_2;

import java.io.IOException;

import tb.d_2;
import tb.f_2;
import tb.h_2;

public final class PlaylistData$Song$$JsonObjectMapper extends b_2<PlaylistData.Song> {

  @Override
  public PlaylistData.Song parse(f_2 jsonParser) throws IOException {
    PlaylistData.Song instance = new PlaylistData.Song();
    if (jsonParser.M() == null) {
      jsonParser.D0();
    }
    if (jsonParser.M() != h_2.START_OBJECT) {
      jsonParser.F0();
      return null;
    }
    while (jsonParser.D0() != h_2.END_OBJECT) {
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
  public void parseField(PlaylistData.Song instance, String fieldName, f_2 jsonParser) throws IOException {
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
  public void serialize(PlaylistData.Song object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
