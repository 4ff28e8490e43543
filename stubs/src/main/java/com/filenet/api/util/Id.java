// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.util;

import java.util.UUID;

public class Id {
	private final String guid;

	public Id(String id) {
		this.guid = id.replace("{", "").replace("}", "").toUpperCase();
	}

	public static Id createId() {
		return new Id(UUID.randomUUID().toString());
	}

	public String toString() {
		return "{" + guid + "}";
	}

	public boolean equals(Object o) {
		return o instanceof Id && guid.equals(((Id) o).guid);
	}

	public int hashCode() {
		return guid.hashCode();
	}
}
