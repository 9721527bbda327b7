/*
 * Immutable pair of ints with equality on both fields. The hash XORs the two, so swapped pairs
 * such as (3,5) and (5,3) collide while still comparing unequal.
 */
package barcode.rss;

/**
 * Simple class to wrap a pair of ints
 */
public class IntPair {

	public final int first;
	public final int second;

	public IntPair(int value, int checksumPortion) {
		this.first = value;
		this.second = checksumPortion;
	}

	public final int getSecond() {
		return second;
	}

	public final int getFirst() {
		return first;
	}

	@Override
	public final boolean equals(Object other) {
		// Because equals uses instanceof, a CountedIntPair can equal a plain IntPair holding the
		// same ints.
		if (!(other instanceof IntPair)) {
			return false;
		}
		IntPair otherIntPair = (IntPair) other;
		return first == otherIntPair.first && second == otherIntPair.second;
	}

	@Override
	public final int hashCode() {
		return first ^ second;
	}

	@Override
	public final String toString() {
		return first + "(" + second + ')';
	}

}
