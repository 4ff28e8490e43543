/*
 * Wraps FolderInfo.fromFolder so callers get a filled FolderInfo from an engine Folder in one
 * call.
 */
package com.alsabex.filenet.service.util;

import com.filenet.api.core.Folder;
import com.alsabex.filenet.service.datatype.FolderInfo;

public class ConvertFolder2FolderInfoUtil {
	public static FolderInfo convertFolder2FolderInfo(Folder folder) {
		FolderInfo folderInfo = new FolderInfo();
		folderInfo.fromFolder(folder);
		return folderInfo;
	}
}
