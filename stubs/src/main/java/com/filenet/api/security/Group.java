// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.security;

public class Group {
	private final String name;
	private final String displayName;

	public Group(String name, String displayName) {
		this.name = name;
		this.displayName = displayName;
	}

	public String get_Name() {
		return name;
	}

	public String get_DisplayName() {
		return displayName;
	}
}
