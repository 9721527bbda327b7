/*
 * Maps a relative item url to a section label by its leading path segment; for example,
 * "tv/show-x" becomes "TV".
 */
package ent.feature.polls.api;

import org.apache.commons.lang3.StringUtils;

/**
 * Resolves the section name from a given relative item URL
 */
public final class SectionResolver {

    public static String resolve(String url) {
        // Null and empty urls give null, and so does any url with another prefix.
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("engage/")) {
            return "Engage";
        } else if (url.startsWith("lifestyle/")) {
            return "Lifestyle";
        } else if (url.startsWith("tv/")) {
            return "TV";
        }
        return null;
    }
}
