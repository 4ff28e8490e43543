package util;

import java.util.UUID;

public class FileNameUtil {
	
	/**
	 * 去掉非法字符，如果特殊字符处理完为空则使用UUID作为文件名
	 * @param keyword 文件名
	 */
	public static String getFileName(String keyword){
		//去除特殊字符
		if (keyword!=null && !keyword.trim().equals("")) {
			String [] fbsArr = {"\\","/",":","?","<",">","\"","|","*"};
			for(String key :fbsArr) {  
			     if(keyword.contains(key)) {  
			         keyword = keyword.replace(key, "");  
			     }  
			}
		} else {
			return UUID.randomUUID().toString();
		}
		// Removing characters can leave nothing or only spaces, so the result is checked again
		// before use.
		if (keyword!=null && !keyword.trim().equals("")) {
			return keyword;
		} else {
			return UUID.randomUUID().toString();
		}
	}
}
