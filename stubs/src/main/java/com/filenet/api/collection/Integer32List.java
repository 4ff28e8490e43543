// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.collection;

import java.util.ArrayList;

public class Integer32List extends ArrayList implements EngineCollection {
	private static final long serialVersionUID = 1L;
}
