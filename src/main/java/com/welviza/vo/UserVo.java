/*
 * Bundles a user's names, password and group names with the object store connection it signed in
 * with. CEObjectStoreUtil.connectToObjectStore and switchObjectStore both take a UserVo. The tests
 * prepare it with a short name, a password and a connection from getCEObjectStore. After
 * switchObjectStore, the stored connection's getOs returns the named object store.
 */
package com.welviza.vo;

import java.util.List;
import com.alsabex.filenet.service.ce.CEObjectStore;

/**
 * A user, the names of the groups it is member of, and its connection.
 */
public class UserVo {
	private String name;
	private String shortName;
	private String displayName;
	private String distinguishedName;
	private String password;
	private List<String> memberOfGroups;
	/**
	 * Holds state: which object store getOs returns follows the last fetchOS or switch.
	 */
	private CEObjectStore ceObjectStore;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getDistinguishedName() {
		return distinguishedName;
	}
	public void setDistinguishedName(String distinguishedName) {
		this.distinguishedName = distinguishedName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public List<String> getMemberOfGroups() {
		return memberOfGroups;
	}
	public void setMemberOfGroups(List<String> memberOfGroups) {
		this.memberOfGroups = memberOfGroups;
	}
	public CEObjectStore getCeObjectStore() {
		return ceObjectStore;
	}
	public void setCeObjectStore(CEObjectStore ceObjectStore) {
		this.ceObjectStore = ceObjectStore;
	}
}
