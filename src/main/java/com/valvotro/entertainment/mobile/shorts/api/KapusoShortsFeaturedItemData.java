package com.valvotro.entertainment.mobile.shorts.api;

/**
 * One entry of the featured shorts block: the short's id (whose inside data is loaded) and title.
 */
public class KapusoShortsFeaturedItemData {
    public long id;

    public String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (another == null || getClass() != another.getClass()) return false;
        KapusoShortsFeaturedItemData data = (KapusoShortsFeaturedItemData) another;
        return id == data.id && java.util.Objects.equals(title, data.title);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
