/*
 * Strips characters that are illegal in Windows file names, falling back to a random UUID.
 */
package util;

import java.util.UUID;

public class FileNameUtil {
	
	/**
	 * 去掉非法字符，如果特殊字符处理完为空则使用UUID作为文件名
	 * @param fileName 文件名
	 */
	public static String getFileName(String fileName){
		//去除特殊字符
		if (fileName!=null && !fileName.trim().equals("")) {
			String [] illegalChars = {"\\","/",":","?","<",">","\"","|","*"};
			for(String key :illegalChars) {  
			     if(fileName.contains(key)) {  
			         fileName = fileName.replace(key, "");  
			     }  
			}
		} else {
			return UUID.randomUUID().toString();
		}
		// Removal can leave nothing, e.g. "??" becomes "", which also yields a UUID.
		if (fileName!=null && !fileName.trim().equals("")) {
			return fileName;
		} else {
			return UUID.randomUUID().toString();
		}
	}
}
