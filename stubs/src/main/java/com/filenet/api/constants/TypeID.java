// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.constants;

public enum TypeID {
	BOOLEAN(2), DATE(3), DOUBLE(4), GUID(5), LONG(6), STRING(8);

	private final int value;

	TypeID(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
