/*
 * These tests run CommonContentManageTool's search, full-text search, duplicate-upload check, user
 * lookup and permission methods against a repository and assert on names, totals, grantee lists
 * and access masks. A static block creates ROOT once when the class loads. Each test then works in
 * its own fresh subfolder from dir, and uses nanoTime tags where a search could reach beyond that
 * folder. up stores a document with typed properties through bulkUpload4DocumentWithProps. cond
 * builds search conditions with the same reflective typing, and names and str turn results into
 * lists and strings the asserts can compare.
 */
package util;

import static org.junit.Assert.*;

import com.alsabex.filenet.service.datatype.BaseInfo;
import com.alsabex.filenet.service.datatype.DocumentInfo;
import com.alsabex.filenet.service.datatype.FolderInfo;
import com.alsabex.filenet.service.datatype.Grantee;
import com.alsabex.filenet.service.datatype.Pagination;
import com.alsabex.filenet.service.datatype.PropertyInfo;
import com.ixsaria.vo.SearchConditionVo;
import com.ixsaria.vo.WSCSBulkUDDocumentVo;
import com.welviza.vo.UserVo;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;

public class SearchSecurityTest {
	private static final String ROOT = "/SearchSecurityTest";
	/**
	 * Grantee list, in the form str produces, that the permission tests expect on a newly created
	 * document or folder: one USER entry with access type 0 and this mask.
	 */
	private static final String FULL = "[p8admin USER 0 998903]";
	private final CommonContentManageTool tool = new CommonContentManageTool();

	static {
		// createFolder takes a parent path and a bare name, so substring(1) drops the leading
		// slash of ROOT.
		new CommonContentManageTool().createFolder("/", ROOT.substring(1));
	}

	private FolderInfo dir(String parent) {
		// The nanoTime suffix gives each call its own folder, so documents from other tests or
		// earlier runs never sit in it.
		return tool.createFolder(parent, "d" + System.nanoTime());
	}

	/** Name, data type and typed value on a PropertyInfo or a SearchConditionVo. */
	private static <T> T typed(T o, String name, Object v) throws Exception {
		// Picks the data type code and setter suffix from the value's class: String 8, Integer 6,
		// Date 3, Boolean 2, anything else 4 as Float64; for example 9.5 gives 4 and calls
		// setPropertyFloat64 with a Double.
		int t = v instanceof String ? 8 : v instanceof Integer ? 6 : v instanceof Date ? 3 : v instanceof Boolean ? 2 : 4;
		String s = t == 8 ? "String" : t == 6 ? "Integer32" : t == 3 ? "DateTime" : t == 2 ? "Boolean" : "Float64";
		o.getClass().getMethod("setDataType", Integer.class).invoke(o, t);
		// getMethod matches parameter types exactly, so the target needs a setter declared with
		// the value's runtime class, not a supertype of it.
		o.getClass().getMethod("setProperty" + s, v.getClass()).invoke(o, v);
		// A PropertyInfo is named through setSymbolicName; every other object, here a
		// SearchConditionVo, through setPropertyName.
		o.getClass().getMethod(o instanceof PropertyInfo ? "setSymbolicName" : "setPropertyName", String.class).invoke(o, name);
		return o;
	}

	private String up(String cls, String path, String name, String text, Object... props) throws Exception {
		List<PropertyInfo> infos = new ArrayList<PropertyInfo>();
		// props holds name and value pairs in turn, so "PAGECOUNT", 3 becomes one Integer32
		// PropertyInfo.
		for (int i = 0; i < props.length; i += 2) {
			infos.add(typed(new PropertyInfo(), (String) props[i], props[i + 1]));
		}
		WSCSBulkUDDocumentVo f = new WSCSBulkUDDocumentVo();
		f.setFileName(name);
		f.setFileData(new ByteArrayInputStream(text.getBytes("UTF-8")));
		// The message of the first upload result is taken as the new document's id, which later
		// tests pass to setDocumentPermission and getDocumentPermission.
		String id = tool.bulkUpload4DocumentWithProps(cls, path, "ordinary", infos, Collections.singletonList(f)).get(0).getMessage();
		assertNotNull(id);
		return id;
	}

	private static SearchConditionVo cond(String name, String op, Object v) throws Exception {
		SearchConditionVo c = typed(new SearchConditionVo(), name, v);
		c.setCondition(op);
		return c;
	}

	private static Pagination pg(int per, String sort, String order) {
		Pagination p = new Pagination();
		p.setCurrentPage(1);
		p.setObjectsPerpage(per);
		p.setSortProperty(sort);
		p.setSortOrderBy(order);
		return p;
	}

	private static List<String> names(List<? extends BaseInfo> infos) {
		List<String> names = new ArrayList<String>();
		for (BaseInfo info : infos) {
			names.add(info.getName());
		}
		return names;
	}

	private static Grantee g(String name, int type, int mask) {
		Grantee g = new Grantee();
		g.setGranteeName(name);
		g.setAccessType(type);
		g.setAccessMask(mask);
		return g;
	}

	private static String str(List<Grantee> grantees) {
		List<String> s = new ArrayList<String>();
		for (Grantee g : grantees) {
			s.add(g.getGranteeName() + " " + g.getGranteeType() + " " + g.getAccessType() + " " + g.getAccessMask());
		}
		return s.toString();
	}

	private static Date at(String s) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s);
	}

	@Test
	public void searchDocumentInfosSelectsByEachTypeOfCondition() throws Exception {
		String tag = "s" + System.nanoTime(), path = dir(ROOT).getPath();
		// Documents a and b differ on all five properties, one of each data type, so each case
		// below can pick exactly one of them.
		up("maya", path, tag + "a.txt", "a", "SECURITYCLASS", "秘密", "PAGECOUNT", 3, "ryeetetert", at("2020-01-10 00:00"), "ISPUBLIC", true, "PRICE", 9.5);
		up("maya", path, tag + "b.txt", "b", "SECURITYCLASS", "公开", "PAGECOUNT", 10, "ryeetetert", at("2021-06-01 00:00"), "ISPUBLIC", false, "PRICE", 20.0);
		// the date condition compares by day: 18:00 is cut off, so the document of that day matches
		Object[][] cases = { { "SECURITYCLASS", "=", "秘密", "a" }, { "SECURITYCLASS", "like", "公", "b" }, { "PAGECOUNT", ">", 5, "b" },
				{ "ryeetetert", ">=", at("2021-06-01 18:00"), "b" }, { "ISPUBLIC", "=", true, "a" }, { "PRICE", "<", 10.0, "a" } };
		for (Object[] c : cases) {
			// The title condition on the run's tag keeps other runs' documents out, and the single
			// expected name shows both conditions must hold.
			List<DocumentInfo> found = tool.searchDocumentInfos(Arrays.asList(cond("DocumentTitle", "like", tag), cond((String) c[0], (String) c[1], c[2])), null, "maya");
			// The case itself is the assert message, so a failure names the condition that
			// misbehaved.
			assertEquals(Arrays.toString(c), Arrays.asList(tag + c[3] + ".txt"), names(found));
		}
	}

	@Test
	public void searchPagingDocumentsInAFolderPagedSortedWithRights() throws Exception {
		FolderInfo f = dir(ROOT);
		// Three documents go straight into f out of name order, and x4 goes into a subfolder, so
		// the last argument "0" or "1" shows whether subfolders are searched.
		for (String n : new String[] { "x1", "x3", "x2" }) {
			up("maya", f.getPath(), n + ".txt", n, "SECURITYCLASS", "公开");
		}
		up("maya", dir(f.getPath()).getPath(), "x4.txt", "x4", "SECURITYCLASS", "公开");
		List<SearchConditionVo> all = Arrays.asList(cond("SECURITYCLASS", "=", "公开"));
		Pagination p = pg(2, "name", "desc");
		// Two per page, by name descending: of x3, x2 and x1 page one holds x3 and x2, and the
		// totals written back into p are 3 objects over 2 pages.
		List<DocumentInfo> found = tool.searchPagingDocuments(all, p, "maya", f.getId(), "0");
		assertEquals(Arrays.asList("x3.txt", "x2.txt"), names(found));
		assertEquals(3, p.getTotalObjects());
		assertEquals(2, p.getTotalPages());
		// Each result carries its grantee list and the caller's mask as a string; a new document
		// has the FULL entry.
		assertEquals(FULL, str(found.get(0).getGranteeList()));
		assertEquals("998903", found.get(1).getCurUserAccessMask());
		// With "1" the subfolder's x4 joins the results and sorts first.
		assertEquals(Arrays.asList("x4.txt", "x3.txt", "x2.txt", "x1.txt"), names(tool.searchPagingDocuments(all, pg(9, "name", "desc"), "maya", f.getId(), "1")));
		// A sort property with a null order gives an empty list.
		assertTrue(tool.searchPagingDocuments(all, pg(9, "name", null), "maya", f.getId(), "1").isEmpty());
	}

	@Test
	public void accessMaskComesThroughGroupsAndADenyTakesItAway() throws Exception {
		FolderInfo f = dir(ROOT);
		String id = up("maya", f.getPath(), "g.txt", "g", "SECURITYCLASS", "公开");
		List<SearchConditionVo> all = Arrays.asList(cond("SECURITYCLASS", "=", "公开"));
		// The caller's mask comes out 1, the ArchiveUsers entry, not zhangwei's 4, so it is gained
		// through group membership.
		assertTrue(tool.setDocumentPermission(id, Arrays.asList(g("ArchiveUsers", 0, 1), g("zhangwei", 0, 4))));
		assertEquals("1", tool.searchPagingDocuments(all, null, "maya", f.getId(), "0").get(0).getCurUserAccessMask());
		// Adding a P8Admins group entry with access type 1 and mask 1 drops the mask to 0: the
		// deny takes back the bit the allow gave.
		assertTrue(tool.setDocumentPermission(id, Arrays.asList(g("ArchiveUsers", 0, 1), g("zhangwei", 0, 4), g("P8Admins", 1, 1))));
		assertEquals("0", tool.searchPagingDocuments(all, null, "maya", f.getId(), "0").get(0).getCurUserAccessMask());
	}

	@Test
	public void fullTextSearchSearchFindsTheKeywordInContent() throws Exception {
		String kw = "Kw" + System.nanoTime(), path = dir(ROOT).getPath();
		up("maya", path, "ft1.txt", "some text before " + kw + " and after", "SECURITYCLASS", "公开");
		up("maya", path, "ft2.txt", "nothing here", "SECURITYCLASS", "公开");
		// The keyword is searched in lower case yet still finds the mixed-case text.
		List<DocumentInfo> found = tool.fullTextSearchSearch("Document", kw.toLowerCase(), pg(10, null, null));
		assertEquals(Arrays.asList("ft1.txt"), names(found));
		assertTrue(found.get(0).getContentSummary().contains(kw));
		// The summary keeps the keyword in its stored case, and the path is the folder the
		// document was uploaded to.
		assertEquals(path, found.get(0).getPath());
	}

	@Test
	public void fullTextSearchStaysInTheFolderWithTheCallersRights() throws Exception {
		String kw = "Kw" + System.nanoTime();
		FolderInfo f = dir(ROOT);
		up("maya", f.getPath(), "in.txt", kw, "SECURITYCLASS", "公开");
		up("maya", dir(f.getPath()).getPath(), "sub.txt", kw, "SECURITYCLASS", "公开");
		up("maya", dir(ROOT).getPath(), "out.txt", kw, "SECURITYCLASS", "公开");
		// With "0" only f itself is searched, so neither the subfolder's copy nor the one in a
		// sibling folder comes back.
		List<DocumentInfo> found = tool.fullTextSearch(kw, null, "maya", f.getId(), "0");
		assertEquals(Arrays.asList("in.txt"), names(found));
		assertEquals("998903", found.get(0).getCurUserAccessMask());
		// "1" adds the subfolder's copy, but out.txt, outside f, is still excluded.
		assertEquals(Arrays.asList("in.txt", "sub.txt"), names(tool.fullTextSearch(kw, null, "maya", f.getId(), "1")));
	}

	@Test
	public void checkUploadFileRepeatedFindsAnExistingPairInTheUploadFolder() throws Exception {
		// The file name contains an apostrophe, and the checks below still find it.
		String t = "rep" + System.nanoTime() + "'s.txt", msg = "您所上传的档案中有已经存在的！";
		// before the upload folder exists the check fails, and says so rather than ""
		assertEquals("正在校验上传文档是否已经存在,请注意:校验失败", tool.checkUploadFileRepeated(Arrays.asList(t), Arrays.asList("N1")));
		up("Dossier", "/档案中心/成果上传文件夹", t, "r", "ARCHIVESNO", "N1");
		up("Dossier", dir(ROOT).getPath(), t, "r", "ARCHIVESNO", "N2");
		// Names and numbers pair by position, and one match, t with N1 in the upload folder, is
		// enough for msg.
		assertEquals(msg, tool.checkUploadFileRepeated(Arrays.asList("none.txt", t), Arrays.asList("N9", "N1")));
		// The copy with N2 lies outside the upload folder, so it counts as no repeat and gives an
		// empty string.
		assertEquals("", tool.checkUploadFileRepeated(Arrays.asList(t), Arrays.asList("N2")));
	}

	@Test
	public void findUsersMatchesPartOfTheNameWithGroups() {
		Map<String, List<String>> groups = new HashMap<String, List<String>>();
		for (UserVo u : tool.findUsers("zhang")) {
			groups.put(u.getShortName(), u.getMemberOfGroups());
		}
		assertEquals(new HashSet<String>(Arrays.asList("zhangsan", "zhangwei")), groups.keySet());
		assertEquals(Arrays.asList("ArchiveUsers"), groups.get("zhangsan"));
		assertTrue(groups.get("zhangwei").isEmpty());
		// An empty pattern returns no users rather than all of them.
		assertTrue(tool.findUsers("").isEmpty());
	}

	@Test
	public void documentPermissionsAreReadAndReplaced() throws Exception {
		String id = up("maya", dir(ROOT).getPath(), "perm.txt", "p", "SECURITYCLASS", "公开");
		assertEquals(FULL, str(tool.getDocumentPermission(id)));
		assertTrue(tool.setDocumentPermission(id, Arrays.asList(g("zhangsan", 0, 1), g("P8Admins", 1, 4))));
		// The list is replaced, not added to, and the grantee type reads back as USER or GROUP.
		assertEquals("[zhangsan USER 0 1, P8Admins GROUP 1 4]", str(tool.getDocumentPermission(id)));
		// An empty list is refused with false and leaves the two entries in place.
		assertFalse(tool.setDocumentPermission(id, new ArrayList<Grantee>()));
		assertEquals(2, tool.getDocumentPermission(id).size());
	}

	@Test
	public void folderPermissionsGiveTheCreatorFullControl() {
		assertEquals(FULL, str(tool.getFolderPermission(dir(ROOT).getId())));
		// An id that names no folder gives an empty list rather than an exception.
		assertTrue(tool.getFolderPermission("{00000000-0000-0000-0000-000000000000}").isEmpty());
	}
}
