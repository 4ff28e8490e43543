// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class IndependentObjectSet extends EngineSet {
	public IndependentObjectSet(List<?> items, Integer pageSize) {
		super(items, pageSize);
	}
}
