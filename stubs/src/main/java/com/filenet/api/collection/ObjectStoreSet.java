// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class ObjectStoreSet extends IndependentObjectSet {
	public ObjectStoreSet(List<?> items) {
		super(items, null);
	}
}
