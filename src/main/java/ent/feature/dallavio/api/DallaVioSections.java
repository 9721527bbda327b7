/*
 * Maps a slash-separated entry path to display and analytics names by testing its leading
 * segments. Blank or null paths give null from every method here.
 */
package ent.feature.dallavio.api;

import org.apache.commons.lang3.StringUtils;

/**
 * Derives section information from the url path of DallaVio entries.
 */

public final class DallaVioSections {

    public static String toAnalyticsSection(String path) {
        if (StringUtils.isBlank(path)) {
            return null;
        }

        // Keeps the first two segments and joins them with '_', prefixing non-lifestyle paths:
        // "lifestyle/food/recipe" gives "lifestyle_food", "tv/drama/ep1" gives
        // "entertainment_tv_drama". The path needs at least two '/' characters, otherwise the
        // second indexOf returns -1 and substring throws.
        return (path.startsWith("lifestyle/")? "" : "entertainment_") + path.substring(0, path.indexOf('/', path.indexOf('/') + 1))
            .replace('/', '_');
    }

    public static String toSectionName(String path) {
        if (StringUtils.isBlank(path)) {
            return null;
        }

        if (path.startsWith("lifestyle/")) {
            // Offset 10 is the length of "lifestyle/", so each test checks the second segment in
            // place; a lifestyle path matching none of them falls through to null.
            if (path.startsWith("fashion-beauty/", 10)) {
                return "Fashion & Beauty";
            }
            else if (path.startsWith("food/", 10)) {
                return "Food";
            }
            else if (path.startsWith("health-fitness/", 10)) {
                return "Health & Fitness";
            }
            else if (path.startsWith("home/", 10)) {
                return "Home";
            }
            else if (path.startsWith("infocus/", 10)) {
                return "In Focus";
            }
            else if (path.startsWith("news/", 10)) {
                return "News";
            }
            else if (path.startsWith("relationships/", 10)) {
                return "Relationship";
            }
            else if (path.startsWith("shopping/", 10)) {
                return "Shopping";
            }
            else if (path.startsWith("travel/", 10)) {
                return "Travel";
            }
        }
        else if (path.startsWith("celebritylife/")) {
            return "Celebrity Life";
        }
        else if (path.startsWith("kapusoprofiles/")) {
            return "Kapuso Profiles";
        }
        else if (path.startsWith("showbiznews/")) {
            return "Showbiz News";
        }
        else if (path.startsWith("tv/")) {
            return "TV";
        }

        return null;
    }

    public static String toSubsectionName(String path) {
        if (StringUtils.isBlank(path) || path.startsWith("lifestyle/")) {
            return null;
        }

        // Takes the second segment and title-cases it on '_': "showbiznews/celebrity_news/item"
        // gives from 12, segment "celebrity_news", then "Celebrity_News", then "Celebrity News".
        // The path needs a second '/' or substring throws.
        int from = path.indexOf('/') + 1;
        return org.apache.commons.lang3.text.WordUtils.capitalizeFully(path.substring(from, path.indexOf('/', from)), '_').replace('_', ' ');
    }
}
