// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.constants;

public enum Cardinality {
	SINGLE, LIST;

	public int getValue() {
		return this == SINGLE ? 0 : 2;
	}
}
