package ent.feature.music.api;

/**
 * Content type of a music entry's classification (0 article, 1 gallery, 2 video): the music story
 * screens' content type and the MIME subtype its VIEW intent carries. Any other classification has none (null), which marks the entry invalid.
 */
public final class MusicSectionPaths {

    private MusicSectionPaths() {
    }

    public static String pathFor(byte classification) {
        switch (classification) {
            case 0: return "music.article";
            case 1: return "music.gallery";
            case 2: return "music.video";
            default: return null;
        }
    }

    public static String forClassification(byte classification) {
        return pathFor(classification);
    }
}
