package barcode.rss;

/**
 * Simple class to wrap a pair of ints
 */
public final class CountedIntPair extends IntPair {

	/**
	 * Starts at 0 and changes only through increment(). count and group play no part in equals or
	 * hashCode.
	 */
	public int count;
	public final PatternGroup group;

	public CountedIntPair(int first, int second, PatternGroup group) {
		super(first, second);
		this.group = group;
	}

	public int getCount() {
		return count;
	}

	public PatternGroup getGroup() {
		return group;
	}

	public void increment() {
		this.count++;
	}

}
