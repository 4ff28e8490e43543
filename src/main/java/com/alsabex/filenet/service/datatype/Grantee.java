/*
 * Plain record of one access permission, produced by SecurityHelper.toGrantees and consumed by
 * setDocumentPermissions and calculateGranteeMask.
 */
package com.alsabex.filenet.service.datatype;

/**
 * One permission entry: granteeType is USER or GROUP, accessType 0 allows and 1 denies.
 */
public class Grantee {
	private String granteeName;
	/**
	 * The engine's grantee type enum name; setDocumentPermissions does not send it back.
	 */
	private String granteeType;
	private int accessType;
	/**
	 * Bit mask of rights; calculateGranteeMask ORs these across the matching entries.
	 */
	private int accessMask;
	
	public String getGranteeName() {
		return granteeName;
	}
	public void setGranteeName(String granteeName) {
		this.granteeName = granteeName;
	}
	public String getGranteeType() {
		return granteeType;
	}
	public void setGranteeType(String granteeType) {
		this.granteeType = granteeType;
	}
	public int getAccessType() {
		return accessType;
	}
	public void setAccessType(int accessType) {
		this.accessType = accessType;
	}
	public int getAccessMask() {
		return accessMask;
	}
	public void setAccessMask(int accessMask) {
		this.accessMask = accessMask;
	}
}
