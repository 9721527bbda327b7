/*
 * Plain holder for one artist photo, filled by its JSON mapper.
 */
package ent.feature.music.api;

class ArtistPhotoData {
    public String image;

    public byte imageOrientation;

    public byte percentage;

    public String backgroundPosition;
}
