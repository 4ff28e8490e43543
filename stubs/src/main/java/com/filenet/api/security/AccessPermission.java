// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.security;

import com.filenet.api.constants.AccessType;
import com.filenet.api.constants.SecurityPrincipalType;
import com.filenet.api.core.Domain;

/** One entry of an object's permissions: who, allow or deny, and the rights mask. */
public class AccessPermission {
	private String granteeName;
	private AccessType accessType;
	private Integer accessMask;

	public String get_GranteeName() {
		return granteeName;
	}

	public void set_GranteeName(String granteeName) {
		this.granteeName = granteeName;
	}

	/** Known from the directory: a group's name gives GROUP, any other name USER. */
	public SecurityPrincipalType get_GranteeType() {
		return Domain.instance().isGroup(granteeName) ? SecurityPrincipalType.GROUP : SecurityPrincipalType.USER;
	}

	public AccessType get_AccessType() {
		return accessType;
	}

	public void set_AccessType(AccessType accessType) {
		this.accessType = accessType;
	}

	public Integer get_AccessMask() {
		return accessMask;
	}

	public void set_AccessMask(Integer accessMask) {
		this.accessMask = accessMask;
	}
}
