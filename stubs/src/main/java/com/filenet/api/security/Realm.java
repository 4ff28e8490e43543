// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.security;

import com.filenet.api.collection.UserSet;
import com.filenet.api.constants.PrincipalSearchAttribute;
import com.filenet.api.constants.PrincipalSearchSortType;
import com.filenet.api.constants.PrincipalSearchType;
import com.filenet.api.core.Domain;
import com.filenet.api.property.PropertyFilter;

import java.util.ArrayList;
import java.util.List;

/** The directory of the domain's users. */
public class Realm {
	/** The users whose short name contains the pattern (case-insensitive), sorted by short name. */
	public UserSet findUsers(String pattern, PrincipalSearchType type, PrincipalSearchAttribute attribute, PrincipalSearchSortType sort, Integer pageSize, PropertyFilter filter) {
		List<User> found = new ArrayList<User>();
		for (User user : Domain.instance().users()) {
			if (user.get_ShortName().toLowerCase().contains(pattern.toLowerCase())) {
				found.add(user);
			}
		}
		return new UserSet(found);
	}
}
