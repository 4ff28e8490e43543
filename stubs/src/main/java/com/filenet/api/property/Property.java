// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.property;

import com.filenet.api.util.Id;

public class Property {
	private final String propertyName;
	private final Object value;

	Property(String propertyName, Object value) {
		this.propertyName = propertyName;
		this.value = value;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getObjectValue() {
		return value;
	}

	public Id getIdValue() {
		return (Id) value;
	}
}
