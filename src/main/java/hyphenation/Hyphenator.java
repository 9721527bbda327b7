/*
 * Inserts soft hyphens into text using pattern tables loaded from a TeX hyphenation file.
 * loadPatterns, or addPattern directly, must run before hyphenate. hyphenate splits the text into
 * runs of letters and passes each run to hyphenateWord. The patterns and exceptions maps are the
 * state these methods share, and with nothing loaded every word comes back unchanged.
 */
package hyphenation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Liang's hyphenation with TeX patterns (the \patterns{...} and \hyphenation{...} blocks of a
 * hyph-*.tex file): hyphenate(text) puts a soft hyphen (U+00AD) at each break the patterns allow
 * in words of letters, keeping at least two letters before and three after a break.
 */
public class Hyphenator {
    public static final char SOFT_HYPHEN = '\u00AD';
    /**
     * Matches letters only, in any script; digits, apostrophes and hyphens end a word, so
     * "rock-and-roll" is three words.
     */
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    /**
     * Keyed by a pattern's letters with the digits removed; each value holds one score per gap, so
     * its length is the key length plus one.
     */
    public final Map<String, int[]> patterns = new HashMap<>();
    public final Map<String, String> exceptions = new HashMap<>();
    public int leftMin = 2;
    public int rightMin = 3;

    public void loadPatterns(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String block = null;
        String line;
        while ((line = reader.readLine()) != null) {
            // Everything from a percent sign on is a TeX comment and is dropped before tokenizing.
            int comment = line.indexOf('%');
            if (comment >= 0) {
                line = line.substring(0, comment);
            }
            for (String token : line.trim().split("\\s+")) {
                if (token.isEmpty()) {
                    continue;
                }
                if (token.startsWith("\\patterns{")) {
                    block = "patterns";
                    token = token.substring("\\patterns{".length());
                } else if (token.startsWith("\\hyphenation{")) {
                    block = "hyphenation";
                    token = token.substring("\\hyphenation{".length());
                }
                // A closing brace may end the same token that opened a block or a later one; the
                // block stays open until one appears.
                boolean end = token.endsWith("}");
                if (end) {
                    token = token.substring(0, token.length() - 1);
                }
                if (!token.isEmpty() && block != null) {
                    if (block.equals("patterns")) {
                        addPattern(token);
                    } else {
                        // Keyed by the hyphen-free lowercase word, while the value keeps the token
                        // as written so its hyphens mark the breaks.
                        exceptions.put(token.replace("-", "").toLowerCase(Locale.ROOT), token);
                    }
                }
                if (end) {
                    block = null;
                }
            }
        }
    }

    public void addPattern(String pattern) {
        StringBuilder letters = new StringBuilder();
        int[] values = new int[pattern.length() + 1];
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (Character.isDigit(c)) {
                // A digit scores the gap before the next letter: "a1b" gives letters "ab" and
                // points [0, 1, 0]; two digits in a row hit the same gap and the later one wins.
                values[letters.length()] = c - '0';
            } else {
                letters.append(c);
            }
        }
        int[] points = new int[letters.length() + 1];
        System.arraycopy(values, 0, points, 0, points.length);
        patterns.put(letters.toString(), points);
    }

    public String hyphenate(String text) {
        StringBuilder result = new StringBuilder(text.length() + 16);
        Matcher matcher = WORD.matcher(text);
        int last = 0;
        while (matcher.find()) {
            result.append(text, last, matcher.start());
            result.append(hyphenateWord(matcher.group()));
            last = matcher.end();
        }
        return result.append(text, last, text.length()).toString();
    }

    public String hyphenateWord(String word) {
        // With the default limits, words under five letters are never hyphenated.
        if (word.length() < leftMin + rightMin) {
            return word;
        }
        String lower = word.toLowerCase(Locale.ROOT);
        String exception = exceptions.get(lower);
        int[] points = new int[word.length() + 1];
        if (exception != null) {
            // Each hyphen marks the gap before the next letter as a break: "ta-ble" sets
            // points[2].
            for (int i = 0, letters = 0; i < exception.length(); i++) {
                if (exception.charAt(i) == '-') {
                    points[letters] = 1;
                } else {
                    letters++;
                }
            }
        } else {
            String dotted = "." + lower + ".";
            int[] scores = new int[dotted.length() + 1];
            for (int start = 0; start < dotted.length(); start++) {
                for (int end = start + 1; end <= dotted.length(); end++) {
                    // Every substring of the dotted word is looked up, so the work grows with the
                    // square of the word's length; the dots let a pattern match only at a word's
                    // start or end.
                    int[] pattern = patterns.get(dotted.substring(start, end));
                    if (pattern != null) {
                        for (int k = 0; k < pattern.length; k++) {
                            // Where patterns overlap, the highest score for a gap wins.
                            scores[start + k] = Math.max(scores[start + k], pattern[k]);
                        }
                    }
                }
            }
            // scores[i + 1] is the value between letter i - 1 and letter i of the word
            for (int i = 0; i <= word.length(); i++) {
                points[i] = scores[i + 1];
            }
        }
        StringBuilder out = new StringBuilder(word.length() + 4);
        for (int i = 0; i < word.length(); i++) {
            // Odd scores allow a break and even ones forbid it, and letters come from word, so
            // case is kept. For "xxabyy" with only the pattern "a1b", the break falls before "b"
            // at index 3, which lies within 2..3, giving xxa, a soft hyphen, then byy.
            if (i >= leftMin && i <= word.length() - rightMin && points[i] % 2 == 1) {
                out.append(SOFT_HYPHEN);
            }
            out.append(word.charAt(i));
        }
        return out.toString();
    }
}
