/*
 * Models one page of entertainment items together with paging and display state that exists only
 * in memory. NOT_FOUND is a shared sentinel whose setters throw, so code that gets it cannot
 * change its paging state.
 */
package ent.feature.dallavio.api;

import java.util.Collections;
import java.util.List;

public class EntPageData
{
	/**
	 * Every caller shares this one instance, which is why its setters reject any change.
	 */
	public static final EntPageData NOT_FOUND = new EntPageData()
	{
		@Override public final void setCurrentPage(int currentPage) { throw new UnsupportedOperationException("Attempting to modify NOT_FOUND"); }
		@Override public final void setViewType(byte viewType) { throw new UnsupportedOperationException("Attempting to modify NOT_FOUND"); }
		@Override public final void setPageSize(int pageSize) { throw new UnsupportedOperationException("Attempting to modify NOT_FOUND"); }
	};

	/**
	 * Starts as an empty list rather than null, so a response without a "data" key still gives an
	 * iterable list.
	 */
	public List<EntItemData> items = Collections.emptyList();

	/**
	 * transient, so paging state is kept only in memory and is not read from or written to JSON.
	 */
	public transient int currentPage;
	public transient byte viewType = 5;
	public transient int pageSize = 1;

	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
	public void setViewType(byte viewType) { this.viewType = viewType; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
