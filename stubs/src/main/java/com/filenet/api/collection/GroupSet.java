// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class GroupSet extends IndependentObjectSet {
	public GroupSet(List<?> items) {
		super(items, null);
	}
}
