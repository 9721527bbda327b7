/*
 * Holds a playlist: its album and its songs, where each song carries an id, title, audio file name
 * and artist. Equality and hashing cover these stored fields, and a song's url is derived by
 * buildUrl and left out of both.
 */
package ent.feature.music.api;

import java.util.Objects;

import java.util.Arrays;
import java.util.Locale;

public class PlaylistData {
    public static final Song[] EMPTY_SONGS = new Song[0];

    public AlbumData album;
    public Song[] songs;

    public AlbumData getAlbum() {
        return album;
    }

    public Song[] getSongs() {
        final Song[] songs = this.songs;
        // Never returns null; a missing songs array reads as the shared EMPTY_SONGS instance.
        return songs == null ? EMPTY_SONGS : songs;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaylistData data = (PlaylistData) o;
        // Compares the raw songs field, not getSongs, so a null array and an empty one are
        // unequal.
        return Objects.equals(album, data.album) &&
                Arrays.equals(songs, data.songs);
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(album);
        result = 31 * result + Arrays.hashCode(songs);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the album's title, or "Playlist[null]" when album is absent.
        return String.format(Locale.ROOT, "Playlist[%s]", album == null ? null : album.title);
    }

    public static class Song {
        public int id;
        public String title, audioFile, artistName;
        /**
         * Stays null until buildUrl runs.
         */
        public transient String url;

        public String getArtistName() {
            return artistName;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void buildUrl() {
            // Appends audioFile unchanged; when audioFile is null the string ends in the text
            // null.
            url = "https://songs.example/records/songs/" + audioFile;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Song song = (Song) o;
            return id == song.id &&
                    Objects.equals(title, song.title) &&
                    Objects.equals(audioFile, song.audioFile) &&
                    Objects.equals(artistName, song.artistName);
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-based combination. For id 7 with all strings null, each
            // Objects.hashCode gives 0, so the result is 7*31*31*31 = 208537.
            int result = id;
            result = 31 * result + Objects.hashCode(title);
            result = 31 * result + Objects.hashCode(audioFile);
            result = 31 * result + Objects.hashCode(artistName);
            return result;
        }
    }
}
