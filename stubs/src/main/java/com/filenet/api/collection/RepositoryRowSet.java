// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class RepositoryRowSet extends EngineSet {
	public RepositoryRowSet(List<?> items, Integer pageSize) {
		super(items, pageSize);
	}
}
