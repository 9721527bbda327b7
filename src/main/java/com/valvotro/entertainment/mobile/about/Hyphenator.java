package com.valvotro.entertainment.mobile.about;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Liang's hyphenation over a TeX pattern file (\patterns{...} and \hyphenation{...}): soft hyphens
 * (U+00AD) go into the words of a text where the patterns allow a break.
 */
public final class Hyphenator {

	private static final char SOFT_HYPHEN = '\u00AD';
	private static final int LEFT_MIN = 2;
	private static final int RIGHT_MIN = 3;

	/** Pattern letters (with '.' for a word edge) to the break values between them. */
	private final Map<String, int[]> patterns = new HashMap<>();
	/** Exception words to their hyphenated forms ("as-so-ciate"). */
	private final Map<String, String> exceptions = new HashMap<>();
	private int maxPatternLength;

	/** Reads the \patterns and \hyphenation groups of a TeX file; '%' starts a comment. */
	public void loadPatterns(InputStream tex) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(tex, StandardCharsets.UTF_8));
		String group = null;
		String line;
		while ((line = reader.readLine()) != null) {
			int comment = line.indexOf('%');
			if (comment >= 0) {
				line = line.substring(0, comment);
			}
			for (String token : line.trim().split("\\s+")) {
				if (token.startsWith("\\patterns{")) {
					group = "patterns";
					token = token.substring("\\patterns{".length());
				} else if (token.startsWith("\\hyphenation{")) {
					group = "hyphenation";
					token = token.substring("\\hyphenation{".length());
				}
				boolean end = token.endsWith("}");
				if (end) {
					token = token.substring(0, token.length() - 1);
				}
				if (!token.isEmpty() && group != null) {
					if (group.equals("patterns")) {
						addPattern(token);
					} else {
						exceptions.put(token.replace("-", "").toLowerCase(Locale.ROOT), token);
					}
				}
				if (end) {
					group = null;
				}
			}
		}
	}

	private void addPattern(String pattern) {
		StringBuilder letters = new StringBuilder();
		int[] values = new int[pattern.length() + 1];
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (Character.isDigit(c)) {
				values[letters.length()] = c - '0';
			} else {
				letters.append(c);
			}
		}
		int[] points = new int[letters.length() + 1];
		System.arraycopy(values, 0, points, 0, points.length);
		patterns.put(letters.toString(), points);
		maxPatternLength = Math.max(maxPatternLength, letters.length());
	}

	/** Returns the text with soft hyphens at the allowed breaks of each word. */
	public String hyphenate(String text) {
		StringBuilder out = new StringBuilder(text.length() + 16);
		int i = 0;
		while (i < text.length()) {
			int start = i;
			while (i < text.length() && Character.isLetter(text.charAt(i))) {
				i++;
			}
			if (i > start) {
				out.append(hyphenateWord(text.substring(start, i)));
			} else {
				out.append(text.charAt(i++));
			}
		}
		return out.toString();
	}

	private String hyphenateWord(String word) {
		String lower = word.toLowerCase(Locale.ROOT);
		String exception = exceptions.get(lower);
		if (exception != null) {
			StringBuilder out = new StringBuilder();
			for (int i = 0, w = 0; i < exception.length(); i++) {
				if (exception.charAt(i) == '-') {
					out.append(SOFT_HYPHEN);
				} else {
					out.append(word.charAt(w++));
				}
			}
			return out.toString();
		}
		if (word.length() < LEFT_MIN + RIGHT_MIN) {
			return word;
		}
		String dotted = "." + lower + ".";
		int[] points = new int[dotted.length() + 1];
		for (int i = 0; i < dotted.length(); i++) {
			for (int j = i + 1; j <= Math.min(dotted.length(), i + maxPatternLength); j++) {
				int[] values = patterns.get(dotted.substring(i, j));
				if (values != null) {
					for (int k = 0; k < values.length; k++) {
						points[i + k] = Math.max(points[i + k], values[k]);
					}
				}
			}
		}
		StringBuilder out = new StringBuilder(word.length() + 4);
		for (int i = 0; i < word.length(); i++) {
			// points[i + 1] is the value before word letter i (the leading '.' shifts by one)
			if (i >= LEFT_MIN && i <= word.length() - RIGHT_MIN && points[i + 1] % 2 == 1) {
				out.append(SOFT_HYPHEN);
			}
			out.append(word.charAt(i));
		}
		return out.toString();
	}
}
