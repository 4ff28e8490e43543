/*
 * Runs paged Content Engine searches and returns only the items that fall on one requested page of
 * the full result. setScope must run first to build the SearchScope and PropertyFilter, and
 * setObjectSql must run next to build the SearchSQL. Both are kept in instance fields and reused
 * by every fetch method. Each fetch walks every server page of the result to count the total,
 * copies only the items whose 1-based position lies in the requested page, and writes the total
 * count and page count back into the Pagination it returns.
 */
package com.alsabex.filenet.service.ce;

import com.filenet.api.collection.IndependentObjectSet;
import com.filenet.api.collection.PageIterator;
import com.filenet.api.collection.PageMark;
import com.filenet.api.collection.RepositoryRowSet;
import com.filenet.api.constants.FilteredPropertyType;
import com.filenet.api.core.Document;
import com.filenet.api.core.Folder;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.property.FilterElement;
import com.filenet.api.property.PropertyFilter;
import com.filenet.api.query.RepositoryRow;
import com.filenet.api.query.SearchSQL;
import com.filenet.api.query.SearchScope;
import com.alsabex.filenet.service.datatype.DocumentInfo;
import com.alsabex.filenet.service.datatype.Pagination;
import com.alsabex.filenet.service.datatype.RetrievalResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CESearch {

	private static final Logger log = Logger.getLogger(CESearch.class);
	/**
	 * Set by setObjectSql and, with search and filter from setScope, must be set before any fetch
	 * method runs.
	 */
	private SearchSQL sql;
	private SearchScope search;
	private PropertyFilter filter;
	/**
	 * Rows requested per server page in each fetch; static, so shared by every instance.
	 */
	private static int pageSize = 100000;
	/**
	 * Passed as the continuable flag so the result can be walked page by page through
	 * pageIterator.
	 */
	private static boolean continuable = true;
	
	/**
	 * Replaces the scope and filter; recursion 0 with an include of any property type returns each
	 * object's own properties without following object-valued properties.
	 */
	public void setScope(ObjectStore os) {
		search = new SearchScope(os);
		filter = new PropertyFilter();
		filter.setMaxRecursion(0);
		filter.addIncludeType(new FilterElement(null, null, null,
				FilteredPropertyType.ANY, null));
	}

	/**
	 * 设置查询属性
	 * @param className 查询类型
	 * @param includeSubclasses 是否包含子类型
	 * @param selectList 需要查询的属性
	 * @param text 全文检索的内容
	 * @param whereClause 查询过滤条件
	 * @param orderByClause 排序规则
	 */
	public void setObjectSql(String className, boolean includeSubclasses,
			String selectList, String text, String whereClause,
			String orderByClause) {
		// A fresh SearchSQL each call, so clauses from an earlier call never carry over.
		sql = new SearchSQL();
		sql.setSelectList(selectList);
		sql.setFromClauseInitialValue(className, null, includeSubclasses);
		if (!StringUtils.isEmpty(text)) {
			// The full-text restriction is added only for non-empty text and applies to className.
			sql.setContainsRestriction(className, text);
		}

		if (!StringUtils.isEmpty(whereClause)) {
			sql.setWhereClause(whereClause);
		}

		if (!StringUtils.isEmpty(orderByClause)) {
			sql.setOrderByClause(orderByClause);
		}
		log.debug("sql:"+sql.toString());
	}

	/**
	 * 按分页条件抽取文档以及文档的(全文检索)摘要内容
	 * @param os 对象存储
	 * @param pagination 分页信息
	 * @return 包含DocumentInfo列表和分页信息的查询结果
	 */
	public RetrievalResult fetchDocumentContentSummary(ObjectStore os,Pagination pagination) throws Exception {
		RetrievalResult result=new RetrievalResult();
		List<DocumentInfo> documents = new ArrayList<DocumentInfo>();
		result.setPagination(pagination);
		result.setObjectList(documents);
		Date searchTimeFrom = new Date();
		log.debug("开始查询文档："+searchTimeFrom);
		// Rows carry only the selectList columns, so the select list must include Id and
		// ContentSummary for the reads below.
		RepositoryRowSet objects = search.fetchRows(sql, pageSize, filter,
				continuable);
		log.debug("查询IndependentObjectSet完成");
		PageIterator pageIterator=objects.pageIterator();
		int totalObjects=0;
		List<PageMark> pageMarksList=new ArrayList<PageMark>();
		//取序号满足 from <= index <= to 的条目
		int from=((pagination.getCurrentPage()-1) * pagination.getObjectsPerpage()+1);
		int to=pagination.getCurrentPage() * pagination.getObjectsPerpage();
		// Count of items already passed, that is, the position of the last item seen.
		int index=0;
		log.debug("开始计算文档总页数");
		// Every server page is visited even after the requested page is filled, because
		// totalObjects needs every page's count.
		while (pageIterator.nextPage()) {
			log.debug("开始获取PageMark");
			// The marks are only counted for the log below.
			pageMarksList.add(pageIterator.getPageMark());
			log.debug("获取当前PageMark结束");
			log.debug("开始获取当前页条目数");
			int currentPageMarkCount=pageIterator.getElementCount();
			totalObjects+=currentPageMarkCount;
			log.debug("获取当前页条目数结束 ： "+currentPageMarkCount);
			log.debug("按分页条件获取文档");
			// This page holds positions index+1 to index+count. It is read only if it overlaps
			// from..to. Example: index 20, count 20, from 41 gives 40 >= 41 false, so the page is
			// skipped.
			if(index<to && index+currentPageMarkCount>=from){
				//超出范围提前结束时,用tempIndex把index定位到当前页末尾
				Object[] currentPage = pageIterator.getCurrentPage();
				// Remembers the position before this page, so an early break can still move index
				// to the page's end.
				int tempIndex=index;
				for (int i = 0; i < currentPage.length; i++) {
					index += 1;
					if(index>=from){
					if (index>=from && index<=to) {
						DocumentInfo documentInfo=new DocumentInfo();
						RepositoryRow document = ((RepositoryRow) currentPage[i]);
						// Only the Id is taken from the row. The full Document is loaded by a
						// separate lookup for each kept row.
						String documentId=document.getProperties().get("Id").getIdValue().toString();
						Document doc=CEHelper.getDocumentInfo(os, documentId);
						documentInfo.fromDocument(doc);
						documentInfo.setPath(CEHelper.getFoldersPathFiledIn(doc));
						// The summary comes from the row, not the loaded Document.
						documentInfo.setContentSummary(document.getProperties().getStringValue("ContentSummary"));
						documents.add(documentInfo);
					} else if(index>to){
						// Example: index 100 before a 50-item page and to 120 breaks at 121 and
						// sets index to 150, so later pages keep correct positions.
						index=tempIndex+currentPageMarkCount;
						break;
					}
					}
				}		
			}else{
				// Non-overlapping pages only advance the position by their item count.
				index=index+currentPageMarkCount;
			}

			log.debug("按分页条件获取文档结束");
		}
		log.debug("PageMark总数量："+pageMarksList.size());
		log.debug("文档总数量："+totalObjects);
		pagination.setTotalObjects(totalObjects);
		// Ceiling division: 45 items at 20 per page give 3 pages, 40 give 2, and 0 gives 0.
		int totalPages=(totalObjects==0)?0:(totalObjects%pagination.getObjectsPerpage()==0)?(totalObjects/pagination.getObjectsPerpage()):((totalObjects/pagination.getObjectsPerpage())+1);
		pagination.setTotalPages(totalPages);
		log.debug("文档总页数："+totalPages);
		Date searchTimeTo = new Date();
		// Elapsed time in whole seconds; integer division drops the remainder.
		log.debug("查询文档结束："+searchTimeTo+",耗时 ："+((searchTimeTo.getTime() - searchTimeFrom.getTime())/1000)+" 秒");
		return result;
	}
	
	/**
	 * 按分页条件抽取文档
	 * @param os 对象存储
	 * @param pagination 分页信息
	 * @return 包含Document列表和分页信息的查询结果
	 */
	public RetrievalResult fetchDocuments(ObjectStore os,Pagination pagination) throws Exception {
		RetrievalResult result=new RetrievalResult();
		List<Document> documents = new ArrayList<Document>();
		result.setPagination(pagination);
		result.setObjectList(documents);
		Date searchTimeFrom = new Date();
		log.debug("开始查询文档："+searchTimeFrom);
		// fetchObjects returns whole objects that are cast to Document below, so the SQL class
		// must be a document class.
		IndependentObjectSet objects = search.fetchObjects(sql, pageSize, filter,
				continuable);
		log.debug("查询IndependentObjectSet完成");
		PageIterator pageIterator=objects.pageIterator();
		int totalObjects=0;
		List<PageMark> pageMarksList=new ArrayList<PageMark>();
		//取序号满足 from <= index <= to 的条目
		int from=((pagination.getCurrentPage()-1) * pagination.getObjectsPerpage()+1);
		int to=pagination.getCurrentPage() * pagination.getObjectsPerpage();
		int index=0;
		log.debug("开始计算文档总页数");
		while (pageIterator.nextPage()) {
			log.debug("开始获取PageMark");
			pageMarksList.add(pageIterator.getPageMark());
			log.debug("获取当前PageMark结束");
			log.debug("开始获取当前页条目数");
			int currentPageMarkCount=pageIterator.getElementCount();
			totalObjects+=currentPageMarkCount;
			log.debug("获取当前页条目数结束 ： "+currentPageMarkCount);
			log.debug("按分页条件获取文档");
			if(index<to && index+currentPageMarkCount>=from){
				//超出范围提前结束时,用tempIndex把index定位到当前页末尾
				Object[] currentPage = pageIterator.getCurrentPage();
				int tempIndex=index;
				for (int i = 0; i < currentPage.length; i++) {
					index += 1;
					if(index>=from){
					if (index>=from && index<=to) {
						Document document = ((Document) currentPage[i]);
						// The object is added as returned by the search, with the properties the
						// filter allowed.
						documents.add(document);
					} else if(index>to){
						index=tempIndex+currentPageMarkCount;
						break;
					}
					}
				}		
			}else{
				index=index+currentPageMarkCount;
			}

			log.debug("按分页条件获取文档结束");
		}
		log.debug("PageMark总数量："+pageMarksList.size());
		log.debug("文档总数量："+totalObjects);
		pagination.setTotalObjects(totalObjects);
		int totalPages=(totalObjects==0)?0:(totalObjects%pagination.getObjectsPerpage()==0)?(totalObjects/pagination.getObjectsPerpage()):((totalObjects/pagination.getObjectsPerpage())+1);
		pagination.setTotalPages(totalPages);
		log.debug("文档总页数："+totalPages);
		Date searchTimeTo = new Date();
		log.debug("查询文档结束："+searchTimeTo+",耗时 ："+((searchTimeTo.getTime() - searchTimeFrom.getTime())/1000)+" 秒");
		return result;	
	}
	
	/**
	 * 按分页条件抽取文件夹
	 * @param os 对象存储
	 * @param pagination 分页信息
	 * @return 包含Folder列表和分页信息的查询结果
	 */
	public RetrievalResult fetchFolders(ObjectStore os,Pagination pagination) throws Exception {
		RetrievalResult result=new RetrievalResult();
		List<Folder> folders = new ArrayList<Folder>();
		result.setPagination(pagination);
		result.setObjectList(folders);
		Date searchTimeFrom = new Date();
		log.debug("开始查询文件夹："+searchTimeFrom);
		// The results are cast to Folder below, so the SQL class must be a folder class.
		IndependentObjectSet objects = search.fetchObjects(sql, pageSize, filter,
				continuable);
		log.debug("查询IndependentObjectSet完成");
		PageIterator pageIterator=objects.pageIterator();
		int totalObjects=0;
		List<PageMark> pageMarksList=new ArrayList<PageMark>();
		//取序号满足 from <= index <= to 的条目
		int from=((pagination.getCurrentPage()-1) * pagination.getObjectsPerpage()+1);
		int to=pagination.getCurrentPage() * pagination.getObjectsPerpage();
		int index=0;
		log.debug("开始计算文件夹总页数");
		while (pageIterator.nextPage()) {
			log.debug("开始获取PageMark");
			pageMarksList.add(pageIterator.getPageMark());
			log.debug("获取当前PageMark结束");
			log.debug("开始获取当前页条目数");
			int currentPageMarkCount=pageIterator.getElementCount();
			totalObjects+=currentPageMarkCount;
			log.debug("获取当前页条目数结束 ： "+currentPageMarkCount);
			// Same overlap test and position bookkeeping as in fetchDocuments, with no per-item
			// lookup.
			if(index<to && index+currentPageMarkCount>=from){
				//超出范围提前结束时,用tempIndex把index定位到当前页末尾
				Object[] currentPage = pageIterator.getCurrentPage();
				int tempIndex=index;
				for (int i = 0; i < currentPage.length; i++) {
					index += 1;
					if(index>=from){
					if (index>=from && index<=to) {
						Folder folder=((Folder) currentPage[i]);
						folders.add(folder);
					} else if(index>to){
						index=tempIndex+currentPageMarkCount;
						break;
					}
					}
				}		
			}else{
				index=index+currentPageMarkCount;
			}
		}
		log.debug("PageMark总数量："+pageMarksList.size());
		log.debug("文件夹总数量："+totalObjects);
		pagination.setTotalObjects(totalObjects);
		int totalPages=(totalObjects==0)?0:(totalObjects%pagination.getObjectsPerpage()==0)?(totalObjects/pagination.getObjectsPerpage()):((totalObjects/pagination.getObjectsPerpage())+1);
		pagination.setTotalPages(totalPages);
		log.debug("文件夹总页数："+totalPages);
		Date searchTimeTo = new Date();
		log.debug("查询文件夹结束："+searchTimeTo+",耗时 ："+((searchTimeTo.getTime() - searchTimeFrom.getTime())/1000)+" 秒");
		return result;	
	}


}
