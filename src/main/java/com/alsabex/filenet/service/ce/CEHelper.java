/*
 * Static helpers over a FileNet Content Engine object store: paged searches built on CESearch,
 * fetches by id or path, folder path creation, filing and moving documents, creating and checking
 * in documents, compound links, deletion and choice lists. Each write is saved at once with
 * RefreshMode.REFRESH, so steps commit one by one and a failure midway leaves earlier steps in
 * place.
 */
package com.alsabex.filenet.service.ce;

import com.filenet.api.admin.ChoiceList;
import com.filenet.api.collection.ContentElementList;
import com.filenet.api.constants.AutoClassify;
import com.filenet.api.constants.AutoUniqueName;
import com.filenet.api.constants.CheckinType;
import com.filenet.api.constants.ComponentRelationshipType;
import com.filenet.api.constants.CompoundDocumentState;
import com.filenet.api.constants.DefineSecurityParentage;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.constants.ReservationType;
import com.filenet.api.constants.VersionBindType;
import com.filenet.api.core.ComponentRelationship;
import com.filenet.api.core.ContentTransfer;
import com.filenet.api.core.Document;
import com.filenet.api.core.Factory;
import com.filenet.api.core.Folder;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.property.Properties;
import com.filenet.api.util.Id;
import com.alsabex.filenet.service.comparator.ComparatorFolder;
import com.alsabex.filenet.service.datatype.ContentTransferInfo;
import com.alsabex.filenet.service.datatype.Pagination;
import com.alsabex.filenet.service.datatype.RetrievalResult;
import com.alsabex.filenet.service.util.CEObjectCollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 文档、文件夹和查询的常用操作
 */
public class CEHelper {
	private static final Logger log = Logger.getLogger(CEHelper.class);

	/**
	 * 按条件分页查询文档
	 * @return 包含Document列表和分页信息的查询结果
	 */
	public static RetrievalResult retrieveDocumentInfos(ObjectStore os, String className, boolean includeSubclasses, String selectList, String text, String whereClause, String orderByClause, Pagination pagination) throws Exception {
		// The three retrieve methods build the same query through search and differ only in the
		// fetch call made on the CESearch it returns.
		return search(os, className, includeSubclasses, selectList, text, whereClause, orderByClause).fetchDocuments(os, pagination);
	}

	/**
	 * 按条件分页全文检索文档
	 * @return 包含DocumentInfo(带摘要)列表和分页信息的查询结果
	 */
	public static RetrievalResult retrieveDocumentInfosContentSummary(ObjectStore os, String className, boolean includeSubclasses, String selectList, String text, String whereClause, String orderByClause, Pagination pagination) throws Exception {
		return search(os, className, includeSubclasses, selectList, text, whereClause, orderByClause).fetchDocumentContentSummary(os, pagination);
	}

	/**
	 * 按条件分页查询文件夹
	 * @return 包含Folder列表和分页信息的查询结果
	 */
	public static RetrievalResult retrieveFolderInfos(ObjectStore os, String className, boolean includeSubclasses, String selectList, String whereClause, String orderByClause, Pagination pagination) throws Exception {
		// Folders take no full-text condition, so text is passed to search as null.
		return search(os, className, includeSubclasses, selectList, null, whereClause, orderByClause).fetchFolders(os, pagination);
	}

	private static CESearch search(ObjectStore os, String className, boolean includeSubclasses, String selectList, String text, String whereClause, String orderByClause) {
		CESearch search = new CESearch();
		search.setScope(os);
		search.setObjectSql(className, includeSubclasses, selectList, text, whereClause, orderByClause);
		return search;
	}

	/**
	 * 按ID获取文档
	 */
	public static Document getDocumentInfo(ObjectStore os, String id) throws Exception {
		return Factory.Document.fetchInstance(os, id, null);
	}

	/**
	 * 按ID或路径获取文件夹
	 */
	public static Folder getFolderInfo(ObjectStore os, String id) throws Exception {
		return Factory.Folder.fetchInstance(os, id, null);
	}

	/**
	 * 按路径获取文件夹,不存在时返回null
	 */
	public static Folder retrieveFolder(ObjectStore os, String path) throws Exception {
		// Any EngineRuntimeException from the fetch is logged at debug level and turned into null,
		// and retrieveFolderNotExistThenCreate reads that null as a level it has to create.
		try {
			return Factory.Folder.fetchInstance(os, path, null);
		} catch (EngineRuntimeException e) {
			log.debug("文件夹不存在：" + path);
			return null;
		}
	}

	/**
	 * 按路径获取文件夹,路径中不存在的各级文件夹依次创建
	 */
	public static Folder retrieveFolderNotExistThenCreate(ObjectStore os, String path) throws Exception {
		// Walks the path one segment at a time from the root. For "/a/b", split yields "", "a" and
		// "b"; the empty piece is skipped, "/a" is fetched or created under the root, then "/a/b"
		// is fetched or created under "/a". Doubled slashes are skipped the same way, and an empty
		// path or "/" returns the root itself.
		Folder folder = os.get_RootFolder();
		String currentPath = "";
		for (String name : path.split("/")) {
			if (name.isEmpty()) {
				continue;
			}
			currentPath = currentPath + "/" + name;
			Folder subFolder = retrieveFolder(os, currentPath);
			if (subFolder == null) {
				subFolder = folder.createSubFolder(name);
				subFolder.save(RefreshMode.REFRESH);
				log.debug("创建文件夹：" + currentPath);
			}
			folder = subFolder;
		}
		return folder;
	}

	/**
	 * 在父路径下创建子文件夹
	 */
	public static Folder createSubFolderInfo(ObjectStore os, String parentPath, String name) throws Exception {
		Folder folder = Factory.Folder.fetchInstance(os, parentPath, null).createSubFolder(name);
		folder.save(RefreshMode.REFRESH);
		return folder;
	}

	/**
	 * 获取直接子文件夹,按比较器排序
	 */
	public static List<Folder> retrieveSubFolderInfos(Folder folder, ComparatorFolder comparator) throws Exception {
		// Copied into an ArrayList so Collections.sort can reorder it; ComparatorFolder reads its
		// configured property from both folders on every comparison.
		List<Folder> subFolders = new ArrayList<Folder>(CEObjectCollectionUtil.convert2Collection(folder.get_SubFolders(), Folder.class));
		Collections.sort(subFolders, comparator);
		return subFolders;
	}

	/**
	 * 文档所在文件夹的路径,未归档到文件夹时为空串
	 */
	public static String getFoldersPathFiledIn(Document document) throws Exception {
		// Returns the path of the first folder the collection yields and ignores any further
		// folders the document is filed in.
		for (Folder folder : CEObjectCollectionUtil.convert2Collection(document.get_FoldersFiledIn(), Folder.class)) {
			return folder.get_PathName();
		}
		return "";
	}

	/**
	 * 把文档移到文件夹:从原文件夹取消归档,再归档到该文件夹
	 */
	public static void moveToFolder(Document document, Folder folder) throws Exception {
		// Every current filing is removed and saved one by one before the new filing is made, so a
		// document already in the target folder is unfiled and then filed there again.
		for (Folder filedIn : CEObjectCollectionUtil.convert2Collection(document.get_FoldersFiledIn(), Folder.class)) {
			filedIn.unfile(document).save(RefreshMode.REFRESH);
		}
		// AUTO_UNIQUE lets the engine change the containment name if the folder already holds that
		// name.
		folder.file(document, AutoUniqueName.AUTO_UNIQUE, document.get_Name(), DefineSecurityParentage.DO_NOT_DEFINE_SECURITY_PARENTAGE).save(RefreshMode.REFRESH);
	}

	/**
	 * 创建并签入文档,归档到文件夹
	 * @param compoundState 1为复合文档的父文档
	 */
	public static Document createDocumentInfo(ObjectStore os, String className, int compoundState, Folder folder, Map<String, Object> props, List<ContentTransferInfo> contents) throws Exception {
		Document document = Factory.Document.createInstance(os, className);
		if (compoundState == 1) {
			document.set_CompoundDocumentState(CompoundDocumentState.COMPOUND_DOCUMENT);
		}
		setPropertiesAndContents(document, props, contents);
		// Saved before filing; the filing is then its own save on the relationship object that
		// folder.file returns.
		document.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION);
		document.save(RefreshMode.REFRESH);
		folder.file(document, AutoUniqueName.AUTO_UNIQUE, document.get_Name(), DefineSecurityParentage.DO_NOT_DEFINE_SECURITY_PARENTAGE).save(RefreshMode.REFRESH);
		return document;
	}

	/**
	 * 签出文档,以新的属性和内容签入为新的主版本
	 */
	public static void checkin(Document document, Map<String, Object> props, List<ContentTransferInfo> contents) throws Exception {
		// Checks out with an exclusive reservation and saves so that, with REFRESH,
		// get_Reservation returns the new reservation; the new properties and content go on that
		// reservation, not on the version passed in.
		document.checkout(ReservationType.EXCLUSIVE, null, null, null);
		document.save(RefreshMode.REFRESH);
		Document reservation = (Document) document.get_Reservation();
		setPropertiesAndContents(reservation, props, contents);
		reservation.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION);
		reservation.save(RefreshMode.REFRESH);
	}

	/**
	 * Values go in by symbolic name through putObjectValue, so they must be in a form it accepts,
	 * such as the engine lists ClassPropertiesUtil.getPropertyDescriptions builds for multi-valued
	 * properties. The content list replaces any existing elements, and an empty list leaves none.
	 */
	private static void setPropertiesAndContents(Document document, Map<String, Object> props, List<ContentTransferInfo> contents) {
		Properties properties = document.getProperties();
		for (Map.Entry<String, Object> entry : props.entrySet()) {
			properties.putObjectValue(entry.getKey(), entry.getValue());
		}
		ContentElementList contentElements = Factory.ContentElement.createList();
		for (ContentTransferInfo info : contents) {
			ContentTransfer contentTransfer = Factory.ContentTransfer.createInstance();
			// The stream is only set as the capture source and is not read here, so it must stay
			// open until the caller saves the document.
			contentTransfer.setCaptureSource(info.getInputStream());
			contentTransfer.set_ContentType(info.getContentType());
			contentTransfer.set_RetrievalName(info.getRetrievalName());
			contentElements.add(contentTransfer);
		}
		document.set_ContentElements(contentElements);
	}

	/**
	 * 把子文档加入复合文档
	 */
	public static void createCompoundDocument(Document parent, List<Document> children, ComponentRelationshipType type, VersionBindType versionBindType) throws Exception {
		// One relationship object is created and saved per child, in list order; an empty list
		// changes nothing, and a failure partway leaves the earlier relationships saved.
		for (Document child : children) {
			ComponentRelationship relationship = Factory.ComponentRelationship.createInstance(parent.getObjectStore(), null);
			relationship.set_ParentComponent(parent);
			relationship.set_ChildComponent(child);
			relationship.set_ComponentRelationshipType(type);
			relationship.set_VersionBindType(versionBindType);
			relationship.save(RefreshMode.REFRESH);
		}
	}

	public static void deleteDocument(Document document) throws Exception {
		// delete only marks the object for deletion; the save sends that to the server.
		document.delete();
		document.save(RefreshMode.REFRESH);
	}

	public static ChoiceList retrieveChoiceList(ObjectStore os, String id) throws Exception {
		return Factory.ChoiceList.fetchInstance(os, new Id(id), null);
	}
}
