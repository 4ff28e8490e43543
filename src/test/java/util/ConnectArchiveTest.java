/*
 * Integration tests against a live content repository. They cover signing in and switching object
 * stores, moving uploaded dossiers into the archive tree with a log, file-name cleanup, and
 * running sample main methods end to end. Each test goes through a shared CommonContentManageTool
 * or CEObjectStoreUtil and checks its result by reading the repository back. The archive test
 * expects each source folder's documents to move to the archive folder of the same name when that
 * folder exists. Otherwise they stay where they are and a failure is logged.
 */
package util;

import static org.junit.Assert.*;

import com.alsabex.filenet.service.ce.CEObjectStore;
import com.alsabex.filenet.service.datatype.DocumentInfo;
import com.alsabex.filenet.service.datatype.PropertyInfo;
import com.alsabex.filenet.service.util.CEObjectStoreUtil;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.util.UserContext;
import com.ixsaria.vo.ArchivesFileVo;
import com.ixsaria.vo.WSCSBulkUDDocumentVo;
import com.test.SFFNSDKTest;
import com.welviza.vo.UserVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ConnectArchiveTest {
	private final CommonContentManageTool tool = new CommonContentManageTool();

	@Test
	public void signInListsTheStoresAndRefusesAWrongPassword() {
		CEObjectStore ceos = CEObjectStoreUtil.getDefaultCEObjectStore();
		assertTrue(ceos.isConnected());
		assertEquals("P8Domain", ceos.getDomainName());
		// Copied into a list so that the comparison also checks the order of the names.
		assertEquals(Arrays.asList("对象库一", "对象库二"), new ArrayList<String>(ceos.getOsnames()));
		assertEquals("OS1", CEObjectStoreUtil.getCEObjectStore("zhangsan", "Password1", false).getOs().get_Name());
		try {
			CEObjectStoreUtil.getCEObjectStore("p8admin", "wrong", true);
			// A wrong password must throw EngineRuntimeException; reaching fail means the sign-in
			// was accepted.
			fail();
		} catch (EngineRuntimeException e) {
			// 密码错误
		}
	}

	@Test
	public void connectsAndSwitchesToTheOtherStore() {
		UserVo userVo = new UserVo();
		userVo.setShortName("lisi");
		userVo.setPassword("Password1");
		userVo.setCeObjectStore(CEObjectStoreUtil.getCEObjectStore("lisi", "Password1", true));
		// getOs and fetchOS leave the subject that signing in pushed as the only one of this store
		CEObjectStore ceos = userVo.getCeObjectStore();
		ceos.getOs();
		ceos.getOs();
		ceos.fetchOS("OS2");
		// A single pop must remove the subject pushed at sign-in, leaving a different current
		// subject. If getOs or fetchOS had pushed again, the store's own subject would still be on
		// top.
		UserContext.get().popSubject();
		assertNotSame(ceos.getSubject(), UserContext.get().getSubject());
		// An empty object store name gives null, not an exception.
		assertNull(CEObjectStoreUtil.connectToObjectStore(userVo, ""));
		assertEquals("OS2", CEObjectStoreUtil.connectToObjectStore(userVo, "OS2").get_Name());
		assertEquals("OS2", userVo.getCeObjectStore().fetchOS("OS2").get_Name());
		// After the switch, getOs on the user's stored connection returns OS2.
		CEObjectStoreUtil.switchObjectStore(userVo, "OS2");
		assertEquals("OS2", userVo.getCeObjectStore().getOs().get_Name());
	}

	/**
	 * Uploads one file of class Dossier and type ordinary, with no properties, using the file name
	 * as its content. It returns the single result's message, which is the new document's id.
	 */
	private String upload(String path, String name) {
		WSCSBulkUDDocumentVo file = new WSCSBulkUDDocumentVo();
		file.setFileName(name);
		file.setFileData(new ByteArrayInputStream(name.getBytes()));
		return tool.bulkUpload4DocumentWithProps("Dossier", path, "ordinary", new ArrayList<PropertyInfo>(), Collections.singletonList(file)).get(0).getMessage();
	}

	@Test
	public void archivesDossiersByTheirFolderNameAndLogsEach() {
		tool.createFolder("/", "档案中心");
		tool.createFolder("/档案中心", "09工程项目类");
		// Only the first of the three source folders below gets a matching archive folder.
		tool.createFolder("/档案中心/09工程项目类", "渤南");
		String moved = upload("/ArchiveTest/渤南", "moved.txt");
		upload("/ArchiveTest/旅大", "targetMissing.txt");
		upload("/ArchiveTest/其他", "noTarget.txt");
		// Returns "1" even though two of the three folders fail to archive.
		assertEquals("1", tool.bulkArchivesFile(Arrays.asList("/ArchiveTest/渤南", "/ArchiveTest/旅大", "/ArchiveTest/其他")));

		List<DocumentInfo> archived = tool.retrieveDocumentInfos("/档案中心/09工程项目类/渤南", null);
		assertEquals(1, archived.size());
		assertEquals(moved, archived.get(0).getId());
		// The archived document leaves its source folder, while the one whose target folder is
		// absent stays in place.
		assertTrue(tool.retrieveDocumentInfos("/ArchiveTest/渤南", null).isEmpty());
		assertEquals(1, tool.retrieveDocumentInfos("/ArchiveTest/旅大", null).size());

		// A path prefix selects every log entry under it, here one for each of the three source
		// folders.
		List<ArchivesFileVo> log = tool.queryArchivesFileLog(Arrays.asList("/ArchiveTest/"));
		assertEquals(3, log.size());
		int failed = 0;
		for (int i = 0; i < log.size(); i++) {
			// Over the three entries the flags must add up to 2, the count of folders that did not
			// archive.
			failed += log.get(i).getArchiveFlag();
			// Each time must not be later than the one before, so the log is newest first; equal
			// times are allowed.
			assertTrue(i == 0 || !log.get(i).getArchiveTime().after(log.get(i - 1).getArchiveTime()));
		}
		assertEquals(2, failed);
		List<ArchivesFileVo> one = tool.queryArchivesFileLog(Arrays.asList("/ArchiveTest/渤南"));
		assertEquals(1, one.size());
		assertEquals("Completed", one.get(0).getArchiveMessage());
		assertEquals("/档案中心/09工程项目类/渤南", one.get(0).getArchivePath());
	}

	@Test
	public void fileNamesLoseIllegalCharactersAndStreamsBecomeFiles() throws Exception {
		// The slash, colon and question mark are dropped, but the space is kept.
		assertEquals("ab c.txt", FileNameUtil.getFileName("a/b: c?.txt"));
		assertEquals(36, FileNameUtil.getFileName("\\/:*").length());
		// A name with nothing left after cleanup, or one that is only blank, is replaced by a
		// 36-character name.
		assertEquals(36, FileNameUtil.getFileName(" ").length());
		File file = File.createTempFile("inputstream", ".txt");
		// The file must end up holding the stream's bytes unchanged.
		CommonContentManageTool.inputstreamtofile(new ByteArrayInputStream("内容".getBytes("UTF-8")), file);
		assertEquals("内容", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		file.delete();
	}

	@Test
	public void sampleMainsRun() throws Exception {
		File pdf = new File("D:\\test\\1.pdf");
		File xls = new File("E:\\limitedPriceTemplate.xls");
		// Files at these fixed paths exist only while the sample mains run, and they are deleted
		// in finally whatever the outcome.
		Files.write(pdf.toPath(), "pdf".getBytes());
		Files.write(xls.toPath(), "xls".getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured so the mains' printed JSON can be searched, and the original
		// stream is restored in finally.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			SFFNSDKTest.main(new String[0]);
			CommonContentManageTool.main(new String[0]);
			TestBom1.main(new String[0]);
		} finally {
			System.setOut(out);
			pdf.delete();
			xls.delete();
		}
		String text = printed.toString("UTF-8");
		// Passing the captured text as the message prints all the output when the check fails.
		assertTrue(text, text.contains("\"fileName\":\"1.pdf\"") && text.contains("\"status\":\"success\""));
		assertTrue(text.contains("{fdsafdsafdsaeeeeeeeee3}"));
		// Today's date folder under /SECM/PDM is where uploads without a folder path land, as
		// PropertyTest also checks.
		String today = "/SECM/PDM/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date());
		List<String> classes = new ArrayList<String>();
		for (DocumentInfo info : tool.retrieveDocumentInfos(today, null)) {
			classes.add(info.getName() + ":" + info.getClassName());
		}
		// Entries are name:class, so the xls must come back as class maya and the pdf as Document.
		assertTrue(classes.toString(), classes.contains("bulkUpload4DocumentWithProps测试1.xls:maya") && classes.contains("1.pdf:Document"));
	}
}
