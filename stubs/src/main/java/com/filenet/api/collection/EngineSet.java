// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A fetched set of objects, read whole or in pages of the size the fetch asked for. */
public class EngineSet implements EngineCollection {
	private final List<?> items;
	private final int pageSize;

	public EngineSet(List<?> items, Integer pageSize) {
		this.items = new ArrayList<Object>(items);
		this.pageSize = pageSize == null || pageSize <= 0 ? 50 : pageSize;
	}

	public Iterator iterator() {
		return items.iterator();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public PageIterator pageIterator() {
		return new PageIterator(items, pageSize);
	}
}
