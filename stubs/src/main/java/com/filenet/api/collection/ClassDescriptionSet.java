// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.List;

public class ClassDescriptionSet extends IndependentObjectSet {
	public ClassDescriptionSet(List<?> items) {
		super(items, null);
	}
}
