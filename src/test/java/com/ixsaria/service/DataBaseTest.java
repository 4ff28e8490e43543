/*
 * Integration tests for the database side of the tool: configuration lookup, borrowing state
 * changes, choosing an archive path from class-to-path rules, and writing document and folder
 * events. They run against a live database reached through DataBaseManageJdbc.getConnection. Each
 * test inserts its own rows keyed by random UUIDs, so rows left by earlier runs never match this
 * run's lookups. Effects are checked with direct SQL through the query and update helpers, and no
 * rows are deleted afterwards.
 */
package com.ixsaria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsabex.filenet.service.util.FileNetConfig;
import com.ixsaria.vo.EventVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import util.CommonContentManageTool;

public class DataBaseTest {

	private final CommonContentManageTool tool = new CommonContentManageTool();

	private static String uid() {
		return UUID.randomUUID().toString();
	}

	/** First column of the first row, or null. */
	private static String query(String sql, String arg) throws Exception {
		Connection conn = DataBaseManageJdbc.getConnection();
		PreparedStatement ps = conn.prepareStatement(sql);
		ps.setString(1, arg);
		ResultSet rs = ps.executeQuery();
		// Only the first row is read, and no row gives null; saveEvents relies on this to show
		// that a document event wrote nothing to the folder table.
		String value = rs.next() ? rs.getString(1) : null;
		conn.close();
		return value;
	}

	private static void update(String sql, Object... args) throws Exception {
		Connection conn = DataBaseManageJdbc.getConnection();
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			// JDBC parameters are 1-based, so args[0] binds to the first placeholder.
			ps.setObject(i + 1, args[i]);
		}
		// Every caller inserts exactly one row, so any other count fails the test at once.
		assertEquals(1, ps.executeUpdate());
		conn.close();
	}

	/**
	 * Adds one class-to-path rule with a fixed path and object store. Judging by
	 * pathByClassDefinition, a document of class cls whose property name equals value is routed to
	 * pathId; flag "T" enables the rule and "F" disables it.
	 */
	private static void insertRel(String cls, String name, String value, String pathId, String flag) throws Exception {
		update("insert into t_doc_class_rel (id, doc_class_name, doc_path, os_name, special_field_name, special_field_value, doc_path_id, enable_flag) values (?, ?, '/档案中心', 'OS1', ?, ?, ?, ?)",
				uid(), cls, name, value, pathId, flag);
	}

	@Test
	public void settings() {
		// Reads the live configuration, so these values must match the deployed settings.
		assertEquals("p8admin", FileNetConfig.getValue("DefaultUser"));
		assertEquals("OS1", FileNetConfig.getValue("objectStoreName"));
		// Looking up "User" must return a result that includes the DefaultUser key, and a fragment
		// that matches nothing must give an empty result.
		assertTrue(FileNetConfig.checkValues("User").contains("DefaultUser"));
		assertTrue(FileNetConfig.checkValues("NoSuchKeyPart").isEmpty());
	}

	@Test
	public void changeMyBorrowing() throws Exception {
		String ceId = "{" + uid() + "}";
		String borrower = uid();
		update("insert into t_borrow (id, ceid, vsid, name, borrower, borrowstate) values (1, ?, '{vs}', '借阅.pdf', ?, 0)", ceId, borrower);
		// Success returns "1" and writes state 2. The call below, with an empty borrower, must
		// return "0" and leave the state at 2.
		assertEquals("1", tool.changeMyBorrowing(ceId, borrower, 2));
		assertEquals("2", query("select borrowstate from t_borrow where ceid = ?", ceId));
		assertEquals("0", tool.changeMyBorrowing(ceId, "", 3));
		assertEquals("2", query("select borrowstate from t_borrow where ceid = ?", ceId));
	}

	@Test
	public void pathByClassDefinition() throws Exception {
		String cls = "C" + uid();
		// The disabled rule is inserted first with the same property and value, so the lookup has
		// to skip disabled rows rather than take the first match.
		insertRel(cls, "SECURITYCLASS", "3", "{DISABLED}", "F");
		insertRel(cls, "SECURITYCLASS", "3", "{FIRST}", "T");
		insertRel(cls, "LANGUAGE", "日语", "{SECOND}", "T");
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("SECURITYCLASS", "3");
		assertEquals("{FIRST}", DataBaseManageJdbc.getInstance().getPathByClassDefinition(cls, props));
		// two threads at once: each call keeps its own connection
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<String>> paths = new ArrayList<Future<String>>();
		// Runs 400 lookups over two threads, and every one must still return the enabled rule's
		// path.
		for (int n = 0; n < 400; n++) {
			paths.add(pool.submit(() -> DataBaseManageJdbc.getInstance().getPathByClassDefinition(cls, props)));
		}
		for (Future<String> path : paths) {
			assertEquals("{FIRST}", path.get());
		}
		pool.shutdown();
		props.put("SECURITYCLASS", "9");
		// No rule matches value 9, so the result is the empty string rather than null.
		assertEquals("", DataBaseManageJdbc.getInstance().getPathByClassDefinition(cls, props));
		props.put("LANGUAGE", "日语");
		// SECURITYCLASS still matches nothing, so the LANGUAGE rule alone selects the path.
		assertEquals("{SECOND}", DataBaseManageJdbc.getInstance().getPathByClassDefinition(cls, props));

		String disabledOnly = "C" + uid();
		insertRel(disabledOnly, "SECURITYCLASS", "3", "{DISABLED}", "F");
		props.clear();
		props.put("SECURITYCLASS", "3");
		// A class whose only rule is disabled also yields the empty string.
		assertEquals("", DataBaseManageJdbc.getInstance().getPathByClassDefinition(disabledOnly, props));
	}

	@Test
	public void saveEvents() throws Exception {
		String ceId = "{" + uid() + "}";
		// Arguments are ce id, version series id, event text, method id and result code, in that
		// order, as the stored row checked below confirms.
		EventVo eventVo = tool.makeEventVo(ceId, "{vs}", "测试事件", 99, 1);
		eventVo.setDocName("事件.pdf");
		tool.saveEvent(eventVo);
		// The operator was never set on the VO, yet the row holds the configured default user.
		assertEquals("p8admin", query("select operator from T_DOCEVENT where ceid = ?", ceId));
		assertEquals("测试事件|99|1|事件.pdf|{vs}", query("select event || '|' || methodid || '|' || resultcode || '|' || docname || '|' || vsid from T_DOCEVENT where ceid = ?", ceId));
		assertTrue(query("select operationtime from T_DOCEVENT where ceid = ?", ceId) != null);
		// saveEvent writes only the document event table.
		assertNull(query("select ceid from T_FOLDEREVENT where ceid = ?", ceId));

		String folderId = "{" + uid() + "}";
		tool.saveFolderEvent(tool.makeEventVo(folderId, "", "创建文件夹", 2, 0));
		assertEquals("p8admin|创建文件夹|2", query("select operator || '|' || event || '|' || methodid from T_FOLDEREVENT where ceid = ?", folderId));

		String createdId = "{" + uid() + "}";
		EventVo created = tool.makeEventVo(createdId, "{vs}", "创建文档", 13, 0);
		created.setOperator("张三");
		// An operator set on the VO is stored as given.
		tool.saveDocumentCreatEvent(created);
		assertEquals("张三|13", query("select operator || '|' || methodid from T_DOCEVENT where ceid = ?", createdId));
	}
}
