/*
 * Converts a playlist JSON object to and from PlaylistData with a streaming Jackson parser and
 * generator. parse walks the keys and hands each to parseField, which fills album from "data" and
 * songs from "songs" through the AlbumData and Song mappers, and serialize writes those two keys
 * back.
 */
package ent.feature.music.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PlaylistData$$JsonObjectMapper extends JsonMapper<PlaylistData> {
  private static final JsonMapper<PlaylistData.Song> ENT_FEATURE_MUSIC_API_PLAYLISTDATA_SONG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlaylistData.Song.class);
  private static final JsonMapper<AlbumData> ENT_FEATURE_MUSIC_API_ALBUMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AlbumData.class);

  @Override
  public PlaylistData parse(JsonParser jsonParser) throws IOException {
    PlaylistData instance = new PlaylistData();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and yields null, not an empty PlaylistData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array value of an unrecognised key so the loop resumes at the next
      // key; it does nothing when parseField already consumed the value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlaylistData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
        instance.album = ENT_FEATURE_MUSIC_API_ALBUMDATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("songs".equals(fieldName)) {
      // A "songs" value that is not an array, including JSON null, leaves songs null.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.songs = null;
        return;
      }
      java.util.ArrayList<PlaylistData.Song> collection = new java.util.ArrayList<PlaylistData.Song>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        PlaylistData.Song song = ENT_FEATURE_MUSIC_API_PLAYLISTDATA_SONG__JSONOBJECTMAPPER.parse(jsonParser);
        collection.add(song);
      }
      instance.songs = collection.toArray(new PlaylistData.Song[collection.size()]);
    }
  }

  @Override
  public void serialize(PlaylistData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAlbum() != null) {
      jsonGenerator.writeFieldName("data");
      ENT_FEATURE_MUSIC_API_ALBUMDATA__JSONOBJECTMAPPER.serialize(object.getAlbum(), jsonGenerator, true);
    }
    // getSongs substitutes an empty array for null, so this branch always runs and a playlist
    // without songs is written as an empty array.
    PlaylistData.Song[] songs = object.getSongs();
    if (songs != null) {
      jsonGenerator.writeFieldName("songs");
      jsonGenerator.writeStartArray();
      for (PlaylistData.Song song : songs) {
        if (song != null) {
          ENT_FEATURE_MUSIC_API_PLAYLISTDATA_SONG__JSONOBJECTMAPPER.serialize(song, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
