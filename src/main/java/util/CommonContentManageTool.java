/*
 * Wraps one FileNet object store behind service-style operations: searching, listing, uploading,
 * downloading, updating, moving and deleting documents and folders, editing choice lists, reading
 * class trees, and reading or setting permissions. Most public operations first call getUser,
 * which logs in with the configured default account and returns a new store connection; the
 * instance itself keeps no connection state. Most operations also catch every exception, log it,
 * and return a default such as "0", null or an empty list instead of throwing. They record an
 * audit row through makeEventVo plus saveEvent or saveFolderEvent, with result code 0 after
 * success and 1 from a catch. Queries are where-clause strings built by concatenation, with
 * quoteLiteral doubling single quotes in embedded values.
 */
package util;

import com.welviza.constant.Constants;
import com.welviza.vo.Node;
import com.welviza.vo.UserVo;
import com.ixsaria.exception.CustomWebServiceException;
import com.ixsaria.service.DataBaseManageJdbc;
import com.ixsaria.service.DataBaseManageJdbcLog;
import com.ixsaria.vo.ArchivesFileVo;
import com.ixsaria.vo.BorrowVo;
import com.ixsaria.vo.EventVo;
import com.ixsaria.vo.SearchConditionVo;
import com.ixsaria.vo.WSCSBulkUDDocumentVo;
import com.ixsaria.vo.WSCSGetSubFolderBodyVo;
import com.ixsaria.vo.WSCSRetrieveAllChoiceListBodyVo;
import com.filenet.api.admin.Choice;
import com.filenet.api.collection.BooleanList;
import com.filenet.api.collection.ChoiceList;
import com.filenet.api.collection.ChoiceListSet;
import com.filenet.api.collection.ContentElementList;
import com.filenet.api.collection.DateTimeList;
import com.filenet.api.collection.Float64List;
import com.filenet.api.collection.Integer32List;
import com.filenet.api.collection.StringList;
import com.filenet.api.constants.ChoiceType;
import com.filenet.api.constants.ComponentRelationshipType;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.constants.VersionBindType;
import com.filenet.api.core.ContentTransfer;
import com.filenet.api.core.Document;
import com.filenet.api.core.Factory;
import com.filenet.api.core.Folder;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.meta.ClassDescription;
import com.filenet.api.property.Properties;
import com.filenet.api.security.User;
import com.alsabex.filenet.service.ce.CEHelper;
import com.alsabex.filenet.service.ce.CEObjectStore;
import com.alsabex.filenet.service.ce.SecurityHelper;
import com.alsabex.filenet.service.comparator.ComparatorFolder;
import com.alsabex.filenet.service.datatype.ArchivesDocumentInfo;
import com.alsabex.filenet.service.datatype.BaseInfo;
import com.alsabex.filenet.service.datatype.ContentTransferInfo;
import com.alsabex.filenet.service.datatype.DocumentInfo;
import com.alsabex.filenet.service.datatype.FolderInfo;
import com.alsabex.filenet.service.datatype.Grantee;
import com.alsabex.filenet.service.datatype.Pagination;
import com.alsabex.filenet.service.datatype.PropertyInfo;
import com.alsabex.filenet.service.datatype.RetrievalResult;
import com.alsabex.filenet.service.util.CEObjectStoreUtil;
import com.alsabex.filenet.service.util.ClassDescriptionsUtil;
import com.alsabex.filenet.service.util.ClassPropertiesUtil;
import com.alsabex.filenet.service.util.ConvertFolder2FolderInfoUtil;
import com.alsabex.filenet.service.util.FileNetConfig;
import com.alsabex.filenet.service.util.MIMETypeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.ezmorph.object.DateMorpher;
import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;
import net.sf.json.util.JSONUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.log4j.Logger;

public class CommonContentManageTool {
	/**
	 * Type keys passed to sort to choose between DocumentTitle and FolderName ordering; sort
	 * compares them ignoring case, so "Document" and "document" behave the same.
	 */
	protected static final String DOCUMENT = "document";

	protected static final String FOLDER = "folder";

	protected static final String ALL = "all";

	private static Logger log = Logger.getLogger(CommonContentManageTool.class);

	/**
	 * Manual driver: builds three single-valued properties (two strings and a date, by the data
	 * type codes reUpdateProperties uses), wraps one local file, and uploads it as an "ordinary"
	 * document of class "maya". Because path is empty, bulkUpload4DocumentWithProps files it under
	 * its dated default folder.
	 */
	public static void main(String[] args) throws Exception {
		CommonContentManageTool ct = new CommonContentManageTool();
		String symbolicName = "maya";
		String path = "";
		String uploadType = "ordinary";
		List<PropertyInfo> propertyInfos = new ArrayList<PropertyInfo>();
		PropertyInfo prop1 = new PropertyInfo();
		prop1.setSymbolicName("SECURITYCLASS");
		prop1.setDataType(8);
		prop1.setPropertyString("3");
		prop1.setCardinality(0);
		propertyInfos.add(prop1);

		PropertyInfo prop3 = new PropertyInfo();
		prop3.setSymbolicName("ryeetetert");
		prop3.setDataType(3);
		prop3.setPropertyDateTime(new Date());
		prop3.setCardinality(0);
		propertyInfos.add(prop3);

		PropertyInfo prop2 = new PropertyInfo();
		prop2.setSymbolicName("LANGUAGE");
		prop2.setDataType(8);
		prop2.setPropertyString("日语");
		prop2.setCardinality(0);
		propertyInfos.add(prop2);

		List<WSCSBulkUDDocumentVo> files = new ArrayList<WSCSBulkUDDocumentVo>();
		File f = new File("E:\\limitedPriceTemplate.xls");
		WSCSBulkUDDocumentVo vo = new WSCSBulkUDDocumentVo();
		vo.setFileData(new FileInputStream(f));
		vo.setFileName("bulkUpload4DocumentWithProps测试1.xls");
		files.add(vo);
		ct.bulkUpload4DocumentWithProps(symbolicName, path, uploadType, propertyInfos, files);
	}

	/**
	 * Copies the stream into the file in 8192-byte chunks. try-with-resources closes both the
	 * given stream and the output stream, even when a write fails. Any exception is only printed,
	 * so the caller cannot tell whether the copy finished, and a partly written file can remain.
	 */
	public static void inputstreamtofile(InputStream ins, File file) {
		try (InputStream in = ins; OutputStream os = new FileOutputStream(file)) {
			int bytesRead = 0;
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream; only bytesRead bytes are written each time because
			// the last chunk is usually shorter than the buffer, e.g. a 10000-byte input writes
			// 8192 then 1808.
			while ((bytesRead = in.read(buffer, 0, 8192)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new UserVo from the DefaultUser and DefaultPassword configuration entries and asks
	 * CEObjectStoreUtil for a store for that account. Each call repeats the lookup, so methods
	 * that call getUser twice, such as searchPagingDocuments, call getCEObjectStore twice.
	 */
	private UserVo getUser() {
		UserVo userVo = new UserVo();
		userVo.setShortName(FileNetConfig.getValue("DefaultUser"));
		userVo.setPassword(FileNetConfig.getValue("DefaultPassword"));
		CEObjectStore ceObjectStore = CEObjectStoreUtil.getCEObjectStore(userVo.getShortName(), userVo.getPassword(), true);
		userVo.setCeObjectStore(ceObjectStore);
		return userVo;
	}

	/**
	 * Full-text search for keyWord among current versions of rootDocumentClass, ordered by
	 * DocumentTitle. It asks only for id, ContentSummary and DocumentTitle, and casts each
	 * returned object straight to DocumentInfo. Any failure, including bad pagination, is caught,
	 * so the caller gets an empty list and a failure event is written.
	 */
	public List<DocumentInfo> fullTextSearchSearch(String rootDocumentClass, String keyWord, Pagination pagination) throws Exception {
		String message = "正在根据关键字搜索文档列表,请注意:";
		log.debug(message);
		List<DocumentInfo> documents = new ArrayList<DocumentInfo>();
		List objectList = null;
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			// A null pagination means everything on one page: page 1 with 99999999 objects. A
			// supplied pagination is used as given; only a zero page or page size is rejected, so
			// negative values pass this check.
			if (pagination == null) {
				pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(99999999);
			} else if (pagination.getCurrentPage() == 0 || pagination.getObjectsPerpage() == 0) {
				throw new CustomWebServiceException(message + "在pagination != null的情况下currentPage和objectsPerpage应不等于0");
			}
			log.debug(message + "参数校验通过");

			log.debug(message + "搜索文档,关键字:" + keyWord);

			RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfosContentSummary(os, rootDocumentClass, true, "id,ContentSummary,DocumentTitle", keyWord, "IsCurrentVersion = TRUE", "DocumentTitle",
					pagination);
			objectList = retrievalResult.getObjectList();
			// The total count is read back from pagination after the query, while objectList holds
			// only the current page, so the two numbers in this log line can differ.
			log.debug(message + "搜索文档,待返回数量:" + objectList.size() + ",实际数量:" + pagination.getTotalObjects());
			for (int j = 0; j < objectList.size(); j++) {
				DocumentInfo documentInfo = (DocumentInfo) objectList.get(j);
				documents.add(documentInfo);
			}

			// saveEvent runs inside the try, so if writing the success event throws, the catch
			// also records a failure event for the same call.
			EventVo eventVo = makeEventVo("", "", "全文检索", 1, 0);
			saveEvent(os, eventVo);
		} catch (Exception e) {
			// os is declared inside the try and is out of scope here. The catch therefore uses the
			// overload that needs no store and stamps the configured default user name as
			// operator.
			EventVo eventVo = makeEventVo("", "", "全文检索", 1, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return documents;
	}

	/**
	 * Creates a subfolder called name under path and returns it as FolderInfo. It returns null
	 * when path or name is empty or when creation throws; either way a failure row is written to
	 * the folder event log.
	 */
	public FolderInfo createFolder(String path, String name) {
		String message = "正在创建文件夹,请注意:";
		log.debug(message);
		FolderInfo folderInfo = null;
		try {

			if (StringUtils.isEmpty(path)) {
				throw new CustomWebServiceException(message + "父路径path不能为空");
			}
			if (StringUtils.isEmpty(name)) {
				throw new CustomWebServiceException(message + "文件夹名称name不能为空");
			}
			ObjectStore os = getUser().getCeObjectStore().getOs();
			Folder folder = CEHelper.createSubFolderInfo(os, path, name);
			folderInfo = ConvertFolder2FolderInfoUtil.convertFolder2FolderInfo(folder);
			// Folder operations write to the folder-event log through saveFolderEvent instead of
			// saveEvent. The success row carries the new folder's id.
			EventVo eventVo = makeEventVo(folder.get_Id().toString(), "", "创建文件夹", 2, 0);
			saveFolderEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "创建文件夹", 2, 1);
			saveFolderEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "创建文件夹", 2, 1);
			saveFolderEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return folderInfo;
	}

	/**
	 * Returns the property descriptions that ClassPropertiesUtil reports for the class named
	 * symbolicName. On failure the initial empty list is returned and a failure event is logged.
	 */
	public List<PropertyInfo> retrievePropertyInfosBySymbolicName(String symbolicName) {
		String message = "正在查询文档类" + symbolicName + "的相关属性,请注意:";
		log.debug(message);
		List<PropertyInfo> propertyInfos = new ArrayList<PropertyInfo>();
		try {
			ObjectStore os = getUser().getCeObjectStore().getOs();
			propertyInfos = ClassPropertiesUtil.getClassPropertyDescriptions(os, symbolicName);

			EventVo eventVo = makeEventVo("", "", "检索文档类属性", 3, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "检索文档类属性", 3, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "检索文档类属性", 3, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return propertyInfos;
	}

	/**
	 * Reads the choice list identified by choiceListId and returns its values as a Node tree built
	 * by convertChoiceList2Node. A lookup failure gives an empty list plus a failure event.
	 */
	public List<Node> retrieveChoiceListPropertysById(String choiceListId) {
		String message = "正在查询ChoiceList,请注意:";
		log.debug(message);
		List<Node> nodes = new ArrayList<Node>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();
			ChoiceList choiceList = CEHelper.retrieveChoiceList(os, choiceListId).get_ChoiceValues();

			nodes = convertChoiceList2Node(choiceList);

			EventVo eventVo = makeEventVo("", "", "查找下拉字典", 4, 0);
			saveEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "查找下拉字典", 4, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "查找下拉字典", 4, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return nodes;

	}

	/**
	 * Appends each name as a new string choice whose value and display name are both the name.
	 * Returns "1" after saving, "0" when anything throws, or a message when any name already
	 * equals an existing top-level display name; in that last case nothing is added.
	 */
	public String addChoiceList(String choiceListId, List<String> names) {
		String result = "0";
		try {
			ObjectStore os = getUser().getCeObjectStore().getOs();
			com.filenet.api.admin.ChoiceList adminChoiceList = CEHelper.retrieveChoiceList(os, choiceListId);
			ChoiceList choiceList = adminChoiceList.get_ChoiceValues();
			// A null or empty names list skips the save entirely but still returns "1" and logs
			// success.
			if (null != names && !names.isEmpty()) {
				Choice choice = null;
				for (String name : names) {
					// Only names already in the list are compared. Equal entries inside names are
					// not compared with each other, and nested choices under group nodes are not
					// searched.
					for (int i = 0; i < choiceList.size(); i++) {
						choice = (Choice) choiceList.get(i);
						if (name.equals(choice.get_DisplayName().toString())) {
							result = "您所添加的值已经存在！";
							return result;
						}
					}
				}
				for (String name : names) {
					choice = Factory.Choice.createInstance();
					choice.set_ChoiceType(ChoiceType.STRING);
					choice.set_ChoiceStringValue(name);
					choice.set_DisplayName(name);
					choiceList.add(choice);
				}
				// The modified collection is written back and saved with REFRESH, so
				// adminChoiceList holds the server's state after the save.
				adminChoiceList.set_ChoiceValues(choiceList);
				adminChoiceList.save(RefreshMode.REFRESH);
			}
			result = "1";

			EventVo eventVo = makeEventVo("", "", "添加ChoiceList项目值", 5, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "添加ChoiceList项目值", 5, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "添加ChoiceList项目值", 5, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return result;
	}

	/**
	 * For each name, removes the first top-level choice whose display name matches and skips names
	 * with no match. Returns "1" after saving or "0" on failure; a null names list throws inside
	 * the try and yields "0".
	 */
	public String delChoiceList(String choiceListId, List<String> names) {
		String result = "0";
		try {
			ObjectStore os = getUser().getCeObjectStore().getOs();
			com.filenet.api.admin.ChoiceList adminChoiceList = CEHelper.retrieveChoiceList(os, choiceListId);
			ChoiceList choiceList = adminChoiceList.get_ChoiceValues();
			Choice choice = null;
			for (String name : names) {
				for (int i = 0; i < choiceList.size(); i++) {
					choice = (Choice) choiceList.get(i);
					if (name.equals(choice.get_DisplayName().toString())) {
						choiceList.remove(choice);
						// break leaves the inner loop right after remove, so indices shifted by
						// the removal are never read again for this name.
						break;
					}
				}
			}
			adminChoiceList.set_ChoiceValues(choiceList);
			adminChoiceList.save(RefreshMode.REFRESH);
			result = "1";

			EventVo eventVo = makeEventVo("", "", "删除ChoiceList项目值", 6, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "删除ChoiceList项目值", 6, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "删除ChoiceList项目值", 6, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return result;
	}

	/**
	 * Renames the first top-level choice whose display name is oldName, setting both its string
	 * value and its display name to newName. If newName already exists at top level, it returns a
	 * message and changes nothing. If oldName is absent, the unchanged list is saved and "1" is
	 * still returned.
	 */
	public String editChoiceList(String choiceListId, String oldName, String newName) {
		String result = "0";
		try {
			ObjectStore os = getUser().getCeObjectStore().getOs();
			com.filenet.api.admin.ChoiceList adminChoiceList = CEHelper.retrieveChoiceList(os, choiceListId);
			ChoiceList choiceList = adminChoiceList.get_ChoiceValues();
			Choice choice = null;
			// The duplicate scan runs over the whole list before any edit, so a rename to a name
			// that is already present never reaches the save.
			for (Iterator iterator = choiceList.iterator(); iterator.hasNext();) {
				choice = (Choice) iterator.next();
				if (newName.equals(choice.get_DisplayName().toString())) {
					result = "您修改的值在项目中已经存在！";
					return result;
				}
			}
			for (Iterator iterator = choiceList.iterator(); iterator.hasNext();) {
				choice = (Choice) iterator.next();
				if (oldName.equals(choice.get_DisplayName().toString())) {
					choice.set_ChoiceStringValue(newName);
					choice.set_DisplayName(newName);
					break;
				}
			}
			adminChoiceList.set_ChoiceValues(choiceList);
			adminChoiceList.save(RefreshMode.REFRESH);
			result = "1";

			EventVo eventVo = makeEventVo("", "", "编辑井名项目值", 7, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "编辑井名项目值", 7, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "编辑井名项目值", 7, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return result;
	}

	/**
	 * Recursively turns choices into tree nodes. text is the display name. attributes.value is the
	 * string value, or the integer value when the string is null. attributes.instances is false
	 * for group nodes (MIDNODE_STRING or MIDNODE_INTEGER), whose children are converted
	 * recursively, and true for leaves. Null input yields an empty list.
	 */
	public List<Node> convertChoiceList2Node(ChoiceList choiceList) {
		List<Node> nodes = new ArrayList<Node>();
		if (choiceList != null) {
			for (Iterator iterator = choiceList.iterator(); iterator.hasNext();) {
				Map<String, Object> attributes = new HashMap<String, Object>();
				Choice choice = (Choice) iterator.next();
				Node node = new Node();
				// Every node starts in the "open" state, unlike the class-tree nodes built by
				// convertClassDescription2Node, which start "closed".
				node.setState("open");
				node.setText(choice.get_DisplayName());
				if (null != choice.get_ChoiceStringValue()) {
					attributes.put("value", choice.get_ChoiceStringValue());
				} else {
					attributes.put("value", choice.get_ChoiceIntegerValue());
				}

				if (choice.get_ChoiceType() == ChoiceType.MIDNODE_STRING || choice.get_ChoiceType() == ChoiceType.MIDNODE_INTEGER) {
					attributes.put("instances", false);
					node.setChildren(convertChoiceList2Node(choice.get_ChoiceValues()));
				} else {
					attributes.put("instances", true);
				}
				node.setAttributes(attributes);
				nodes.add(node);
			}
			return nodes;
		} else {
			return nodes;
		}
	}

	/**
	 * Lists current versions of documents filed directly in path as DocumentInfo, ordered by
	 * DocumentTitle. INFOLDER does not include subfolders. The default page is page 1 with 5000
	 * entries; an empty path or zero pagination values give an empty list.
	 */
	public List<DocumentInfo> retrieveDocumentInfos(String path, Pagination pagination) {
		String message = "正在查询文件夹下文档列表,请注意:";
		log.debug(message);
		List<DocumentInfo> documents = new ArrayList<DocumentInfo>();

		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(path)) {
				throw new CustomWebServiceException(message + "父路径path不能为空");
			}
			if (pagination == null) {
				pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(5000);
			} else if (pagination.getCurrentPage() == 0 || pagination.getObjectsPerpage() == 0) {
				throw new CustomWebServiceException(message + "在pagination != null的情况下currentPage和objectsPerpage应不等于0");
			}

			log.debug(message + "参数校验通过");

			// quoteLiteral doubles single quotes so the path stays inside its literal; for example
			// /A'B is sent as '/A''B'.
			String whereClause = "IsCurrentVersion = TRUE AND this INFOLDER '" + quoteLiteral(path) + "'";

			log.debug(message + "查询当前目录下的文档,查询条件:" + whereClause);
			RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfos(os, "Document", true, "*", null, whereClause, "DocumentTitle", pagination);
			List objectList = retrievalResult.getObjectList();
			log.debug(message + "查询当前目录下的文档,待返回数量:" + objectList.size() + ",实际数量:" + pagination.getTotalObjects());
			for (int i = 0; i < objectList.size(); i++) {
				Document doc = (Document) objectList.get(i);
				DocumentInfo documentInfo = new DocumentInfo();
				documentInfo.fromDocument(doc);
				documents.add(documentInfo);
			}
			EventVo eventVo = makeEventVo("", "", "文档列表", 8, 0);
			saveEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "文档列表", 8, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "文档列表", 8, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return documents;
	}

	/**
	 * Same folder listing, but limited to className and optionally filtered by a substring match
	 * on DocumentTitle. Each result is an ArchivesDocumentInfo that also carries its full property
	 * list. The default page size here is 99999999, not 5000.
	 */
	public List<ArchivesDocumentInfo> retrieveDocumentInfosByClassName(String className, String path, String docName, Pagination pagination) {
		String message = "正在根据文档类查询文件夹下文档列表,请注意:";
		log.debug(message);
		List<ArchivesDocumentInfo> documents = new ArrayList<ArchivesDocumentInfo>();

		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(path)) {
				throw new CustomWebServiceException(message + "父路径path不能为空");
			}
			if (pagination == null) {
				pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(99999999);
			} else if (pagination.getCurrentPage() == 0 || pagination.getObjectsPerpage() == 0) {
				throw new CustomWebServiceException(message + "在pagination != null的情况下currentPage和objectsPerpage应不等于0");
			}
			log.debug(message + "参数校验通过");

			String whereClause = "IsCurrentVersion = TRUE AND this INFOLDER '" + quoteLiteral(path) + "'";
			if (docName != null && !"".equals(docName)) {
				// The title filter is a LIKE with % on both sides, so docName "plan" matches "site
				// plan v2". A null or empty docName adds no filter.
				whereClause = whereClause + " AND DocumentTitle like '%" + quoteLiteral(docName) + "%'";
			}

			log.debug(message + "查询当前目录下的文档,查询条件:" + whereClause);
			RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfos(os, className, true, "*", null, whereClause, "DocumentTitle", pagination);
			List objectList = retrievalResult.getObjectList();
			log.debug(message + "查询当前目录下的文档,待返回数量:" + objectList.size() + ",实际数量:" + pagination.getTotalObjects());
			for (int i = 0; i < objectList.size(); i++) {
				Document doc = (Document) objectList.get(i);
				ArchivesDocumentInfo documentInfo = new ArchivesDocumentInfo();
				documentInfo.fromDocument(doc);
				// retrieveDocumentProperties calls getUser and saveEvent for every document, so a
				// page of N results adds N store lookups and N extra audit rows.
				List<PropertyInfo> propertyInfos = retrieveDocumentProperties(doc.get_Id().toString());
				documentInfo.setPropertyInfos(propertyInfos);
				documents.add(documentInfo);
			}

			EventVo eventVo = makeEventVo("", "", "根据文档类查询文件夹下的文档列表", 9, 0);
			saveEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "根据文档类查询文件夹下的文档列表", 9, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "根据文档类查询文件夹下的文档列表", 9, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return documents;
	}

	/**
	 * Lists folders of class Constants.folderClass filed directly in path, ordered by FolderName,
	 * as FolderInfo. The default page is 1 with 5000 entries, and validation failures return an
	 * empty list.
	 */
	public List<FolderInfo> retrieveFolderInfos(String path, Pagination pagination) {
		String message = "正在查询文件夹下列表,请注意:";
		log.debug(message);
		List<FolderInfo> folders = new ArrayList<FolderInfo>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(path)) {
				throw new CustomWebServiceException(message + "父路径path不能为空");
			}
			if (pagination == null) {
				pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(5000);
			} else if (pagination.getCurrentPage() == 0 || pagination.getObjectsPerpage() == 0) {
				throw new CustomWebServiceException(message + "在pagination != null的情况下currentPage和objectsPerpage应不等于0");
			}
			log.debug(message + "参数校验通过");

			String whereClause = "this INFOLDER '" + quoteLiteral(path) + "'";

			log.debug(message + "查询当前目录下的文件夹,查询条件:" + whereClause);
			RetrievalResult retrievalResult = CEHelper.retrieveFolderInfos(os, Constants.folderClass, false, "*", whereClause, "FolderName", pagination);
			List objectList = retrievalResult.getObjectList();
			log.debug(message + "查询当前目录下的文件夹,待返回数量:" + objectList.size() + ",实际数量:" + pagination.getTotalObjects());
			for (int i = 0; i < objectList.size(); i++) {
				Folder folder = (Folder) objectList.get(i);
				FolderInfo folderInfo = new FolderInfo();
				folderInfo.fromFolder(folder);
				folders.add(folderInfo);
			}
			EventVo eventVo = makeEventVo("", "", "查询文件夹下列表", 10, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "查询文件夹下列表", 10, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "查询文件夹下列表", 10, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return folders;
	}

	/**
	 * Returns one entry per id, in input order. An entry is success with the first content
	 * element's open stream and MIME type, success with a "no content" message for a document
	 * without content, or failure when the lookup throws. The returned streams are not closed
	 * here.
	 */
	public List<WSCSBulkUDDocumentVo> bulkDownload(List<String> ids) {
		String message = "正在批量下载文档,请注意:";
		log.debug(message);
		List<WSCSBulkUDDocumentVo> files = new ArrayList<WSCSBulkUDDocumentVo>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (ids == null || ids.isEmpty()) {
				throw new CustomWebServiceException(message + "ids 不能为空");
			}

			log.debug(message + "参数校验通过");

			// Each entry starts as success and is changed to failure only in the inner catch, so
			// the status reflects that document's own lookup.
			for (int i = 0; i < ids.size(); i++) {
				WSCSBulkUDDocumentVo file = new WSCSBulkUDDocumentVo();
				file.setOperation("download");
				file.setStatus("success");
				String id = ids.get(i);
				try {
					Document document = CEHelper.getDocumentInfo(os, id);
					String documentTitle = document.getProperties().getStringValue("DocumentTitle");
					file.setFileName(documentTitle);
					ContentElementList contentElements = document.get_ContentElements();
					if (contentElements != null && !contentElements.isEmpty()) {
						// Only the first content element is returned; other elements of a
						// multi-content document are not included.
						ContentTransfer contentTransfer = (ContentTransfer) contentElements.get(0);
						InputStream accessContentStream = contentTransfer.accessContentStream();
						file.setFileType(contentTransfer.get_ContentType());
						file.setFileData(accessContentStream);
					} else {
						file.setMessage(message + id + "没有内容");
					}
					EventVo eventVo = makeEventVo(document.get_Id().toString(), "", "下载文档", 11, 0);
					saveEvent(os, eventVo);
				} catch (Exception e) {
					e.printStackTrace();
					log.error(e);
					file.setStatus("failure");
					file.setMessage(message + id + "没有该文档");
				}
				files.add(file);
			}
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "下载文档", 11, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "下载文档", 11, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return files;
	}

	/**
	 * Uploads each file into path as a Constants.regularDocClass document titled with the file
	 * name produced by FileNameUtil. It creates a new document when no current version with that
	 * title is in the folder, checks in a new version when exactly one is, and marks failure when
	 * several are. Paths starting with /Personal are created if missing; other paths must already
	 * exist.
	 */
	public List<WSCSBulkUDDocumentVo> bulkUpload4RegularDocWithoutProps(String path, List<WSCSBulkUDDocumentVo> files) {
		String message = "正在批量上传文档,请注意:";
		log.debug(message);
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();
			if (files == null) {
				throw new CustomWebServiceException(message + "files 不能为空");
			}
			// Every entry is checked before any upload, so a null entry or an empty file name
			// anywhere aborts the whole batch, and markFailure then marks every file failure.
			for (int i = 0; i < files.size(); i++) {
				WSCSBulkUDDocumentVo fvo = files.get(i);
				if (fvo == null) {
					throw new CustomWebServiceException(message + "files--file 不能为空");
				}
				if (StringUtils.isEmpty(fvo.getFileName())) {
					throw new CustomWebServiceException(message + "files--file--fileName 不能为空");
				}
			}
			Folder folder = null;
			if (StringUtils.isEmpty(path)) {
				throw new CustomWebServiceException(message + "path 不能为空");
			}

			// createProcessFolder creates any missing folders, so personal paths never hit the
			// "path does not exist" check below, while other paths do.
			if (path.startsWith(PERSON_PREFIX)) {
				folder = createProcessFolder(os, path);
			} else {
				folder = CEHelper.retrieveFolder(os, path);
			}

			if (folder == null) {
				throw new CustomWebServiceException(message + "path 路径不存在");
			}
			log.debug(message + "参数校验通过");
			for (int j = 0; j < files.size(); j++) {
				WSCSBulkUDDocumentVo bulkUploadVo = files.get(j);

				String fileName = FileNameUtil.getFileName(bulkUploadVo.getFileName());
				Map<String, Object> propMap = new HashMap<String, Object>();
				propMap.put("DocumentTitle", fileName);
				List<ContentTransferInfo> contents = new ArrayList<ContentTransferInfo>();
				// A file with null data still produces a document or a check-in, with no content
				// element attached.
				if (null != bulkUploadVo.getFileData()) {
					ContentTransferInfo contentTransferInfo = new ContentTransferInfo();
					contentTransferInfo.setRetrievalName(fileName);
					contentTransferInfo.setInputStream(bulkUploadVo.getFileData());
					contentTransferInfo.setContentType(MIMETypeUtil.getMIMEType(bulkUploadVo.getFileName()));
					contents.add(contentTransferInfo);
				}
				// Page size 1 is enough because only the total count in pagination chooses between
				// create, check-in and failure; the single returned object is the one that gets
				// checked in.
				Pagination pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(1);
				String whereClause = "IsCurrentVersion = TRUE AND this INFOLDER '" + quoteLiteral(path) + "' AND DocumentTitle = '" + quoteLiteral(fileName) + "'";
				RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfos(os, Constants.regularDocClass, false, "*", null, whereClause, null, pagination);
				log.debug(message + whereClause + ",查询待上传文档名称在该目录是否已存在,实际数量:" + pagination.getTotalObjects());
				if (pagination.getTotalObjects() == 0) {
					Document newDoc = CEHelper.createDocumentInfo(os, Constants.regularDocClass, 0, folder, propMap, contents);

					EventVo eventVo = new EventVo();
					eventVo.setCeID(newDoc.get_Id().toString());
					eventVo.setVsId(newDoc.get_VersionSeries().get_Id().toString());
					eventVo.setEvent("创建文档，不带属性");
					eventVo.setMethodId(12);
					eventVo.setResultCode(0);
					eventVo.setDocName(fileName);
					saveEvent(os, eventVo);

					bulkUploadVo.setStatus("success");
					bulkUploadVo.setOperation("create");
					// The input stream is cleared from the entry so the result list returned to
					// the caller carries status and names but no data.
					bulkUploadVo.setFileData(null);
				} else if (pagination.getTotalObjects() == 1) {
					Document document = (Document) retrievalResult.getObjectList().get(0);
					CEHelper.checkin(document, propMap, contents);
					// After checkin, document is switched to the current version so the event
					// records the id of the version just created.
					document = (Document) document.get_CurrentVersion();

					EventVo eventVo = new EventVo();
					eventVo.setCeID(document.get_Id().toString());
					eventVo.setVsId(document.get_VersionSeries().get_Id().toString());
					eventVo.setEvent("创建文档，不带属性");
					eventVo.setMethodId(12);
					eventVo.setResultCode(0);
					eventVo.setDocName(fileName);
					saveEvent(os, eventVo);

					bulkUploadVo.setFileName(fileName);
					bulkUploadVo.setStatus("success");
					bulkUploadVo.setOperation("checkin");
					bulkUploadVo.setFileData(null);

				} else {
					bulkUploadVo.setFileName(fileName);
					bulkUploadVo.setStatus("failure");
					bulkUploadVo.setMessage(message + "在该目录下,与该文件相同名称应存在<=1个,实际存在:" + pagination.getTotalObjects());
					bulkUploadVo.setFileData(null);
					EventVo eventVo = makeEventVo("", "", "创建文档，不带属性", 12, 1);
					saveEvent(eventVo);
				}
			}
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "创建文档，不带属性", 12, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "创建文档，不带属性", 12, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		// Runs on both the normal and the exception path. Only entries still without a status, the
		// ones not yet reached when an exception stopped the loop, become failure; processed
		// entries keep their status.
		markFailure(files);
		return files;
	}

	/**
	 * Compared with startsWith on the raw string, so any path whose text begins with these
	 * characters, such as /PersonalX, also takes the create-if-missing branch.
	 */
	private static String PERSON_PREFIX = "/Personal";

	/**
	 * Doubles each single quote so the value cannot end its quoted literal early; for example
	 * O'Neil becomes O''Neil. A null value stays null, and concatenation then inserts the text
	 * null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the folder at path, creating any missing folders first; exceptions from the helper
	 * propagate to the caller.
	 */
	private Folder createProcessFolder(ObjectStore os, String path) throws Exception {
		return CEHelper.retrieveFolderNotExistThenCreate(os, path);
	}

	/**
	 * Creates documents of class symbolicName in path, with the given properties. The folder is
	 * created if missing, and an empty path means a /SECM/PDM/yyyy/MM/dd folder for today.
	 * uploadType, compared ignoring case, chooses the mode: "ordinary" makes one document per
	 * file, "moreContent" makes one document with every file as a content element, and any other
	 * value links one document per file into a compound document. An empty symbolicName throws out
	 * of the method; later failures are caught.
	 */
	public List<WSCSBulkUDDocumentVo> bulkUpload4DocumentWithProps(String symbolicName, String path, String uploadType, List<PropertyInfo> propertyInfos, List<WSCSBulkUDDocumentVo> files) {
		if (StringUtils.isEmpty(symbolicName)) {
			throw new CustomWebServiceException("上传类型SymbolicName 不能为空！");
		}
		String message = "正在批量上传" + symbolicName + "类型的文档,请注意:";
		log.debug(message);

		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			getUser().getShortName();
			if (uploadType == null) {
				throw new CustomWebServiceException(message + "上传类型不能为空");
			}
			if (files == null) {
				throw new CustomWebServiceException(message + "files 不能为空");
			}
			for (int i = 0; i < files.size(); i++) {
				WSCSBulkUDDocumentVo fvo = files.get(i);
				if (fvo == null) {
					throw new CustomWebServiceException(message + "files--file 不能为空");
				}
				if (StringUtils.isEmpty(fvo.getFileName())) {
					throw new CustomWebServiceException(message + "files--file--fileName 不能为空");
				}
			}

			// props is shared by every document created in this call; only DocumentTitle is
			// overwritten per file, so all documents get the same other property values.
			Map<String, Object> props = new HashMap<String, Object>();
			if (propertyInfos != null && propertyInfos.size() > 0) {
				props = ClassPropertiesUtil.getPropertyDescriptions(propertyInfos);
			}

			Folder folder = null;
			log.info("上传文件的路径为:" + path);

			if (StringUtils.isEmpty(path)) {
				// Year, month and day are formatted separately and zero-padded, so the third month
				// gives /03/ and the fifth day /05, keeping one folder per calendar day.
				path = "/SECM/PDM/" + new SimpleDateFormat("yyyy").format(new Date()) + "/" + new SimpleDateFormat("MM").format(new Date()) + "/" + new SimpleDateFormat("dd").format(new Date());
				// 先创建路径(文件夹)
				CEHelper.retrieveFolderNotExistThenCreate(os, path);

				// The folder is fetched again after the create-if-missing call, and a null result
				// still aborts with "path does not exist".
				folder = CEHelper.retrieveFolder(os, path);
				if (folder == null) {
					throw new CustomWebServiceException(message + "path 路径不存在");
				}
			} else {
				CEHelper.retrieveFolderNotExistThenCreate(os, path);
				folder = CEHelper.retrieveFolder(os, path);
				if (folder == null) {
					throw new CustomWebServiceException(message + "path 路径不存在");
				}
			}
			log.debug(message + "参数校验通过");

			if (uploadType.equalsIgnoreCase("ordinary")) {
				for (int j = 0; j < files.size(); j++) {
					WSCSBulkUDDocumentVo bulkUploadVo = files.get(j);
					String fileName = FileNameUtil.getFileName(bulkUploadVo.getFileName());
					props.put("DocumentTitle", fileName);

					List<ContentTransferInfo> contents = new ArrayList<ContentTransferInfo>();
					if (null != bulkUploadVo.getFileData()) {
						ContentTransferInfo contentTransferInfo = new ContentTransferInfo();
						contentTransferInfo.setRetrievalName(fileName);
						contentTransferInfo.setInputStream(bulkUploadVo.getFileData());
						contentTransferInfo.setContentType(MIMETypeUtil.getMIMEType(bulkUploadVo.getFileName()));
						contents.add(contentTransferInfo);
					}
					Document newDoc = CEHelper.createDocumentInfo(os, symbolicName, 0, folder, props, contents);

					EventVo eventVo = new EventVo();
					eventVo.setCeID(newDoc.get_Id().toString());
					eventVo.setVsId(newDoc.get_VersionSeries().get_Id().toString());
					eventVo.setEvent("创建文档");
					eventVo.setMethodId(13);
					eventVo.setResultCode(0);
					eventVo.setDocName(fileName);
					saveEvent(os, eventVo);

					// The message field returns the new document's id, cut by getDocId to the part
					// between its braces.
					bulkUploadVo.setMessage(getDocId(newDoc.get_Id().toString()));
					bulkUploadVo.setStatus("success");
					bulkUploadVo.setOperation("create");
					bulkUploadVo.setFileData(null);
				}
				// Returning inside the try skips the final markFailure, since every entry here has
				// already been marked success.
				return files;
			} else if (uploadType.equalsIgnoreCase("moreContent")) {
				List<ContentTransferInfo> contents = new ArrayList<ContentTransferInfo>();
				for (int j = 0; j < files.size(); j++) {
					WSCSBulkUDDocumentVo bulkUploadVo = files.get(j);
					String fileName = FileNameUtil.getFileName(bulkUploadVo.getFileName());
					// Only the first file's name becomes DocumentTitle of the combined document;
					// the other names appear only as content element retrieval names.
					if (j == 0) {
						props.put("DocumentTitle", fileName);
					}

					if (null != bulkUploadVo.getFileData()) {
						ContentTransferInfo contentTransferInfo = new ContentTransferInfo();
						contentTransferInfo.setRetrievalName(fileName);
						contentTransferInfo.setInputStream(bulkUploadVo.getFileData());
						contentTransferInfo.setContentType(MIMETypeUtil.getMIMEType(bulkUploadVo.getFileName()));
						contents.add(contentTransferInfo);
					}
				}
				Document newDoc = CEHelper.createDocumentInfo(os, symbolicName, 0, folder, props, contents);
				EventVo eventVo = new EventVo();
				eventVo.setCeID(newDoc.get_Id().toString());
				eventVo.setVsId(newDoc.get_VersionSeries().get_Id().toString());
				eventVo.setEvent("创建文档");
				eventVo.setMethodId(13);
				eventVo.setResultCode(0);
				// The event uses the document's own name, because one document stands for all
				// files of this call.
				eventVo.setDocName(newDoc.get_Name());
				saveEvent(os, eventVo);

				// All entries share the single document's outcome, so each is marked as created
				// even though only one document exists.
				for (WSCSBulkUDDocumentVo fileVo : files) {
					fileVo.setStatus("success");
					fileVo.setOperation("create");
					fileVo.setFileData(null);
				}
				return files;
			} else {
				// any other upload type creates a compound document: the first file is the parent
				List<Document> childs = new ArrayList<Document>();
				Document parent = null;
				for (int j = 0; j < files.size(); j++) {
					WSCSBulkUDDocumentVo bulkUploadVo = files.get(j);
					String fileName = FileNameUtil.getFileName(bulkUploadVo.getFileName());
					props.put("DocumentTitle", fileName);

					List<ContentTransferInfo> contents = new ArrayList<ContentTransferInfo>();
					if (null != bulkUploadVo.getFileData()) {
						ContentTransferInfo contentTransferInfo = new ContentTransferInfo();
						contentTransferInfo.setRetrievalName(fileName);
						contentTransferInfo.setInputStream(bulkUploadVo.getFileData());
						contentTransferInfo.setContentType(MIMETypeUtil.getMIMEType(bulkUploadVo.getFileName()));
						contents.add(contentTransferInfo);
					}
					if (j == 0) {
						// The first file becomes the parent and is the only document created with
						// 1 as the third argument; every child uses 0, as the other modes do.
						parent = CEHelper.createDocumentInfo(os, symbolicName, 1, folder, props, contents);

						EventVo eventVo = new EventVo();
						eventVo.setCeID(parent.get_Id().toString());
						eventVo.setVsId(parent.get_VersionSeries().get_Id().toString());
						eventVo.setEvent("创建文档");
						eventVo.setMethodId(13);
						eventVo.setResultCode(0);
						eventVo.setDocName(parent.get_Name());
						saveEvent(os, eventVo);

						bulkUploadVo.setStatus("success");
						bulkUploadVo.setOperation("create");
						bulkUploadVo.setFileData(null);
					} else {
						Document child = CEHelper.createDocumentInfo(os, symbolicName, 0, folder, props, contents);
						EventVo eventVo = new EventVo();
						eventVo.setCeID(child.get_Id().toString());
						eventVo.setVsId(child.get_VersionSeries().get_Id().toString());
						eventVo.setEvent("创建文档");
						eventVo.setMethodId(13);
						eventVo.setResultCode(0);
						eventVo.setDocName(child.get_Name());
						saveEvent(os, eventVo);

						bulkUploadVo.setStatus("success");
						bulkUploadVo.setOperation("create");
						bulkUploadVo.setFileData(null);
						// Children are collected in file order and linked to the parent only after
						// all of them exist.
						childs.add(child);
					}
				}
				// The parent is refreshed before linking, then each child is attached as a dynamic
				// component bound to its latest major version.
				parent.refresh();
				CEHelper.createCompoundDocument(parent, childs, ComponentRelationshipType.DYNAMIC_CR, VersionBindType.LATEST_MAJOR_VERSION);
				return files;
			}
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "创建文档", 13, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "创建文档", 13, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		markFailure(files);
		return files;
	}

	// 上传失败时，未处理到的文件标记为 failure
	private static void markFailure(List<WSCSBulkUDDocumentVo> files) {
		// Null entries are skipped, and entries already marked success or failure keep their
		// status.
		if (files != null) {
			for (WSCSBulkUDDocumentVo fileVo : files) {
				if (fileVo != null && fileVo.getStatus() == null) {
					fileVo.setStatus("failure");
				}
			}
		}
	}

	/**
	 * Keeps the text from the first '{' through the last '}'; for example "{AB-12}" stays
	 * "{AB-12}", and text around the braces is dropped. A missing '{' makes substring throw, and
	 * the unchanged id is returned.
	 */
	private String getDocId(String id) {
		try {
			return id.substring(id.indexOf("{"), id.lastIndexOf("}") + 1);
		} catch (Exception e) {
			log.error("转换id出现错误!");
			return id;
		}
	}

	/**
	 * Looks up users matching name and copies name, short name, display name, distinguished name
	 * and group memberships into a UserVo for each one. An empty name, or a failure, returns an
	 * empty list and logs a failure event.
	 */
	public List<UserVo> findUsers(String name) {
		String message = "正在查询用户,请注意:";
		log.debug(message);
		List<UserVo> userVos = new ArrayList<UserVo>();
		UserVo userVo = null;
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(name)) {
				throw new CustomWebServiceException(message + "name不能为空");
			}
			log.debug(message + "参数校验通过");

			List<User> users = SecurityHelper.findUsers(os, name);
			for (int i = 0; i < users.size(); i++) {
				User user = users.get(i);
				userVo = new UserVo();
				userVo.setName(user.get_Name());
				userVo.setShortName(user.get_ShortName());
				userVo.setDisplayName(user.get_DisplayName());
				userVo.setDistinguishedName(user.get_DistinguishedName());
				userVo.setMemberOfGroups(SecurityHelper.getMemberOfGroups(user));
				userVos.add(userVo);
			}

			EventVo eventVo = makeEventVo("", "", "查询用户", 14, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "查询用户", 14, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "查询用户", 14, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return userVos;
	}

	/**
	 * Stamps the event with the store user's display name and the current time, then writes it to
	 * the event log. Unlike the overload below, exceptions reach the caller, so a success event
	 * written inside a try can send that caller into its failure path.
	 */
	public void saveEvent(ObjectStore os, EventVo eventVo) throws Exception {
		User user = SecurityHelper.getUser(os);
		eventVo.setOperator(user.get_DisplayName());
		eventVo.setOperationTime(new Date());
		DataBaseManageJdbcLog.getInstance().executeSQLSaveEvent(eventVo);
	}

	/**
	 * For catch blocks with no store: the operator is the configured DefaultUser name rather than
	 * a looked-up display name, so failure rows and success rows can show different operator text
	 * for the same account.
	 */
	public void saveEvent(EventVo eventVo) {
		eventVo.setOperator(FileNetConfig.getValue("DefaultUser"));
		eventVo.setOperationTime(new Date());
		DataBaseManageJdbcLog.getInstance().executeSQLSaveEvent(eventVo);
	}

	public void addArchivesFileLog(ArchivesFileVo archivesFileVo) throws Exception {
		DataBaseManageJdbc.getInstance().addArchivesFileLog(archivesFileVo);
	}

	/**
	 * Writes the event exactly as given: operator and operation time are not filled in here, so
	 * the caller must set them.
	 */
	public void saveDocumentCreatEvent(EventVo eventVo) throws Exception {
		DataBaseManageJdbcLog.getInstance().executeSQLSaveEvent(eventVo);
	}

	/**
	 * Same stamping as saveEvent(os, eventVo), but the row goes through executeSQLSaveFolderEvent.
	 */
	public void saveFolderEvent(ObjectStore os, EventVo eventVo) throws Exception {
		User user = SecurityHelper.getUser(os);
		eventVo.setOperator(user.get_DisplayName());
		eventVo.setOperationTime(new Date());
		DataBaseManageJdbcLog.getInstance().executeSQLSaveFolderEvent(eventVo);
	}

	/**
	 * Folder counterpart of the store-less saveEvent, used where no store is in scope.
	 */
	public void saveFolderEvent(EventVo eventVo) {
		eventVo.setOperator(FileNetConfig.getValue("DefaultUser"));
		eventVo.setOperationTime(new Date());
		DataBaseManageJdbcLog.getInstance().executeSQLSaveFolderEvent(eventVo);
	}

	/**
	 * Fetches the document by id and returns its property descriptions. On failure it returns an
	 * empty list and logs a failure event with the requested id, since no document id is available
	 * then.
	 */
	public List<PropertyInfo> retrieveDocumentProperties(String id) {
		List<PropertyInfo> propertyInfos = new ArrayList<PropertyInfo>();
		try {
			ObjectStore os = getUser().getCeObjectStore().getOs();
			Document document = CEHelper.getDocumentInfo(os, id);
			propertyInfos = ClassPropertiesUtil.getDocumentPropertyDescriptions(document);

			EventVo eventVo = makeEventVo(document.get_Id().toString(), "", "按ID查询文档", 25, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			e.printStackTrace();
			log.error(e);
			EventVo eventVo = makeEventVo(id, "", "按ID查询文档", 25, 1);
			saveEvent(eventVo);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			EventVo eventVo = makeEventVo(id, "", "按ID查询文档", 25, 1);
			saveEvent(eventVo);
		}
		return propertyInfos;
	}

	/**
	 * Applies propertyInfos through reUpdateProperties and returns "1", or "0" when the update or
	 * the event write throws. getUser runs before the try, so a failure to connect is not caught
	 * and reaches the caller.
	 */
	public String updateDocumentProperties(String id, List<PropertyInfo> propertyInfos) {
		String result = "0";
		ObjectStore os = getUser().getCeObjectStore().getOs();
		try {
			Document document = CEHelper.getDocumentInfo(os, id);
			reUpdateProperties(document, propertyInfos);

			EventVo eventVo = new EventVo();
			eventVo.setCeID(document.get_Id().toString());
			eventVo.setVsId(document.get_VersionSeries().get_Id().toString());
			eventVo.setEvent("更新文档");
			eventVo.setMethodId(15);
			eventVo.setResultCode(0);
			eventVo.setDocName(document.get_Name());
			saveEvent(os, eventVo);
			result = "1";
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo(id, "", "更新文档", 15, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo(id, "", "更新文档", 15, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return result;
	}

	/**
	 * Performs the same update as updateDocumentProperties but records the label
	 * Constants.AUDIT_EVENT_ATTRIBUTES_CHANGED. On failure it only logs to the application log and
	 * returns "0"; no failure event is written.
	 */
	public String bulkUpdateDocumentPropertiesById(String id, List<PropertyInfo> propertys) {
		String result = "0";
		ObjectStore os = getUser().getCeObjectStore().getOs();
		try {
			Document document = CEHelper.getDocumentInfo(os, id);
			reUpdateProperties(document, propertys);
			EventVo eventVo = new EventVo();
			eventVo.setCeID(document.get_Id().toString());
			eventVo.setVsId(document.get_VersionSeries().get_Id().toString());
			eventVo.setEvent(Constants.AUDIT_EVENT_ATTRIBUTES_CHANGED);
			eventVo.setDocName(document.get_Name());
			saveEvent(os, eventVo);
			result = "1";
		} catch (EngineRuntimeException e) {
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
		}
		return result;
	}

	/**
	 * Parses three parallel JSON arrays: titles, archive numbers, and one property list per file.
	 * For each index it updates the first current Dossier under Constants.PATH_00, subfolders
	 * included, whose DocumentTitle and ARCHIVESNO match. It returns "1" when every pair matched,
	 * otherwise the unmatched pairs as title:number; (titles ["a","b"], numbers ["1","2"] with b
	 * missing gives "b:2;"), and "0" on an exception.
	 */
	public String bulkUpdateDocumentProperties(String fileNames, String fileNums, String propertys) {
		String result = "0";
		ObjectStore os = getUser().getCeObjectStore().getOs();
		try {
			List<List<PropertyInfo>> propertyList = new ArrayList<List<PropertyInfo>>();
			JSONArray jsonArray_names = JSONArray.fromObject(fileNames);
			List<String> fileNameList = (List<String>) JSONArray.toList(jsonArray_names, new String(), new JsonConfig());
			
			JSONArray jsonArray_nums = JSONArray.fromObject(fileNums);
			List<String> fileNumList = (List<String>) JSONArray.toList(jsonArray_nums, new String(), new JsonConfig());
			
			// Registers a date morpher on json-lib's global registry so date strings in either
			// pattern become Date values inside PropertyInfo. The registration applies to every
			// later json-lib conversion in the process and is repeated on each call.
			JSONUtils.getMorpherRegistry().registerMorpher(
					new DateMorpher(new String[] { "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" }));
			JSONArray jsonArray_propertys = JSONArray.fromObject(propertys);
			for (int i = 0; i < jsonArray_propertys.size(); i++) {
				List<PropertyInfo> list = JSONArray.toList(JSONArray.fromObject(jsonArray_propertys.get(i)),
						PropertyInfo.class);
				propertyList.add(list);
			}
			// PATH_00 is resolved once; its folder id goes into every query with INSUBFOLDER, so
			// documents in nested folders also match.
			Folder folder = CEHelper.retrieveFolder(os, Constants.PATH_00);
			Pagination pagination = new Pagination();
			pagination.setCurrentPage(1);
			pagination.setObjectsPerpage(5000);
			RetrievalResult retrievalResult = null;
			List objectList = null;
			String whereClause = "";
			String msg = "";
				// The arrays are read by the same index, so fileNums and propertys need at least
				// as many entries as fileNames; a shorter one throws, and the method returns "0"
				// with only earlier updates applied.
				for (int i = 0; i < fileNameList.size(); i++) {
					whereClause = "IsCurrentVersion = TRUE AND DocumentTitle = '"
							+ quoteLiteral(fileNameList.get(i))
							+ "' AND ARCHIVESNO = '"
							+ quoteLiteral(fileNumList.get(i))
							+ "' AND this INSUBFOLDER  '"
							+ folder.get_Id() + "'";
					retrievalResult = CEHelper.retrieveDocumentInfos(os, "Dossier", true, "Id,DocumentTitle", null, whereClause, "DocumentTitle",
							pagination);
					objectList = retrievalResult.getObjectList();
					// Unmatched pairs are added to msg and skipped; pairs processed before them
					// are already saved, so a partial result still means earlier updates happened.
					if(null== objectList || objectList.isEmpty()){
						msg+=fileNameList.get(i)+":"+fileNumList.get(i)+";";
						continue;
					}
					// Only the first match, in DocumentTitle order, is updated when several
					// documents share the same title and number.
					Document document = (Document) objectList.get(0);
					reUpdateProperties(document, propertyList.get(i));
					
					EventVo eventVo = new EventVo();
					eventVo.setCeID(document.get_Id().toString());
					eventVo.setVsId(document.get_VersionSeries().get_Id().toString());
					eventVo.setEvent( "属性修改");
					eventVo.setMethodId(16);
					eventVo.setResultCode(0);
					eventVo.setDocName(document.get_Name());
					saveEvent(os, eventVo);
				}
			if(!"".equals(msg)){
				result = msg;
			}else{
				result = "1";
			}
			
			return result;
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "属性修改", 16, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "属性修改", 16, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return result;
	}

	/**
	 * Copies each PropertyInfo onto the document by data type and cardinality and saves once at
	 * the end with REFRESH. Null values, empty strings and empty lists are skipped, leaving the
	 * existing value unchanged. Unknown data types are ignored. dataType and cardinality must be
	 * non-null, because the switch and intValue unbox them.
	 */
	public void reUpdateProperties(Document document, List<PropertyInfo> propertyInfos) throws Exception {
		Properties properties = document.getProperties();
		for (int i = 0; i < propertyInfos.size(); i++) {
			PropertyInfo propertyInfo = propertyInfos.get(i);
			Integer dataType = propertyInfo.getDataType();
			Integer cardinality = propertyInfo.getCardinality();
			String symbolicName = propertyInfo.getSymbolicName();
			System.out.println(symbolicName);
			// dataType: 2 boolean, 3 date, 4 float64, 6 integer32, 8 string; cardinality 0 = single value
			switch (dataType) {
			case 8:
				// Cardinality 0 is single-valued; any other value is treated as a list, so
				// cardinality 1 and 2 take the same branch.
				if (cardinality.intValue() == 0) {
					String propertyString = propertyInfo.getPropertyString();
					// The empty-string check means a single string property cannot be set to ""
					// through this method; the old value stays.
					if (null != propertyString && !"".equals(propertyString)) {
						properties.putValue(symbolicName, propertyString);
					}
				} else {
					List<String> propertyStrings = propertyInfo.getPropertyStrings();
					StringList stringList = Factory.StringList.createList();
					if (propertyStrings != null && !propertyStrings.isEmpty()) {
						stringList.addAll(propertyStrings);
						properties.putValue(symbolicName, stringList);
					}
				}
				break;
			case 6:
				if (cardinality.intValue() == 0) {
					Integer propertyInteger32 = propertyInfo.getPropertyInteger32();
					if (propertyInteger32 != null) {
						properties.putValue(symbolicName, propertyInteger32);
					}
				} else {
					List<Integer> propertyInteger32s = propertyInfo.getPropertyInteger32s();
					Integer32List integer32List = Factory.Integer32List.createList();
					if (propertyInteger32s != null && !propertyInteger32s.isEmpty()) {
						integer32List.addAll(propertyInteger32s);
						properties.putValue(symbolicName, integer32List);
					}
				}
				break;
			case 2:
				if (cardinality.intValue() == 0) {
					Boolean propertyBoolean = propertyInfo.getPropertyBoolean();
					if(null != propertyBoolean){
						properties.putValue(symbolicName, propertyBoolean);
					}
				} else {
					List<Boolean> propertyBooleans = propertyInfo.getPropertyBooleans();
					BooleanList booleanList = Factory.BooleanList.createList();
					if (propertyBooleans != null && !propertyBooleans.isEmpty()) {
						booleanList.addAll(propertyBooleans);
						properties.putValue(symbolicName, booleanList);
					}
				}
				break;
			case 4:
				if (cardinality.intValue() == 0) {
					Double propertyFloat64 = propertyInfo.getPropertyFloat64();
					if (null != propertyFloat64) {
						properties.putValue(symbolicName, propertyFloat64);
					}
				} else {
					List<Double> propertyFloat64s = propertyInfo.getPropertyFloat64s();
					Float64List float64List = Factory.Float64List.createList();
					if (propertyFloat64s != null && !propertyFloat64s.isEmpty()) {
						for (int j = 0; j < propertyFloat64s.size(); j++) {
							float64List.add(Double.parseDouble(propertyFloat64s.get(j) + ""));
						}
						properties.putValue(symbolicName, float64List);
					}
				}
				break;
			case 3:
				if (cardinality.intValue() == 0) {
					Date propertyDateTime = propertyInfo.getPropertyDateTime();
					if (null != propertyDateTime) {
						properties.putValue(symbolicName, propertyDateTime);
					}
				} else {
					Date[] propertyDateTimes = propertyInfo.getPropertyDateTimes();
					DateTimeList dateTimeList = Factory.DateTimeList.createList();
					// Unlike the other list types, an empty date array is still written, replacing
					// the old values with an empty list; only a null array is skipped.
					if (propertyDateTimes != null) {
						dateTimeList.addAll(Arrays.asList(propertyDateTimes));
						properties.putValue(symbolicName, dateTimeList);
					}
				}
				break;
			default:
				break;
			}
		}
		// The save happens once after all puts, so an exception from any put or conversion leaves
		// this call's changes unsaved.
		document.save(RefreshMode.REFRESH);
	}

	/**
	 * For each choice list in the store, stores two JSON strings keyed by the list id: treeNodes
	 * holds the full node tree and allNodes holds only the leaves, flattened by getAllChildsNode.
	 * The maps are attached only after the loop, so an exception returns a body with neither map
	 * set.
	 */
	public WSCSRetrieveAllChoiceListBodyVo retrieveAllChoiceList() {
		WSCSRetrieveAllChoiceListBodyVo body = new WSCSRetrieveAllChoiceListBodyVo();
		ObjectStore os = getUser().getCeObjectStore().getOs();
		try {
			Map<String, String> allNodes = new HashMap<String, String>();
			Map<String, String> treeNodes = new HashMap<String, String>();
			ChoiceListSet choiceListSet = os.get_ChoiceLists();
			for (Iterator iterator = choiceListSet.iterator(); iterator.hasNext();) {
				com.filenet.api.admin.ChoiceList adminChoiceList = (com.filenet.api.admin.ChoiceList) iterator.next();
				// Each list is fetched again by id through CEHelper to read its values, instead of
				// reading them from the set entry directly.
				ChoiceList choiceList = CEHelper.retrieveChoiceList(os, adminChoiceList.get_Id().toString())
						.get_ChoiceValues();
				List<Node> nodes = convertChoiceList2Node(choiceList);
				List<Node> childs = getAllChildsNode(nodes);
				JSONArray nodesJson = JSONArray.fromObject(nodes);
				JSONArray childsJson = JSONArray.fromObject(childs);
				allNodes.put(adminChoiceList.get_Id().toString(), childsJson.toString());
				treeNodes.put(adminChoiceList.get_Id().toString(), nodesJson.toString());
			}
			body.setAllNodes(allNodes);
			body.setTreeNodes(treeNodes);
			return body;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
		}
		return body;
	}

	/**
	 * Returns a one-element list: the Dossier class node with all of its subclasses nested below
	 * it. Failures give an empty list and, unlike most operations, log no event.
	 */
	public List<Node> retrieveAllArchivesDocumentSymbolicName() {
		String message = "正在查询档案中心对应的文档类,请注意:";
		log.debug(message);
		List<Node> nodes = new ArrayList<Node>();
		try {
			String documentSymbolicName = "Dossier";
			ObjectStore os = getUser().getCeObjectStore().getOs();
			addAllSymbolicName(os, documentSymbolicName, nodes);
		} catch (EngineRuntimeException e) {
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
		}
		return nodes;
	}

	/**
	 * Appends one node for class symbolicName. id is the symbolic name, text is the display name,
	 * state is "closed", instances is whether the class allows instances, and children are built
	 * recursively from its immediate subclasses.
	 */
	public void addAllSymbolicName(ObjectStore os, String symbolicName, List<Node> nodes) {
		Node node = new Node();
		ClassDescription document = Factory.ClassDescription.fetchInstance(os, symbolicName, null);
		Map<String, Object> attributes = new HashMap<String, Object>();
		node.setId(document.get_SymbolicName());
		node.setText(document.get_DisplayName());
		node.setState("closed");

		node.setChildren(convertClassDescription2Node(ClassDescriptionsUtil.getImmediateSubclassDescriptions(
				os, symbolicName), os));
		attributes.put("instances", document.get_AllowsInstances());
		node.setAttributes(attributes);
		nodes.add(node);
	}

	/**
	 * Recurses once per subclass level, with one subclass lookup per class, until a class has no
	 * subclasses. Null input yields an empty list.
	 */
	public List<Node> convertClassDescription2Node(List<ClassDescription> classDescriptions, ObjectStore os) {
		List<Node> nodes = new ArrayList<Node>();
		if (classDescriptions != null) {
			for (ClassDescription classDescription : classDescriptions) {
				Map<String, Object> attributes = new HashMap<String, Object>();
				Node node = new Node();
				node.setState("closed");
				node.setText(classDescription.get_DisplayName());
				node.setId(classDescription.get_SymbolicName());
				attributes.put("instances", classDescription.get_AllowsInstances());
				node.setChildren(convertClassDescription2Node(ClassDescriptionsUtil
						.getImmediateSubclassDescriptions(os, classDescription.get_SymbolicName()), os));
				node.setAttributes(attributes);
				nodes.add(node);
			}
			return nodes;
		} else {
			return nodes;
		}
	}

	/**
	 * Flattens a node tree to its leaf nodes. A node whose instances attribute is true is kept and
	 * not descended into; otherwise its children are flattened in order. For example, a group
	 * holding leaves a and b, followed by leaf c, gives [a, b, c].
	 */
	private List<Node> getAllChildsNode(List<Node> list) {
		List<Node> childs = new ArrayList<Node>();
		for (Node n : list) {
			// Every node built by convertChoiceList2Node sets instances, so the lookup finds a
			// value for choice-list trees; toString then parseBoolean accepts the stored Boolean.
			if (Boolean.parseBoolean((n.getAttributes().get("instances")).toString())) {
				childs.add(n);
			} else {
				childs.addAll(getAllChildsNode(n.getChildren()));
			}
		}
		return childs;
	}

	/**
	 * Builds one query that ORs together the (title, archive number) pairs and checks for current
	 * Dossier documents under Constants.PATH_13 or its subfolders. It returns a message when any
	 * match, an empty string when none do, and a failure message when the check throws. Both lists
	 * must be the same length.
	 */
	public String checkUploadFileRepeated(List<String> fileNames, List<String> fileNums) {
		String message = "正在校验上传文档是否已经存在,请注意:";
		log.debug(message);
		String result = "";
		try {
			ObjectStore os = getUser().getCeObjectStore().getOs();
			String path = Constants.PATH_13;
			Folder folder = CEHelper.retrieveFolder(os, path);
			Pagination pagination = new Pagination();
			pagination.setCurrentPage(1);
			pagination.setObjectsPerpage(5000);
			RetrievalResult retrievalResult = null;
			List objectList = null;
				String whereClause = "IsCurrentVersion = TRUE AND ";
				// The first pair opens the outer parenthesis; the last pair closes it and breaks
				// out; the others end with OR. Two pairs give IsCurrentVersion = TRUE AND
				// ((DocumentTitle = 'a' AND ARCHIVESNO = '1') OR (DocumentTitle = 'b' AND
				// ARCHIVESNO = '2')) AND this INSUBFOLDER '<id>'.
				for (int i = 0; i < fileNames.size(); i++) {
					if (i == 0) {
						whereClause += "(";
					}
					if (i == fileNames.size() - 1) {
						whereClause += "(DocumentTitle = '" + quoteLiteral(fileNames.get(i))
								+ "' AND ARCHIVESNO = '" + quoteLiteral(fileNums.get(i))
								+ "')) ";
						break;
					}
					whereClause += "(DocumentTitle = '" + quoteLiteral(fileNames.get(i))
							+ "' AND ARCHIVESNO = '" + quoteLiteral(fileNums.get(i)) + "') OR ";
				}
				whereClause += "AND this INSUBFOLDER  '"
						+ folder.get_Id() + "'";
				retrievalResult = CEHelper.retrieveDocumentInfos(os, "Dossier", true, "Id,DocumentTitle", null,
						whereClause, "DocumentTitle", pagination);
				objectList = retrievalResult.getObjectList();
				if (null != objectList && !objectList.isEmpty()) {
					result = "您所上传的档案中有已经存在的！";
				} 
		} catch (EngineRuntimeException e) {
			result = message + "校验失败";
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			result = message + "校验失败";
			e.printStackTrace();
			log.error(e);
		}

		return result;
	}
	
	/**
	 * Finds every current Dossier under any of folderPaths, subfolders included, and moves each
	 * into the folder that Constants.pathMap names for the last segment of its current folder
	 * path. One ArchivesFileVo is logged per document: flag 0 and "Completed" after a move, flag 1
	 * and a message otherwise. Returns "1" when the run finishes, even if single moves failed, and
	 * "0" when the query or logging throws.
	 */
	public String bulkArchivesFile(List<String> folderPaths) {
		String message = "正在进行归档,请注意:";
		log.debug(message);
		String result = "0";
		Folder folder = null;
		try {
			ObjectStore os = getUser().getCeObjectStore().getOs();
			Pagination pagination = new Pagination();
			pagination.setCurrentPage(1);
			pagination.setObjectsPerpage(999999);
			String whereClause = "IsCurrentVersion = TRUE AND (";
			// Two paths give IsCurrentVersion = TRUE AND (this INSUBFOLDER '<id1>' or this
			// INSUBFOLDER '<id2>' ). A path that does not resolve to a folder makes get_Id throw,
			// and the method returns "0" before any move.
			for (int j = 0; j < folderPaths.size(); j++) {
				folder = CEHelper.retrieveFolder(os, folderPaths.get(j));
				if (j == folderPaths.size() - 1) {
					whereClause += "this INSUBFOLDER  '" + folder.get_Id()
							+ "' ";
				} else {
					whereClause += "this INSUBFOLDER  '" + folder.get_Id()
							+ "' or ";
				}
			}
			whereClause += ")";
			log.debug("获取要归档的文档集合");
			RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfos(os, "Dossier", true,
					"*", null, whereClause, "DocumentTitle", pagination);
			Folder moveFolder = null;
			List objectList = retrievalResult.getObjectList();
			log.debug("归档的文档个数："+objectList.size());
			if(null != objectList && !objectList.isEmpty() ){
				for (int i = 0; i < objectList.size(); i++) {
					Document document = (Document) objectList.get(i);
					ArchivesFileVo archivesFileVo = new ArchivesFileVo();
					archivesFileVo.setDocId(document.get_Id().toString());
					archivesFileVo.setDocName(document.get_Name());
					archivesFileVo.setArchiveTime(new Date());
					// The try around each document keeps one failed move from stopping the rest,
					// and its message is stored on that document's log record.
					try {

						String docPath = CEHelper.getFoldersPathFiledIn(document);
						archivesFileVo.setOldPath(docPath);
						// The last segment of the filed-in path is the lookup key; for example
						// /A/B/Reports gives "Reports", and pathMap.get("Reports") is the target
						// path.
						String parentFolder = docPath
								.split("/")[docPath.split("/").length - 1];
						log.debug("开始移动文档："+document.get_Name().toString()+" 原路径："+docPath);
						String movePath = (String) Constants.pathMap.get(parentFolder);
						archivesFileVo.setArchivePath(movePath);
						log.debug("归档路径："+movePath);
						// A null or empty mapping means the document has no target; it is not
						// moved and is logged with flag 1.
						if (!"".equals(movePath) && null != movePath) {
							moveFolder = CEHelper.retrieveFolder(os, movePath);
							if (moveFolder == null) {
								archivesFileVo.setArchiveFlag(1);
								archivesFileVo.setArchiveMessage(document.get_Name().toString()+"文档移动的路径："+movePath+" 不存在，无法移动！");
								log.debug(document.get_Name().toString()+"文档移动的路径："+movePath+" 不存在，无法移动！");
							} else {
								CEHelper.moveToFolder(document, moveFolder);
								archivesFileVo.setArchiveFlag(0);
								archivesFileVo.setArchiveMessage("Completed");
							}
						} else {
							archivesFileVo.setArchiveFlag(1);
							archivesFileVo.setArchiveMessage(document.get_Name().toString()+"文档移动的路径："+movePath+" 不存在，无法移动！");
							log.debug(document.get_Name().toString()+"文档移动的路径："+movePath+" 不存在，无法移动！");
						}
					} catch (Exception e) {
						archivesFileVo.setArchiveFlag(1);
						archivesFileVo.setArchiveMessage(e.getMessage());
						log.error("移动文档："+document.get_Name().toString()+" 异常："+e.getMessage(),e);
					}
					// The log insert sits outside the inner try, so a database error here ends the
					// whole run with "0", even though earlier documents were already moved and
					// logged.
					addArchivesFileLog(archivesFileVo);
				}
			}
			log.debug("归档结束！");
			result = "1";
		} catch (EngineRuntimeException e) {
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("归档异常："+e.getMessage(),e);
			log.debug("归档结束！");
		}
		
		return result;
	}
	
	/**
	 * Delegates to the database layer; any exception gives an empty list and no audit event.
	 */
	public List<ArchivesFileVo> queryArchivesFileLog(List<String> folderPaths){
		String message = "正在进行归档日志查询,请注意:";
		log.debug(message);
		List<ArchivesFileVo> archivesFiles = new ArrayList<ArchivesFileVo>();
		try {
			archivesFiles = DataBaseManageJdbc.getInstance().queryArchivesFileLog(folderPaths);
		} catch (EngineRuntimeException e) {
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("查询归档日志异常："+e.getMessage(),e);
		}
		return archivesFiles;
	}

	/**
	 * Deletes the document with the given id and returns "1". result is set before the success
	 * event is saved, so if saveEvent then throws, the method still returns "1" but also writes a
	 * failure event for the delete.
	 */
	public String deleteDocument(String documentId) {
		String message = "正在删除文档,请注意:";
		log.debug(message);
		String result = "0";
		try {

			if (StringUtils.isEmpty(documentId)) {
				throw new CustomWebServiceException(message + "documentId不能为空");
			}
			log.debug(message + "参数校验通过");

			ObjectStore os = getUser().getCeObjectStore().getOs();

			Document document = CEHelper.getDocumentInfo(os, documentId);

			CEHelper.deleteDocument(document);
			result = "1";
			EventVo eventVo = makeEventVo(document.get_Id().toString(), "", "删除文档", 17, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo(documentId, "", "删除文档", 17, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo(documentId, "", "删除文档", 17, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error("查询归档日志异常："+e.getMessage(),e);
		}
		return result;
	}

	/**
	 * Searches current versions of class symbolicName using the property conditions turned into a
	 * where clause by whereClause, with no folder limit (1 = 1). An empty condition list skips the
	 * query and returns an empty list but still logs success; a null list throws and gives an
	 * empty list plus a failure event.
	 */
	public List<DocumentInfo> searchDocumentInfos(List<SearchConditionVo> searchConditionVos, Pagination pagination, String symbolicName) {
		String message = "正在查询按照文档类的属性查询相应的文档列表,请注意:";
		log.debug(message);
		List<DocumentInfo> documents = new ArrayList<DocumentInfo>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (pagination == null) {
				pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(5000);
			} else if (pagination.getCurrentPage() == 0 || pagination.getObjectsPerpage() == 0) {
				throw new CustomWebServiceException(message + "在pagination != null的情况下currentPage和objectsPerpage应不等于0");
			}
			log.debug(message + "参数校验通过");
			if (!searchConditionVos.isEmpty()) {
				String whereClause = whereClause(null, searchConditionVos);

				log.debug(message + "查询当前目录下的文档,查询条件:" + whereClause);
				RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfos(os, symbolicName, true, "*", null,
						whereClause + " and IsCurrentVersion = TRUE", null, pagination);
				List objectList = retrievalResult.getObjectList();
				log.debug(message + "查询当前目录下的文档,待返回数量:" + objectList.size() + ",实际数量:" + pagination.getTotalObjects());
				for (int i = 0; i < objectList.size(); i++) {
					Document doc = (Document) objectList.get(i);
					DocumentInfo documentInfo = new DocumentInfo();
					documentInfo.fromDocument(doc);
					documents.add(documentInfo);
				}
			}
			EventVo eventVo = makeEventVo("", "", "查询文档", 18, 0);
			saveEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "查询文档", 18, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "查询文档", 18, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return documents;
	}

	/**
	 * Starts with an INFOLDER term for the folder id, or with 1 = 1 when folder is null, and
	 * appends one AND term per condition. For example, Title with like and "ab" gives 1 = 1 AND
	 * Title like'%ab%'. Strings are quoted and escaped with quoteLiteral; numbers and booleans are
	 * appended through their text form.
	 */
	private String whereClause(Folder folder, List<SearchConditionVo> conditions) {
		String whereClause = "";
		if (folder != null) {
			whereClause = "this INFOLDER '" + folder.get_Id() + "'";
		} else {
			whereClause = "1 = 1";
		}
		if (conditions != null && !conditions.isEmpty()) {
			for (int i = 0; i < conditions.size(); i++) {
				SearchConditionVo searchConditionVo = conditions.get(i);
				String propertyName = searchConditionVo.getPropertyName();
				String condition = searchConditionVo.getCondition();
				Integer dataType = searchConditionVo.getDataType();
				// 属性名和比较符拼进查询语句，只接受标识符和下列比较符
				if (propertyName == null || !propertyName.matches("[A-Za-z_]\\w*") || condition == null || !condition.trim().matches("(?i)=|<>|!=|<|>|<=|>=|like")) {
					throw new CustomWebServiceException("查询条件不合法:" + propertyName + " " + condition);
				}
				// The data type codes match reUpdateProperties. A code outside these adds no term
				// for that condition, and a null dataType throws when it is unboxed.
				switch (dataType) {
				case 8:
					String propertyString = searchConditionVo.getPropertyString();
					if (condition.equalsIgnoreCase("like")) {
						whereClause += " AND " + propertyName + " " + condition + "'%" + quoteLiteral(propertyString) + "%'";
					} else {
						whereClause += " AND " + propertyName + " " + condition + "'" + quoteLiteral(propertyString) + "'";
					}
					break;
				case 6:
					Integer propertyInteger32 = searchConditionVo.getPropertyInteger32();
					whereClause += " AND " + propertyName + " " + condition + " " + propertyInteger32;

					break;
				case 3:
					Date propertyDateTime = searchConditionVo.getPropertyDateTime();
					// Dates are formatted as yyyy-MM-dd and appended without quotes, so the time
					// of day in propertyDateTime is dropped.
					whereClause += " AND " + propertyName + " " + condition + " " + DateFormatUtils.format(propertyDateTime, "yyyy-MM-dd");
					break;
				case 2:
					Boolean propertyBoolean = searchConditionVo.getPropertyBoolean();
					whereClause += " AND " + propertyName + " " + condition + " " + propertyBoolean;
					break;
				case 4:
					Double propertyFloat64 = searchConditionVo.getPropertyFloat64();
					whereClause += " AND " + propertyName + " " + condition + " " + propertyFloat64;
					break;

				}
			}
			return whereClause;
		} else {
			return whereClause;
		}
	}

	/**
	 * Returns the grantees on the document with the given id, or an empty list on an empty id or a
	 * failure, logging the result as method id 19.
	 */
	public List<Grantee> getDocumentPermission(String documentId) {
		String message = "正在查询文档的权限,请注意:";
		log.debug(message);
		List<Grantee> grantees = new ArrayList<Grantee>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(documentId)) {
				throw new CustomWebServiceException(message + "documentId不能为空");
			}

			log.debug(message + "参数校验通过");

			Document doc = CEHelper.getDocumentInfo(os, documentId);

			grantees.addAll(SecurityHelper.getDocumentPermissions(doc, null));
			EventVo eventVo = makeEventVo(doc.get_Id().toString(), "", "获取文档权限", 19, 0);
			saveEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo(documentId, "", "获取文档权限", 19, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo(documentId, "", "获取文档权限", 19, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return grantees;
	}

	/**
	 * Replaces the document's permissions with granteeList and returns whatever
	 * setDocumentPermissions reports. An empty id or list, or any exception, returns false and
	 * logs a failure event.
	 */
	public boolean setDocumentPermission(String documentId, List<Grantee> granteeList) {
		String message = "正在更改文档的权限,请注意:";
		log.debug(message);
		boolean isSuc = false;
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(documentId)) {
				throw new CustomWebServiceException(message + "documentId不能为空");
			}
			if (granteeList == null || granteeList.size() <= 0) {
				throw new CustomWebServiceException(message + "granteeList不能为空");
			}
			log.debug(message + "参数校验通过");

			Document doc = CEHelper.getDocumentInfo(os, documentId);
			isSuc = SecurityHelper.setDocumentPermissions(doc, granteeList);
			EventVo eventVo = makeEventVo(doc.get_Id().toString(), "", "设置文档权限", 20, 0);
			saveEvent(os, eventVo);
		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo(documentId, "", "设置文档权限", 20, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo(documentId, "", "设置文档权限", 20, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return isSuc;
	}

	/**
	 * Returns the folder at path as parentFolder plus its immediate subfolders, sorted ascending
	 * by FolderName. When the path is empty or the lookup throws, the body stays empty and a
	 * failure event goes to the folder log.
	 */
	public WSCSGetSubFolderBodyVo getImmediateSubFolders(String path) {
		String message = "正在获取文件夹列表,请注意:";
		log.debug(message);
		WSCSGetSubFolderBodyVo body = new WSCSGetSubFolderBodyVo();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(path)) {
				throw new CustomWebServiceException(message + "path不能为空");
			}

			log.debug(message + "参数校验通过");

			Folder folder = CEHelper.retrieveFolder(os, path);
			List<BaseInfo> folderList = searchChildFolders(folder, null, null);

			BaseInfo parentFolder = ConvertFolder2FolderInfoUtil.convertFolder2FolderInfo(folder);
			body.setParentFolder(parentFolder);
			body.setSubFolders(folderList);
			EventVo eventVo = makeEventVo("", "", "获取子目录", 21, 0);
			saveFolderEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "获取子目录", 21, 1);
			saveFolderEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "获取子目录", 21, 1);
			saveFolderEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return body;
	}

	/**
	 * Null sort and order default to FolderName and asc; the configured comparator is passed to
	 * retrieveSubFolderInfos with the parent folder, and each result is converted to FolderInfo in
	 * the returned order.
	 */
	private List<BaseInfo> searchChildFolders(Folder parentFolder, String sort, String order) throws Exception {
		log.debug("查询文件夹下面的子文件夹");
		List<BaseInfo> list = new ArrayList<BaseInfo>();
		ComparatorFolder comparator = new ComparatorFolder();
		comparator.setOrder(order == null ? "asc" : order);
		comparator.setProperty(sort == null ? "FolderName" : sort);
		comparator.setType(1);
		List<Folder> subFolderList = CEHelper.retrieveSubFolderInfos(parentFolder, comparator);
		Iterator<Folder> folderListIterator = subFolderList.iterator();
		while (folderListIterator.hasNext()) {
			Folder folder = folderListIterator.next();
			FolderInfo folderInfo = ConvertFolder2FolderInfoUtil.convertFolder2FolderInfo(folder);
			list.add(folderInfo);
		}
		log.debug("查询文件夹下面的子文件夹完成，数量 " + list.size());
		return list;
	}

	/**
	 * Returns the grantees on the folder with the given id; on an empty id or failure it returns
	 * an empty list and logs a failure event with the requested id.
	 */
	public List<Grantee> getFolderPermission(String id) {
		String message = "正在获取文件夹列表,请注意:";
		log.debug(message);
		List<Grantee> granteeList = new ArrayList<Grantee>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(id)) {
				throw new CustomWebServiceException(message + "id不能为空");
			}

			log.debug(message + "参数校验通过");
			Folder folder = CEHelper.getFolderInfo(os, id);
			granteeList.addAll(SecurityHelper.getFolderPermissions(folder, null));
			EventVo eventVo = makeEventVo(folder.get_Id().toString(), "", "获取文件夹权限", 22, 0);
			saveFolderEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo(id, "", "获取文件夹权限", 22, 1);
			saveFolderEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo(id, "", "获取文件夹权限", 22, 1);
			saveFolderEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return granteeList;
	}

	/**
	 * Like searchDocumentInfos, but limited to folder parentFolderId (its subfolders too when
	 * subFolderFlag is "1") and sortable. Each result also carries its grantee list and the access
	 * mask that calculateGranteeMask computes for the default user together with that user's
	 * groups.
	 */
	public List<DocumentInfo> searchPagingDocuments(List<SearchConditionVo> searchConditionVos, Pagination pagination, String symbolicName, String parentFolderId, String subFolderFlag) {
		String message = "正在查询按照文档类的属性查询相应的文档列表,请注意:";
		log.debug(message);
		List<DocumentInfo> documents = new ArrayList<DocumentInfo>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();
			UserVo userVo = getUser();
			// The default user's group memberships are attached to userVo before the loop, so
			// every mask computed below uses the same user and groups.
			User user = SecurityHelper.findUser(os, userVo.getShortName());
			userVo.setMemberOfGroups(SecurityHelper.getMemberOfGroups(user));
			if (pagination == null) {
				pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(5000);
			} else if (pagination.getCurrentPage() == 0 || pagination.getObjectsPerpage() == 0) {
				throw new CustomWebServiceException(message + "在pagination != null的情况下currentPage和objectsPerpage应不等于0");
			}
			// A sort property without a direction is rejected, because sort would otherwise append
			// the null direction, giving text like DocumentTitle null.
			if (!StringUtils.isEmpty(pagination.getSortProperty()) && StringUtils.isEmpty(pagination.getSortOrderBy())) {
				throw new CustomWebServiceException("排序字段输入后，则必须选择其是否升序或降序（asc or desc).");
			}
			log.debug(message + "参数校验通过");
			if (!searchConditionVos.isEmpty()) {
				Folder parentFolder = CEHelper.getFolderInfo(os, parentFolderId);
				String whereClause = whereClause(parentFolder, searchConditionVos);
				// 标志为1的带有子目录
				if (!StringUtils.isEmpty(subFolderFlag) && subFolderFlag.equals("1")) {
					// A plain text replace turns the INFOLDER term from whereClause into
					// INSUBFOLDER, widening the search to nested folders.
					whereClause = whereClause.replace("INFOLDER", "INSUBFOLDER");
				}
				log.debug(message + "查询当前目录下的文档,查询条件:" + whereClause);
				String sort = sort(DOCUMENT, pagination.getSortProperty(), pagination.getSortOrderBy());
				RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfos(os, symbolicName, true, "*",
						null, whereClause + " and IsCurrentVersion = TRUE", sort, pagination);
				List objectList = retrievalResult.getObjectList();
				log.debug(message + "查询当前目录下的文档,待返回数量:" + objectList.size() + ",实际数量:" + pagination.getTotalObjects());
				for (int i = 0; i < objectList.size(); i++) {
					Document doc = (Document) objectList.get(i);
					DocumentInfo documentInfo = new DocumentInfo();
					documentInfo.fromDocument(doc);
					List<Grantee> granteeList = SecurityHelper.getDocumentPermissions(doc, null);
					documentInfo.setGranteeList(granteeList);
					int curUserAccessMask = SecurityHelper.calculateGranteeMask(granteeList, userVo);
					documentInfo.setCurUserAccessMask(curUserAccessMask + "");
					documents.add(documentInfo);
				}
			}
			EventVo eventVo = makeEventVo("", "", "查询文档及所在目录", 23, 0);
			saveEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "查询文档及所在目录", 23, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "查询文档及所在目录", 23, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return documents;
	}

	/**
	 * Maps a sort key to order-by text: "name" becomes DocumentTitle or FolderName depending on
	 * type, "dateLastModified" becomes DateLastModified, and anything else is used unchanged;
	 * order follows after a space. For example, ("document", "name", "desc") gives "DocumentTitle
	 * desc". With no sort it returns the title or name field plus a space, and "name" with an
	 * unknown type gives null.
	 */
	private String sort(String type, String sort, String order) {
		String sortorder = null;
		if (sort != null) {
			if ("name".equalsIgnoreCase(sort)) {
				if (DOCUMENT.equalsIgnoreCase(type)) {
					sortorder = "DocumentTitle " + order;
				} else if (FOLDER.equalsIgnoreCase(type)) {
					sortorder = "FolderName " + order;
				}
			} else if ("dateLastModified".equalsIgnoreCase(sort)) {
				sortorder = "DateLastModified " + order;
			} else {
				sortorder = sort + " " + order;
			}
		} else {
			if (DOCUMENT.equalsIgnoreCase(type)) {
				sortorder = "DocumentTitle ";
			} else if (FOLDER.equalsIgnoreCase(type)) {
				sortorder = "FolderName ";
			}
		}
		return sortorder;
	}

	/**
	 * Returns the folder with the given id as FolderInfo, or null on an empty id or failure;
	 * unlike most operations it writes no audit event.
	 */
	public FolderInfo getFolder(String folderId) {
		String message = "正在获取文件夹,请注意:";
		log.debug(message);
		FolderInfo folderInfo = null;
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();

			if (StringUtils.isEmpty(folderId)) {
				throw new CustomWebServiceException(message + "folderId不能为空");
			}
			log.debug(message + "参数校验通过");

			Folder folder = CEHelper.getFolderInfo(os, folderId);
			folderInfo = ConvertFolder2FolderInfoUtil.convertFolder2FolderInfo(folder);

		} catch (EngineRuntimeException e) {
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
		}
		return folderInfo;
	}

	/**
	 * Full-text search for keyWords among current documents of Constants.ROOT_CLASS in folder
	 * parentFolderId, optionally including subfolders, sorted the same way as
	 * searchPagingDocuments. Each result gets the grantee list and the access mask for the default
	 * user, as in searchPagingDocuments.
	 */
	public List<DocumentInfo> fullTextSearch(String keyWords, Pagination pagination, String symbolicName, String parentFolderId, String subFolderFlag) {
		String message = "正在查询按照文档类的属性查询相应的文档列表,请注意:";
		log.debug(message);
		List<DocumentInfo> documents = new ArrayList<DocumentInfo>();
		try {

			ObjectStore os = getUser().getCeObjectStore().getOs();
			UserVo userVo = getUser();
			User user = SecurityHelper.findUser(os, userVo.getShortName());
			userVo.setMemberOfGroups(SecurityHelper.getMemberOfGroups(user));
			if (pagination == null) {
				pagination = new Pagination();
				pagination.setCurrentPage(1);
				pagination.setObjectsPerpage(5000);
			} else if (pagination.getCurrentPage() == 0 || pagination.getObjectsPerpage() == 0) {
				throw new CustomWebServiceException(message + "在pagination != null的情况下currentPage和objectsPerpage应不等于0");
			}
			if (!StringUtils.isEmpty(pagination.getSortProperty()) && StringUtils.isEmpty(pagination.getSortOrderBy())) {
				throw new CustomWebServiceException("排序字段输入后，则必须选择其是否升序或降序（asc or desc).");
			}
			log.debug(message + "参数校验通过");
			Folder folder = CEHelper.getFolderInfo(os, parentFolderId);
			// Passing null conditions gives only the folder term, so the full-text keywords are
			// the only filter apart from folder and current version.
			String whereClause = whereClause(folder, null);
			// 标志为1的带有子目录
			if (!StringUtils.isEmpty(subFolderFlag) && subFolderFlag.equals("1")) {
				whereClause = whereClause.replace("INFOLDER", "INSUBFOLDER");
			}
			String sort = sort(DOCUMENT, pagination.getSortProperty(), pagination.getSortOrderBy());
			RetrievalResult retrievalResult = CEHelper.retrieveDocumentInfosContentSummary(os, Constants.ROOT_CLASS, true, "id,ContentSummary,DocumentTitle", keyWords, whereClause + " and IsCurrentVersion = TRUE",
					sort, pagination);
			List objectList = retrievalResult.getObjectList();
			log.debug(message + "查询当前目录下的文档,待返回数量:" + objectList.size() + ",实际数量:" + pagination.getTotalObjects());
			for (int i = 0; i < objectList.size(); i++) {
				DocumentInfo documentInfo = (DocumentInfo) objectList.get(i);
				// The summary query returns only id, summary and title, so each full document is
				// fetched again by id to read its permissions; a page of N results makes N extra
				// fetches.
				Document doc = CEHelper.getDocumentInfo(os, documentInfo.getId());
				List<Grantee> granteeList = SecurityHelper.getDocumentPermissions(doc, null);
				documentInfo.setGranteeList(granteeList);
				int curUserAccessMask = SecurityHelper.calculateGranteeMask(granteeList, userVo);
				documentInfo.setCurUserAccessMask(curUserAccessMask + "");
				documents.add(documentInfo);
			}
			EventVo eventVo = makeEventVo("", "", "高级搜索", 24, 0);
			saveEvent(os, eventVo);

		} catch (EngineRuntimeException e) {
			EventVo eventVo = makeEventVo("", "", "高级搜索", 24, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			EventVo eventVo = makeEventVo("", "", "高级搜索", 24, 1);
			saveEvent(eventVo);
			e.printStackTrace();
			log.error(e);
		}
		return documents;
	}

	/**
	 * Sets borrowstate on the t_borrow rows matching borrower and ceId through a direct SQL
	 * update. It returns "1" whenever executeSQL returns without throwing, whatever the number of
	 * rows changed, and "0" on an empty argument or an exception. No audit event is written.
	 */
	public String changeMyBorrowing(String ceId, String borrower, int borrowState) {
		String message = "正在更改用户借阅文档的属性,请注意:";
		log.debug(message);
		String result = "0";
		BorrowVo myBorrowVo = new BorrowVo();
		try {
			if (StringUtils.isEmpty(borrower)) {
				throw new CustomWebServiceException("文档借阅者字段（borrower），即用户工号，必填。");
			}
			if (StringUtils.isEmpty(ceId)) {
				throw new CustomWebServiceException("文档id（ceId）字段，必填。");
			}

			log.debug(message + "参数校验通过");

			myBorrowVo.setCEid(ceId);
			myBorrowVo.setBorrower(borrower);
			myBorrowVo.setBorrowState(borrowState);
			// quotes are doubled so the values stay inside their SQL string literals
			String sql = "update t_borrow set borrowstate = " + borrowState + " where borrower = '" + borrower.replace("'", "''") + "' and ceid = '" + ceId.replace("'", "''") + "'";
			DataBaseManageJdbc.getInstance().executeSQL(sql);
			result = "1";
		} catch (EngineRuntimeException e) {
			e.printStackTrace();
			log.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
		}
		return result;
	}

	/**
	 * Builds an event from ids, label, method id and result code; operator and operation time are
	 * left for saveEvent or saveFolderEvent to fill in.
	 */
	public EventVo makeEventVo(String ceId, String vsId, String event, int methodId, int resultCode) {
		EventVo eventVo = new EventVo();
		eventVo.setCeID(ceId);
		eventVo.setVsId(vsId);
		eventVo.setEvent(event);
		eventVo.setMethodId(methodId);
		eventVo.setResultCode(resultCode);
		return eventVo;
	}

}
