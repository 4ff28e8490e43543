// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class FolderSet extends IndependentObjectSet {
	public FolderSet(List<?> items) {
		super(items, null);
	}
}
