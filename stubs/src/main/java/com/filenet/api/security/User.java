// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.security;

import com.filenet.api.collection.GroupSet;

import java.util.ArrayList;
import java.util.List;

/** A user of the directory; its name, short name and the grantee name of its permissions are the same. */
public class User {
	private final String shortName;
	private final String displayName;
	private final List<Group> memberOfGroups = new ArrayList<Group>();

	public User(String shortName, String displayName) {
		this.shortName = shortName;
		this.displayName = displayName;
	}

	public void addGroup(Group group) {
		memberOfGroups.add(group);
	}

	public String get_Name() {
		return shortName;
	}

	public String get_ShortName() {
		return shortName;
	}

	public String get_DisplayName() {
		return displayName;
	}

	public String get_DistinguishedName() {
		return "cn=" + shortName + ",ou=users,dc=p8";
	}

	public GroupSet get_MemberOfGroups() {
		return new GroupSet(memberOfGroups);
	}
}
