/*
 * Splits winnersList into rows of cells, one String array per matched element.
 */
package ent.feature.promos.api;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 Winners list sent as an HTML fragment of li or p rows, each holding comma-separated cells.
 */
public class WinnerListData {
    /**
     * The backreference pairs each opening tag with its own closing tag, and DOTALL lets a row
     * span line breaks.
     */
    public static final Pattern ITEM_PATTERN = Pattern.compile("<(li|p)>(.+?)</\\1>", Pattern.DOTALL);
    public static final Pattern SEPARATOR_PATTERN = Pattern.compile("\\s*,\\s*");

    public String winnersList;

    public List<String[]> getWinnerRows() {
        List<String[]> rows = new ArrayList<String[]>();
        Matcher matcher = ITEM_PATTERN.matcher(winnersList);

        while (matcher.find()) {
            String row = matcher.group(2);
            // For "Ann , Manila" the cells are "Ann" and "Manila"; a row of only commas and spaces
            // splits to an empty array and is dropped below.
            String[] cells = SEPARATOR_PATTERN.split(row);

            if(cells.length > 0) {
                rows.add(cells);
            }
        }

        return rows;
    }
}
