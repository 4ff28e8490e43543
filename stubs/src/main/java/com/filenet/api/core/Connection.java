// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

/** A connection to the server at a URI; the stand-in's one server needs nothing of it. */
public class Connection {
	Connection(String uri) {
	}
}
