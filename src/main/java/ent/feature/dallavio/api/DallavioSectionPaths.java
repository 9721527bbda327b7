package ent.feature.dallavio.api;

/**
 * Content type of a listing entry's category (0 article, 1 gallery, 2 video, 16 profile page): the
 * MIME subtype its VIEW intent and its bookmark carry.
 */
public final class DallavioSectionPaths {

    private DallavioSectionPaths() {
    }

    public static String thumbnailUrlFor(byte categoryId) {
        switch (categoryId) {
            case 0: return "article";
            case 1: return "gallery";
            case 2: return "video";
            case 16: return "profile";
            default: return null;
        }
    }
}
