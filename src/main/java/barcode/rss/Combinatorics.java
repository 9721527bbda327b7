/*
 * Counting helpers built from integer arithmetic. binomial returns n choose k using exact stepwise
 * division. countSequences walks a width sequence element by element and sums binomial terms for
 * smaller widths at each position.
 */
package barcode.rss;

public final class Combinatorics {

	public static int binomial(int n, int k) {
		int maxDenominator = n - k;
		int minDenominator = k;
		// Multiplying from n down to max(k, n-k)+1 uses the fewest factors; the divisors then run
		// from 1 to min(k, n-k).
		if (maxDenominator <= minDenominator) {
			int swap = maxDenominator;
			maxDenominator = minDenominator;
			minDenominator = swap;
		}
		int binomialN = 1;
		int binomialK = 1;
		// Divide while multiplying to keep the intermediate product small.
		for (; n > maxDenominator; n--) {
			binomialN *= n;
			// Each division is exact, since t consecutive integers are divisible by t!. For
			// example, binomial(5,2) goes 5/1=5, 20/2=10, and returns 10.
			if (binomialK <= minDenominator) {
				binomialN /= binomialK;
				binomialK++;
			}
		}
		// Divisors left over after the factors run out are applied here.
		for (; binomialK <= minDenominator; binomialK++) {
			binomialN /= binomialK;
		}
		return binomialN;
	}

	public static int countSequences(int[] widths, int maxWidth, boolean noNarrow) {
		int total = 0;
		for (int value : widths) {
			total += value;
		}
		int length = widths.length;
		int i = 0;
		int count = 0;
		int assignedMask = 0;
		while (true) {
			int last = length - 1;
			// The last element is skipped because its width is fixed by what remains of the total.
			if (i >= last) {
				return count;
			}
			int bit = 1 << i;
			assignedMask |= bit;
			int width = 1;
			// For each width below widths[i], binomial(remainingAfterAssign-1, slots) counts the
			// ways to split the remaining total into remaining-1 positive widths. Subtractions
			// then follow for the noNarrow case and for maxWidth.
			while (width < widths[i]) {
				int remainingAfterAssign = total - width;
				int remaining = length - i;
				int slots = remaining - 2;
				int ways = binomial(remainingAfterAssign - 1, slots);
				// Bit i is set only while width is 1 and is cleared after that pass. An earlier
				// element keeps its bit only if its width was 1. So a zero mask means no width-1
				// element so far.
				if (noNarrow && assignedMask == 0) {
					int rest = remaining - 1;
					if (remainingAfterAssign - rest >= rest) {
						ways -= binomial(remainingAfterAssign - remaining, slots);
					}
				}
				if (remaining - 1 > 1) {
					int minRemaining = 0;
					for (int j = remainingAfterAssign - slots; j > maxWidth; j--) {
						minRemaining += binomial(remainingAfterAssign - j - 1, remaining - 3);
					}
					ways -= minRemaining * (last - i);
				} else if (remainingAfterAssign > maxWidth) {
					ways--;
				}
				count += ways;
				width++;
				assignedMask &= ~bit;
			}
			total -= width;
			i++;
		}
	}

}
