/*
 * Holds a pattern value, its counts, and two ImagePoints built from (regularX, regularMargin) and
 * (regularY, regularMargin). Equality and hash use the value alone, so groups with the same value
 * but different counts or points count as equal.
 */
package barcode.rss;

import barcode.core.ImagePoint;

public final class PatternGroup {

	public final int value;
	public final int[] counts;
	public final ImagePoint[] points;


	public PatternGroup(int value, int[] counts, int regularX, int regularY, int regularMargin) {
		ImagePoint[] finderPoints = new ImagePoint[]{new ImagePoint(regularX, regularMargin), new ImagePoint(regularY, regularMargin)};
		this.value = value;
		this.counts = counts;
		this.points = finderPoints;
	}

	public ImagePoint[] getPoints() {
		return points;
	}

	public int[] getCounts() {
		return counts;
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PatternGroup)) {
			return false;
		}
		PatternGroup otherPattern = (PatternGroup) other;
		return value == otherPattern.value;
	}

	@Override
	public int hashCode() {
		return value;
	}

}
