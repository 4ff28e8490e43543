// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.constants;

public enum ComponentRelationshipType {
	DYNAMIC_CR, STATIC_CR
}
