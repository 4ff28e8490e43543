/*
 * Returned by getImmediateSubFolders, which the tests expect to list the sub-folders sorted by
 * name.
 */
package com.ixsaria.vo;

import java.util.List;
import com.alsabex.filenet.service.datatype.BaseInfo;

/**
 * A folder and its immediate sub-folders.
 */
public class WSCSGetSubFolderBodyVo {
	private BaseInfo parentFolder;
	private List<BaseInfo> subFolders;
	
	public BaseInfo getParentFolder() {
		return parentFolder;
	}
	public void setParentFolder(BaseInfo parentFolder) {
		this.parentFolder = parentFolder;
	}
	public List<BaseInfo> getSubFolders() {
		return subFolders;
	}
	public void setSubFolders(List<BaseInfo> subFolders) {
		this.subFolders = subFolders;
	}
}
