/*
 * Exercises a content-manager client through one shared CommonContentManageTool: main builds the
 * tool and runs only the upload, while the other static methods each make one call (property
 * update, download by id, property lookup, folder creation) and print what comes back.
 */
package com.test;

import com.alibaba.fastjson.JSON;
import com.ixsaria.vo.WSCSBulkUDDocumentVo;
import com.alsabex.filenet.service.datatype.FolderInfo;
import com.alsabex.filenet.service.datatype.PropertyInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.CommonContentManageTool;

public class SFFNSDKTest {
	
	public static void main(String[] args) {
		CommonContentManageTool commonContentManageTool = new CommonContentManageTool();
		uploadFile(commonContentManageTool);
	}
	
	private static void updateProperty(CommonContentManageTool commonContentManageTool) {
		List<PropertyInfo> propertys = new ArrayList<PropertyInfo>();
		PropertyInfo propertyInfo = new PropertyInfo();
		propertyInfo.setDataType(8);
		propertyInfo.setCardinality(0);
		propertyInfo.setSymbolicName("MyTestClassProperty2");
		propertyInfo.setPropertyString("测试文档属性");
		propertys.add(propertyInfo);
		String result = commonContentManageTool.bulkUpdateDocumentPropertiesById("{6E42E742-361A-4733-9603-590480A05F84}", propertys);
		System.out.println(result);
	}

	public static void uploadFile(CommonContentManageTool commonContentManageTool) {
		String symbolicName = "Document";
		// The target folder is nested by year, month and day of the current time, each zero-padded
		// by its pattern.
		String path = "/SECM/PDM/"+new SimpleDateFormat("yyyy").format(new Date())+
				"/"+new SimpleDateFormat("MM").format(new Date())+
				"/"+new SimpleDateFormat("dd").format(new Date());
		String uploadType = "ordinary";
		List<WSCSBulkUDDocumentVo> files = new ArrayList<>();
		File f = new File("D:\\test\\1.pdf");
		WSCSBulkUDDocumentVo vo = new WSCSBulkUDDocumentVo();
		try {
			vo.setFileData(new FileInputStream(f));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing local file ends the upload before anything is sent.
			return;
		}
		vo.setFileName("1.pdf");
		files.add(vo);
		// An empty property list, so no custom properties are set on upload.
		List<PropertyInfo> propertyInfos = new ArrayList<>();
		List<WSCSBulkUDDocumentVo> result = commonContentManageTool.bulkUpload4DocumentWithProps(symbolicName, path, uploadType, propertyInfos, files);
		for (WSCSBulkUDDocumentVo wscsBulkUDDocumentVo : result) {
			System.out.println(JSON.toJSONString(wscsBulkUDDocumentVo));
		}
	}
	
	public static void downloadFile(CommonContentManageTool commonContentManageTool) {
		List<String> ids = new ArrayList<String>();
		ids.add("{6E42E742-361A-4733-9603-590480A05F84}");
		try {
			List<WSCSBulkUDDocumentVo> wscsBulkUDDocumentVos = commonContentManageTool.bulkDownload(ids);
			for (WSCSBulkUDDocumentVo ws : wscsBulkUDDocumentVos) {
				// Each document is written under its returned file name, and try-with-resources
				// closes both streams for each file.
				File file = new File("d:\\"+ws.getFileName());
				try (InputStream inputStream = ws.getFileData(); OutputStream os = new FileOutputStream(file)) {
					int bytesRead = 0;
					byte[] buffer = new byte[8192];
					// read returns -1 at end of stream; writing only bytesRead matters because the
					// last chunk is usually shorter than 8192.
					while ((bytesRead = inputStream.read(buffer, 0, 8192)) != -1) {
						os.write(buffer, 0, bytesRead);
					}
				}
			}
		} catch (Exception e) {
			// The catch sits outside the loop, so one failed file stops all later downloads.
			e.printStackTrace();
		}
	}
	
	public static void findById(CommonContentManageTool commonContentManageTool) {
		String id = "{6E42E742-361A-4733-9603-590480A05F84}";
		List<PropertyInfo> propertyInfos = commonContentManageTool.retrieveDocumentProperties(id);
		for (PropertyInfo propertyInfo : propertyInfos) {
			System.out.println(JSON.toJSONString(propertyInfo));
		}
	}
	
	public static void createFolder(CommonContentManageTool commonContentManageTool) {
		FolderInfo folder = commonContentManageTool.createFolder("/PDM", "2017-01-04");
		System.out.println(folder);
	}
}
