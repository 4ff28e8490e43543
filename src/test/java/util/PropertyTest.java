/*
 * Integration tests for typed document properties, the three upload types, class metadata, the
 * archive class tree and choice lists. JUnit creates an instance per test, so each test gets its
 * own 8-character uid, which is folded into folder paths and file names. prop builds a
 * PropertyInfo from a Java value using the data type and cardinality codes the repository reports.
 * find picks one property back out of a returned list by symbolic name. Uploads go through
 * bulkUpload4DocumentWithProps, whose results carry each new document's id in the message.
 */
package util;

import static org.junit.Assert.*;

import com.alsabex.filenet.service.ce.CEHelper;
import com.alsabex.filenet.service.datatype.ArchivesDocumentInfo;
import com.alsabex.filenet.service.datatype.DocumentInfo;
import com.alsabex.filenet.service.datatype.PropertyInfo;
import com.alsabex.filenet.service.util.CEObjectCollectionUtil;
import com.alsabex.filenet.service.util.CEObjectStoreUtil;
import com.filenet.api.core.ContentTransfer;
import com.filenet.api.core.Document;
import com.ixsaria.exception.CustomWebServiceException;
import com.ixsaria.vo.WSCSBulkUDDocumentVo;
import com.ixsaria.vo.WSCSRetrieveAllChoiceListBodyVo;
import com.welviza.vo.Node;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;

public class PropertyTest {
	/**
	 * Id of the choice list that propertyInfos expects on LANGUAGE, and that the choice-list tests
	 * read and edit.
	 */
	private static final String LANG = "{5C3E4A10-0001-4C51-9A35-1F2B3C4D5E01}";
	private final CommonContentManageTool tool = new CommonContentManageTool();
	private final String uid = UUID.randomUUID().toString().substring(0, 8);
	private final String path = "/PropertyTest/" + uid;

	/**
	 * Starts as a single string (data type 8, cardinality 0), and each check below overrides that
	 * by the kind of v. A List gives cardinality 2 with type 8, Integer 6, Double 4, Boolean 2 and
	 * Date 3, the same codes propertyInfos reads from the class. A null or any other value leaves
	 * a string property with no value.
	 */
	private static PropertyInfo prop(String name, Object v) {
		PropertyInfo p = new PropertyInfo();
		p.setSymbolicName(name);
		p.setCardinality(0);
		p.setDataType(8);
		if (v instanceof String) p.setPropertyString((String) v);
		if (v instanceof List) { p.setCardinality(2); p.setPropertyStrings((List<String>) v); }
		if (v instanceof Integer) { p.setDataType(6); p.setPropertyInteger32((Integer) v); }
		if (v instanceof Double) { p.setDataType(4); p.setPropertyFloat64((Double) v); }
		if (v instanceof Boolean) { p.setDataType(2); p.setPropertyBoolean((Boolean) v); }
		if (v instanceof Date) { p.setDataType(3); p.setPropertyDateTime((Date) v); }
		return p;
	}

	private static PropertyInfo find(List<PropertyInfo> props, String name) {
		// Returns the first match, or null, so an absent property surfaces as a
		// NullPointerException in the calling assertion.
		for (PropertyInfo p : props) if (name.equals(p.getSymbolicName())) return p;
		return null;
	}

	/**
	 * Each name n becomes the file n + uid + ".txt" with the content "text n". All of them go up
	 * in the given order as class cls into folder dir with upload type type.
	 */
	private List<WSCSBulkUDDocumentVo> upload(String cls, String dir, String type, List<PropertyInfo> props, String... names) {
		List<WSCSBulkUDDocumentVo> files = new ArrayList<WSCSBulkUDDocumentVo>();
		for (String n : names) {
			WSCSBulkUDDocumentVo vo = new WSCSBulkUDDocumentVo();
			vo.setFileName(n + uid + ".txt");
			vo.setFileData(new ByteArrayInputStream(("text " + n).getBytes()));
			files.add(vo);
		}
		return tool.bulkUpload4DocumentWithProps(cls, dir, type, props, files);
	}

	private List<PropertyInfo> secret() {
		return new ArrayList<PropertyInfo>(Arrays.asList(prop("SECURITYCLASS", "秘密")));
	}

	private static Document doc(String id) throws Exception {
		return CEHelper.getDocumentInfo(CEObjectStoreUtil.getDefaultCEObjectStore().getOs(), id);
	}

	private List<String> choiceTexts() {
		List<String> texts = new ArrayList<String>();
		// Collects only top-level node texts; values nested under a group are not included.
		for (Node n : tool.retrieveChoiceListPropertysById(LANG)) texts.add(n.getText());
		return texts;
	}

	@Test
	public void uploadOrdinary() throws Exception {
		List<WSCSBulkUDDocumentVo> res = upload("maya", path, "ordinary", secret(), "a", "b");
		// The ordinary type makes one document per file, each titled with its file name.
		assertEquals(2, tool.retrieveDocumentInfos(path, null).size());
		for (WSCSBulkUDDocumentVo vo : res) {
			assertEquals("success", vo.getStatus());
			List<PropertyInfo> props = tool.retrieveDocumentProperties(vo.getMessage());
			assertEquals(vo.getFileName(), find(props, "DocumentTitle").getPropertyString());
			assertEquals("秘密", find(props, "SECURITYCLASS").getPropertyString());
		}
		String id = upload("maya", "", "ordinary", secret(), "today").get(0).getMessage();
		// An empty folder path files the document under /SECM/PDM/ followed by today's date as
		// yyyy/MM/dd.
		assertEquals("/SECM/PDM/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()), CEHelper.getFoldersPathFiledIn(doc(id)));
		try {
			// An empty class name must throw CustomWebServiceException rather than return failure
			// entries.
			upload(new String(""), path, "ordinary", secret(), "c");
			fail("no exception for an empty class name");
		} catch (CustomWebServiceException e) {
		}
	}

	@Test
	public void uploadMoreContent() throws Exception {
		upload("maya", path, "moreContent", secret(), "m1", "m2");
		List<DocumentInfo> docs = tool.retrieveDocumentInfos(path, null);
		// The moreContent type makes a single document named after the first file, with every file
		// added as a content element in order.
		assertEquals(1, docs.size());
		assertEquals("m1" + uid + ".txt", docs.get(0).getName());
		Document d = doc(docs.get(0).getId());
		assertEquals(2, d.get_ContentElements().size());
		assertEquals("m2" + uid + ".txt", ((ContentTransfer) d.get_ContentElements().get(1)).get_RetrievalName());
	}

	@Test
	public void uploadCompound() throws Exception {
		upload("maya", path, "compound", secret(), "p", "c1", "c2");
		List<DocumentInfo> docs = tool.retrieveDocumentInfos(path, null);
		// The compound type files all three documents in the folder. The first becomes the parent,
		// and the others become its child documents.
		assertEquals(3, docs.size());
		Set<String> children = new HashSet<String>();
		for (DocumentInfo info : docs) {
			for (Document child : CEObjectCollectionUtil.convert2Collection(doc(info.getId()).get_ChildDocuments(), Document.class)) {
				// Only the parent may have children, and the set check below ensures both children
				// are attached to it.
				assertEquals("p" + uid + ".txt", info.getName());
				children.add(child.get_Name());
			}
		}
		assertEquals(new HashSet<String>(Arrays.asList("c1" + uid + ".txt", "c2" + uid + ".txt")), children);
	}

	@Test
	public void retrieveByClassName() {
		upload("maya", path, "ordinary", secret(), "alpha", "beta");
		// null is accepted as the property list.
		upload("Dossier", path, "ordinary", null, "alpha-d");
		// Filters on class, folder and name fragment: alpha-d is excluded because it is class
		// Dossier, and beta because its name does not match.
		List<ArchivesDocumentInfo> docs = tool.retrieveDocumentInfosByClassName("maya", path, "alpha", null);
		assertEquals(1, docs.size());
		assertEquals("alpha" + uid + ".txt", docs.get(0).getName());
		assertEquals("秘密", find(docs.get(0).getPropertyInfos(), "SECURITYCLASS").getPropertyString());
	}

	@Test
	public void retrieveProperties() {
		// A fixed millisecond instant, so the round trip can be compared exactly.
		Date date = new Date(1500000000000L);
		List<PropertyInfo> in = Arrays.asList(prop("SECURITYCLASS", "机密"), prop("PAGECOUNT", 12), prop("PRICE", 9.5),
				prop("ISPUBLIC", true), prop("ryeetetert", date), prop("KEYWORDS", Arrays.asList("k1", "k2")));
		String id = upload("maya", path, "ordinary", in, "props").get(0).getMessage();
		List<PropertyInfo> props = tool.retrieveDocumentProperties(id);
		assertEquals("机密", find(props, "SECURITYCLASS").getPropertyString());
		assertEquals(Integer.valueOf(12), find(props, "PAGECOUNT").getPropertyInteger32());
		assertEquals(9.5, find(props, "PRICE").getPropertyFloat64(), 0);
		assertEquals(Boolean.TRUE, find(props, "ISPUBLIC").getPropertyBoolean());
		assertEquals(date, find(props, "ryeetetert").getPropertyDateTime());
		assertEquals(Arrays.asList("k1", "k2"), find(props, "KEYWORDS").getPropertyStrings());
	}

	@Test
	public void updateProperties() {
		String id = upload("maya", path, "ordinary", secret(), "upd").get(0).getMessage();
		assertEquals("1", tool.updateDocumentProperties(id, Arrays.asList(prop("SECURITYCLASS", "公开"), prop("PAGECOUNT", 3))));
		// Both update methods return "1" on success, and they merge: the properties set by the
		// first call survive the second.
		assertEquals("1", tool.bulkUpdateDocumentPropertiesById(id, Arrays.asList(prop("KEYWORDS", Arrays.asList("x")), prop("ISPUBLIC", false))));
		List<PropertyInfo> props = tool.retrieveDocumentProperties(id);
		assertEquals("公开", find(props, "SECURITYCLASS").getPropertyString());
		assertEquals(Integer.valueOf(3), find(props, "PAGECOUNT").getPropertyInteger32());
		assertEquals(Arrays.asList("x"), find(props, "KEYWORDS").getPropertyStrings());
		assertEquals(Boolean.FALSE, find(props, "ISPUBLIC").getPropertyBoolean());
		// The uid's 8 characters plus 4 zeros fill the 12-digit last group, which gives a
		// well-formed id that matches no document, so both updates return "0".
		String unknown = "{00000000-0000-0000-0000-" + uid + "0000}";
		assertEquals("0", tool.updateDocumentProperties(unknown, secret()));
		assertEquals("0", tool.bulkUpdateDocumentPropertiesById(unknown, secret()));
	}

	@Test
	public void bulkUpdateByArchivesNo() {
		String no = "NO-" + uid;
		String id = upload("Dossier", "/档案中心/PropertyTest" + uid, "ordinary", Arrays.asList(prop("ARCHIVESNO", no)), "dos").get(0).getMessage();
		String name = "\"dos" + uid + ".txt\"";
		String set = "[{\"symbolicName\":\"MyTestClassProperty2\",\"dataType\":8,\"cardinality\":0,\"propertyString\":\"%s\"}]";
		// Takes three JSON arrays lined up by index: document names, archive numbers and property
		// lists. "1" means every row was updated.
		assertEquals("1", tool.bulkUpdateDocumentProperties("[" + name + "]", "[\"" + no + "\"]", "[" + String.format(set, "v1") + "]"));
		assertEquals("v1", find(tool.retrieveDocumentProperties(id), "MyTestClassProperty2").getPropertyString());
		// With an unknown name first, the result lists each failing row as name:number; and it
		// still updates the rows that do match, so the second row sets v2.
		assertEquals("missing" + uid + ":" + no + ";", tool.bulkUpdateDocumentProperties("[\"missing" + uid + "\"," + name + "]",
				"[\"" + no + "\",\"" + no + "\"]", "[" + String.format(set, "v0") + "," + String.format(set, "v2") + "]"));
		assertEquals("v2", find(tool.retrieveDocumentProperties(id), "MyTestClassProperty2").getPropertyString());
	}

	@Test
	public void propertyInfos() {
		List<PropertyInfo> props = tool.retrievePropertyInfosBySymbolicName("maya");
		PropertyInfo sec = find(props, "SECURITYCLASS");
		assertEquals("密级", sec.getDisplayName());
		assertEquals(Integer.valueOf(8), sec.getDataType());
		assertEquals(Integer.valueOf(0), sec.getCardinality());
		// SECURITYCLASS must be marked required, and the codes below match those that prop sets
		// for each kind.
		assertTrue(sec.getIsValueRequired());
		assertEquals(Integer.valueOf(3), find(props, "ryeetetert").getDataType());
		assertEquals(Integer.valueOf(6), find(props, "PAGECOUNT").getDataType());
		assertEquals(Integer.valueOf(4), find(props, "PRICE").getDataType());
		assertEquals(Integer.valueOf(2), find(props, "ISPUBLIC").getDataType());
		assertEquals(Integer.valueOf(2), find(props, "KEYWORDS").getCardinality());
		assertEquals("语种", find(props, "LANGUAGE").getChoiceListName());
		assertEquals(LANG, find(props, "LANGUAGE").getChoiceListId());
		// An unknown class gives an empty list rather than an error.
		assertTrue(tool.retrievePropertyInfosBySymbolicName("NoSuchClass" + uid).isEmpty());
	}

	@Test
	public void archiveClassTree() {
		List<Node> nodes = tool.retrieveAllArchivesDocumentSymbolicName();
		// One root, Dossier, whose direct children must be exactly the six classes listed.
		assertEquals(1, nodes.size());
		assertEquals("Dossier", nodes.get(0).getId());
		Set<String> ids = new HashSet<String>();
		for (Node n : nodes.get(0).getChildren()) ids.add(n.getId());
		assertEquals(new HashSet<String>(Arrays.asList("CompositiveClassDossier", "GeophysicalClassDossier", "SingleWellDossier",
				"OCEANICPROJECTCLASSDossier", "ContractClassDossier", "ResearchClassDossier")), ids);
	}

	@Test
	public void choiceTree() {
		Node group = null;
		// Picks the group node by its text; if no such node is found, group stays null and the
		// next line throws.
		for (Node n : tool.retrieveChoiceListPropertysById(LANG)) if ("外语".equals(n.getText())) group = n;
		// A group has "instances" false and its values true, with the children kept in list order.
		assertEquals(false, group.getAttributes().get("instances"));
		assertEquals(2, group.getChildren().size());
		assertEquals("英语", group.getChildren().get(0).getText());
		assertEquals("日语", group.getChildren().get(1).getText());
		assertEquals(true, group.getChildren().get(0).getAttributes().get("instances"));
	}

	@Test
	public void editChoiceList() {
		String a = "甲" + uid, b = "乙" + uid;
		// The values carry the uid so runs do not clash, and finally removes both even if an
		// assertion stops the test partway.
		try {
			assertEquals("1", tool.addChoiceList(LANG, Arrays.asList(a)));
			assertTrue(choiceTexts().contains(a));
			// If any value in a batch already exists, the call returns a message and adds nothing
			// from that batch, b included.
			assertEquals("您所添加的值已经存在！", tool.addChoiceList(LANG, Arrays.asList(b, a)));
			assertFalse(choiceTexts().contains(b));
			assertEquals("1", tool.editChoiceList(LANG, a, b));
			assertTrue(choiceTexts().contains(b));
			assertFalse(choiceTexts().contains(a));
			// Renaming to a value that already exists is refused with a message, and b is left as
			// it was.
			assertEquals("您修改的值在项目中已经存在！", tool.editChoiceList(LANG, b, "中文"));
			assertTrue(choiceTexts().contains(b));
			assertEquals("1", tool.delChoiceList(LANG, Arrays.asList(b)));
			assertFalse(choiceTexts().contains(b));
		} finally {
			tool.delChoiceList(LANG, Arrays.asList(a, b));
		}
	}

	@Test
	public void allChoiceLists() {
		WSCSRetrieveAllChoiceListBodyVo body = tool.retrieveAllChoiceList();
		// treeNodes keeps group texts, while allNodes holds only the selectable values, so the
		// group text is absent there.
		assertTrue(body.getTreeNodes().get(LANG).contains("外语"));
		String leaves = body.getAllNodes().get(LANG);
		assertTrue(leaves.contains("英语") && leaves.contains("日语") && leaves.contains("中文"));
		assertFalse(leaves.contains("外语"));
		assertTrue(body.getAllNodes().get("{5C3E4A10-0002-4C51-9A35-1F2B3C4D5E02}").contains("三十年"));
	}
}
