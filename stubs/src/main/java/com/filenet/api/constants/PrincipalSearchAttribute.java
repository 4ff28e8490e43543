// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.constants;

public enum PrincipalSearchAttribute {
	SHORT_NAME
}
