// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class PageIterator {
	private final List<?> items;
	private final int pageSize;
	private int start = -1;
	private Object[] page = new Object[0];

	PageIterator(List<?> items, int pageSize) {
		this.items = items;
		this.pageSize = pageSize;
	}

	public boolean nextPage() {
		start = start < 0 ? 0 : start + pageSize;
		if (start >= items.size()) {
			page = new Object[0];
			return false;
		}
		page = items.subList(start, Math.min(start + pageSize, items.size())).toArray();
		return true;
	}

	public Object[] getCurrentPage() {
		return page;
	}

	public int getElementCount() {
		return page.length;
	}

	/**
	 * Holds no position here, unlike the Content Engine's mark of the current page.
	 */
	public PageMark getPageMark() {
		return new PageMark();
	}
}
