// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.Iterator;

public interface EngineCollection {
	Iterator iterator();
}
