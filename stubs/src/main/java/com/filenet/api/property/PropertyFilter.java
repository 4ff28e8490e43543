// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.property;

/** Which properties a fetch brings; the stand-in keeps every object whole, so it asks nothing of it. */
public class PropertyFilter {
	public void setMaxRecursion(int maxRecursion) {
	}

	public void addIncludeType(FilterElement includeType) {
	}
}
