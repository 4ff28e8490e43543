// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class ChoiceListSet extends IndependentObjectSet {
	public ChoiceListSet(List<?> items) {
		super(items, null);
	}
}
