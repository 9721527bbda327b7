/*
 * Holds one page of listing items plus paging values, which callers set rather than the JSON.
 * NOT_FOUND is a shared instance whose setters throw, so its total, page and limit cannot be
 * changed through them.
 */
package ent.feature.dallavio.api;

import java.util.Collections;
import java.util.List;

public class DallaVioPageData {
    public static final DallaVioPageData NOT_FOUND = new DallaVioPageData() {
        @Override
        public void setTotal(int total) {
            throw new UnsupportedOperationException("Attempting to modify NOT_FOUND");
        }

        @Override
        public void setPage(int page) {
            throw new UnsupportedOperationException("Attempting to modify NOT_FOUND");
        }

        @Override
        public void setLimit(byte limit) {
            throw new UnsupportedOperationException("Attempting to modify NOT_FOUND");
        }
    };

    public transient int total;
    public List<DallaVioItemData> items;
    public transient byte limit;
    public transient int page;

    /**
     * Defaults are an empty item list, limit 5 and page 1. The mapper replaces items only when a
     * data key is present.
     */
    public DallaVioPageData() {
        items = Collections.emptyList();
        limit = 5;
        page = 1;
    }

    public int getTotal() {
        return total;
    }

    public List<DallaVioItemData> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public byte getLimit() {
        return limit;
    }

    /**
     * Drops every entry matched by DallaVioItemPredicate. The mapper calls this after parsing.
     */
    public void removeInvalidItems() {
        // items is null when the data value was not an array.
        if (items == null) {
            items = Collections.emptyList();
        }
        items.removeIf(new DallaVioItemPredicate());
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(byte limit) {
        this.limit = limit;
    }
}
