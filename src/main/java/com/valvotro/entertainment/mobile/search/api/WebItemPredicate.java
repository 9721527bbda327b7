package com.valvotro.entertainment.mobile.search.api;

import java.util.function.Predicate;

/**
 * Tests a {@link WebItem} with {@link WebItem#isDisplayable()}.
 */
public final class WebItemPredicate implements Predicate<WebItem> {

	/**
	 * Keeps an item only when isDisplayable returns true.
	 */
	@Override
	public boolean test(WebItem webItem)
	{
		return webItem.isDisplayable();
	}
}
