// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

public class Connection {
	private final String uri;

	Connection(String uri) {
		this.uri = uri;
	}

	public String getURI() {
		return uri;
	}
}
