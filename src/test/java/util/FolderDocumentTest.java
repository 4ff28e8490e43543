/*
 * Integration tests for folder and plain-document operations of CommonContentManageTool. They
 * cover creating and reading folders, paged and sorted listings, uploading new documents or new
 * versions, downloading, deleting, and the folder events these write. Each test works in its own
 * folder, made by root under the repository root with a random suffix, so tests need no cleanup
 * and never see each other's content. Results are checked by reading the repository back, and
 * events by counting rows in the folder event table.
 */
package util;

import static org.junit.Assert.*;

import com.alsabex.filenet.service.datatype.BaseInfo;
import com.alsabex.filenet.service.datatype.DocumentInfo;
import com.alsabex.filenet.service.datatype.FolderInfo;
import com.alsabex.filenet.service.datatype.Pagination;
import com.ixsaria.service.DataBaseManageJdbc;
import com.ixsaria.vo.WSCSBulkUDDocumentVo;
import com.ixsaria.vo.WSCSGetSubFolderBodyVo;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.junit.Test;

public class FolderDocumentTest {

	private final CommonContentManageTool tool = new CommonContentManageTool();

	/** A fresh folder of this class's own under the root. */
	private String root() {
		return tool.createFolder("/", "FolderDocumentTest-" + UUID.randomUUID()).getPath();
	}

	private static WSCSBulkUDDocumentVo file(String name, String text) {
		WSCSBulkUDDocumentVo f = new WSCSBulkUDDocumentVo();
		f.setFileName(name);
		f.setFileData(new ByteArrayInputStream(text.getBytes()));
		return f;
	}

	private List<WSCSBulkUDDocumentVo> upload(String path, WSCSBulkUDDocumentVo... files) {
		return tool.bulkUpload4RegularDocWithoutProps(path, Arrays.asList(files));
	}

	private List<DocumentInfo> docs(String path) {
		return tool.retrieveDocumentInfos(path, null);
	}

	private static String text(WSCSBulkUDDocumentVo f) {
		// The \A delimiter makes next return the whole stream as a single token; an empty stream
		// makes next throw.
		return new Scanner(f.getFileData()).useDelimiter("\\A").next();
	}

	private static Pagination page(int current, int perPage) {
		Pagination p = new Pagination();
		p.setCurrentPage(current);
		p.setObjectsPerpage(perPage);
		return p;
	}

	/**
	 * Each name is followed by a comma, so the order shows in the result and an empty list gives
	 * "".
	 */
	private static String names(List<? extends BaseInfo> infos) {
		String s = "";
		for (BaseInfo i : infos) {
			s += i.getName() + ",";
		}
		return s;
	}

	private static int count(String where) throws Exception {
		Connection c = DataBaseManageJdbc.getConnection();
		ResultSet rs = c.createStatement().executeQuery("select count(*) from T_FOLDEREVENT where " + where);
		rs.next();
		int n = rs.getInt(1);
		c.close();
		return n;
	}

	@Test
	public void createFolder() throws Exception {
		String root = root();
		FolderInfo f = tool.createFolder(root, "子");
		assertEquals(root + "/子", f.getPath());
		// A successful create is logged with result 0 and operator 'P8管理员', while a failed one is
		// logged with result 1 and operator 'p8admin'.
		assertEquals(1, count("CEID = '" + f.getId() + "' and RESULTCODE = 0 and OPERATOR = 'P8管理员'"));
		String failed = "EVENT = '创建文件夹' and RESULTCODE = 1 and OPERATOR = 'p8admin'";
		// The count is taken before and after because failure rows from earlier runs match the
		// same filter.
		int before = count(failed);
		assertNull(tool.createFolder(root, ""));
		assertEquals(before + 1, count(failed));
		// A duplicate name also gives null.
		assertNull(tool.createFolder(root, "子"));
	}

	@Test
	public void getFolder() {
		FolderInfo f = tool.createFolder(root(), "j5");
		FolderInfo got = tool.getFolder(f.getId());
		assertEquals(f.getId(), got.getId());
		assertEquals(f.getPath(), got.getPath());
		assertEquals("j5", got.getName());
	}

	@Test
	public void retrieveFolderInfos() {
		String root = root();
		for (String n : new String[] { "c", "a", "b" }) {
			tool.createFolder(root, n);
		}
		Pagination p = page(2, 2);
		// Page 2 with 2 per page over three folders holds only the third in name order. The call
		// also writes the totals into the Pagination it was given: 3 objects, and 3/2 rounded up
		// makes 2 pages.
		assertEquals("c,", names(tool.retrieveFolderInfos(root, p)));
		assertEquals(3, p.getTotalObjects());
		assertEquals(2, p.getTotalPages());
		// The folders were created as c, a, b but come back as a, b, so listings are sorted by
		// name.
		assertEquals("a,b,", names(tool.retrieveFolderInfos(root, page(1, 2))));
	}

	@Test
	public void getImmediateSubFolders() {
		String root = root();
		tool.createFolder(root, "b");
		tool.createFolder(root, "a");
		WSCSGetSubFolderBodyVo body = tool.getImmediateSubFolders(root);
		assertEquals(root, body.getParentFolder().getPath());
		// Created as b then a, returned as a, b.
		assertEquals("a,b,", names(body.getSubFolders()));
	}

	@Test
	public void uploadRegularDocuments() {
		String root = root();
		assertEquals("create", upload(root, file("j8.txt", "v1")).get(0).getOperation());
		// A second upload of the same name into the same folder checks in a new version. That
		// leaves one document, and a download gives its latest content.
		assertEquals("checkin", upload(root, file("j8.txt", "v2")).get(0).getOperation());
		List<DocumentInfo> docs = docs(root);
		assertEquals(1, docs.size());
		assertEquals("v2", text(tool.bulkDownload(Arrays.asList(docs.get(0).getId())).get(0)));
		String personal = "/Personal/FolderDocumentTest-" + UUID.randomUUID() + "/sub";
		// A path under /Personal that does not exist yet is created by the upload, unlike the
		// absent path used in quotesInNamesAndBadArguments.
		assertEquals("success", upload(personal, file("p.txt", "x")).get(0).getStatus());
		assertEquals(1, docs(personal).size());
		List<WSCSBulkUDDocumentVo> r = upload(root, file("ok.txt", "x"), file(null, "y"));
		// An entry with a null name fails the whole batch: even ok.txt reports failure and is not
		// kept, so only j8.txt remains.
		assertEquals("failure", r.get(0).getStatus());
		assertEquals(1, docs(root).size());
	}

	@Test
	public void bulkDownload() {
		String root = root();
		upload(root, file("d.txt", "内容"));
		String id = docs(root).get(0).getId();
		// A random id that matches nothing yields a failure entry in its place without stopping
		// the other downloads.
		List<WSCSBulkUDDocumentVo> r = tool.bulkDownload(Arrays.asList(id, "{" + UUID.randomUUID() + "}"));
		assertEquals("d.txt", r.get(0).getFileName());
		assertEquals("text/plain", r.get(0).getFileType());
		assertEquals("内容", text(r.get(0)));
		assertEquals("failure", r.get(1).getStatus());
	}

	@Test
	public void deleteDocument() {
		String root = root();
		upload(root, file("del.txt", "x"));
		String id = docs(root).get(0).getId();
		assertEquals("1", tool.deleteDocument(id));
		assertTrue(docs(root).isEmpty());
		// After deletion the id can no longer be downloaded, and an empty id makes deleteDocument
		// return "0".
		assertEquals("failure", tool.bulkDownload(Arrays.asList(id)).get(0).getStatus());
		assertEquals("0", tool.deleteDocument(""));
	}

	@Test
	public void retrieveDocumentInfos() {
		String root = root();
		upload(root, file("b.txt", "12345"), file("a.html", "abc"));
		// a.html is uploaded twice, so it has two versions but is listed once. Its size of 4 is
		// the byte length of the latest content, "abcd", and b.txt's "12345" gives 5.
		upload(root, file("a.html", "abcd"));
		Pagination p = page(1, 10);
		List<DocumentInfo> docs = tool.retrieveDocumentInfos(root, p);
		// Sorted by name: a.html comes before b.txt.
		assertEquals("a.html,b.txt,", names(docs));
		assertEquals(2, p.getTotalObjects());
		assertEquals("text/html", docs.get(0).getMimeType());
		assertEquals(4.0, docs.get(0).getContentSize(), 0);
		assertEquals(5.0, docs.get(1).getContentSize(), 0);
	}

	/** Quotes in folder and file names must not break the queries behind listing and re-upload. */
	@Test
	public void quotesInNamesAndBadArguments() {
		String root = tool.createFolder(root(), "O'Neil").getPath();
		tool.createFolder(root, "x'y");
		assertEquals("x'y,", names(tool.retrieveFolderInfos(root, null)));
		upload(root, file("it's.txt", "1"));
		assertEquals("checkin", upload(root, file("it's.txt", "2")).get(0).getOperation());
		assertEquals(1, docs(root).size());
		// Page 0 gives an empty list rather than an error.
		assertTrue(tool.retrieveFolderInfos(root, page(0, 2)).isEmpty());
		// A missing folder outside /Personal is not created, so the upload fails.
		assertEquals("failure", upload("/FolderDocumentTest-missing", file("m.txt", "x")).get(0).getStatus());
	}
}
