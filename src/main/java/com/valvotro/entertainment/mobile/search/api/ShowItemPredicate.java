package com.valvotro.entertainment.mobile.search.api;

import java.util.function.Predicate;

/**
 * Tests whether a {@link ShowItem} is available.
 */
public final class ShowItemPredicate implements Predicate<ShowItem> {
	/**
	 * Used to filter out shows that are not available.
	 */
	@Override
	public boolean test(ShowItem showItem)
	{
		return showItem.isAvailable();
	}
}
