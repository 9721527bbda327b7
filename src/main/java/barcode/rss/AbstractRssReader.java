/*
 * Shared buffers and static helpers for RSS linear readers. It holds scratch arrays for eight bar
 * counters, four odd and four even counts, and their rounding errors. It also has tests for the
 * finder-pattern width ratio and for matching a pattern table. The getters return the arrays
 * themselves, not copies, so subclasses fill and read the same buffers on every decode.
 */
package barcode.rss;

import com.google.zxing.NotFoundException;

import barcode.oned.LinearReader;

public abstract class AbstractRssReader extends LinearReader {

	public final int[] counters = new int[8];
	public final int[] evenCounts;
	public final float[] evenRoundingErrors = new float[4];
	public final float[] oddRoundingErrors = new float[4];
	public final int[] oddCounts = new int[4];
	public final int[] oddCountsCopy;

	public AbstractRssReader() {
		evenCounts = new int[counters.length / 2];
		oddCountsCopy = new int[counters.length / 2];
	}

	/**
	 * Lowers by one the count whose rounding error is smallest. The comparison is strict, so the
	 * first index wins ties. For example, errors {0.3, 0.1, 0.1, 0.4} decrement index 1.
	 */
	public static void decrementMinimum(int[] array, float[] errors) {
		int i = 0;
		float f = errors[0];
		for (int index = 1; index < array.length; index++) {
			float error = errors[index];
			if (error < f) {
				i = index;
				f = error;
			}
		}
		array[i] = array[i] - 1;
	}

	/**
	 * Mirror of decrementMinimum. It raises by one the count with the largest error, and the first
	 * index wins ties.
	 */
	public static void incrementMaximum(int[] array, float[] errors) {
		int i = 0;
		float f = errors[0];
		for (int index = 1; index < array.length; index++) {
			float error = errors[index];
			if (error > f) {
				i = index;
				f = error;
			}
		}
		array[i] = array[i] + 1;
	}

	/**
	 * Accepts when the first two counters take between 0.7916667 and 0.89285713 of the
	 * four-counter total, and the widest counter is under ten times the narrowest. For example,
	 * {8,8,2,2} gives 16/20 = 0.8, and 8 < 2*10, so it returns true.
	 */
	public static boolean isFinderPattern(int[] counters) {
		int i = counters[0] + counters[1];
		float f = ((float) i) / ((float) ((counters[2] + i) + counters[3]));
		if (f >= 0.7916667f && f <= 0.89285713f) {
			int minCounter = Integer.MAX_VALUE;
			int maxCounter = Integer.MIN_VALUE;
			for (int counter : counters) {
				if (counter > maxCounter) {
					maxCounter = counter;
				}
				if (counter < minCounter) {
					minCounter = counter;
				}
			}
			return maxCounter < minCounter * 10;
		}
		return false;
	}

	/**
	 * Returns the index of the first pattern for which patternMatchVariance, called with 0.45,
	 * scores under 0.2. Table order therefore breaks ties. When no pattern matches,
	 * NotFoundException is thrown.
	 */
	public static int findBestMatch(int[] counters, int[][] patterns) throws NotFoundException {
		for (int i = 0; i < patterns.length; i++) {
			if (LinearReader.patternMatchVariance(counters, patterns[i], 0.45f) < 0.2f) {
				return i;
			}
		}
		throw NotFoundException.getNotFoundInstance();
	}

	public final int[] getCounters() {
		return counters;
	}

	public final int[] getOddCounts() {
		return oddCounts;
	}

	public final int[] getOddCountsCopy() {
		return oddCountsCopy;
	}

	public final float[] getEvenRoundingErrors() {
		return evenRoundingErrors;
	}

	public final int[] getEvenCounts() {
		return evenCounts;
	}

	public final float[] getOddRoundingErrors() {
		return oddRoundingErrors;
	}

}
