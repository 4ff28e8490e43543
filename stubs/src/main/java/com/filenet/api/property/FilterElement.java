// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.property;

import com.filenet.api.constants.FilteredPropertyType;

public class FilterElement {
	public FilterElement(Integer maxRecursion, Long maxSize, Boolean levelDependents, FilteredPropertyType type, Integer pageSize) {
	}
}
