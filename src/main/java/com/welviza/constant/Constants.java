/*
 * Holds shared static constants for an archive repository: document type names with their sequence
 * lengths, FileNet class names read from FileNetConfig when the class loads, a lookup table from
 * category and project keys to folder paths under /档案中心, fixed folder paths with class names
 * paired to some of them, and audit event names. Each value is set once per class loader, and
 * pathMap is the only mutable member.
 */
package com.welviza.constant;

import com.alsabex.filenet.service.util.FileNetConfig;

import java.util.HashMap;
import java.util.Map;

public class Constants {

	public static final String DENS_TYPE_DOCUMENT = "Document";
	public static final String DENS_TYPE_DRAWING = "Drawing";
	/**
	 * Sequence lengths are kept as strings, so callers must parse them before using them as
	 * numbers: 4 for drawings and 7 for documents.
	 */
	public static final String DENS_TYPE_DRAWING_SEQLEN = "4";
	public static final String DENS_TYPE_DOCUMENT_SEQLEN = "7";

	/**
	 * These values are read from FileNetConfig during class initialization, in declaration order.
	 * If that read throws, initialization fails and every later use of Constants throws
	 * NoClassDefFoundError.
	 */
	public final static String documentClass = FileNetConfig.getValue("DocumentDocumentClass");
	public final static String regularDocClass = FileNetConfig.getValue("RegularDocDocumentClass");
	public final static String folderClass = FileNetConfig.getValue("FolderFolderClass");
	/**
	 * Values are typed as Object even though every entry put here is a path string, so readers
	 * need a cast. It is a plain HashMap with no synchronization, and any caller can modify it.
	 */
	public static final Map<String, Object> pathMap = new HashMap<String, Object>();
	// 创建文件夹级联关系
	static {
		// The map is many-to-one: for example, 化验, 合化, 地试 and 合地试 all resolve to the same folder.
		// Lookups are exact, so a key with an extra space returns null.
		pathMap.put("综合", "/档案中心/01综合及其它类");
		pathMap.put("合综", "/档案中心/01综合及其它类");
		pathMap.put("物探", "/档案中心/05地球物理与化学类");
		pathMap.put("合物", "/档案中心/05地球物理与化学类");
		pathMap.put("化验", "/档案中心/06单井类/实验分析类");
		pathMap.put("合化", "/档案中心/06单井类/实验分析类");
		pathMap.put("地试", "/档案中心/06单井类/实验分析类");
		pathMap.put("合地试", "/档案中心/06单井类/实验分析类");
		pathMap.put("试油", "/档案中心/06单井类/试油与试采类");
		pathMap.put("合试", "/档案中心/06单井类/试油与试采类");
		pathMap.put("原始", "/档案中心/06单井类/原始录井类");
		pathMap.put("合原", "/档案中心/06单井类/原始录井类");
		pathMap.put("钻完井", "/档案中心/06单井类/钻井工程类");
		pathMap.put("钻井", "/档案中心/06单井类/钻井与测井类");
		pathMap.put("合钻", "/档案中心/06单井类/钻井与测井类");
		pathMap.put("部门合同", "/档案中心/11合同类/部门合同");
		pathMap.put("商务合同", "/档案中心/11合同类/商务合同");

		// Each project value is PATH_09 plus "/" plus the key itself, e.g. BZ25-1 becomes
		// /档案中心/09工程项目类/BZ25-1. A new project needs both a key and a matching value.
		pathMap.put("BZ25-1", "/档案中心/09工程项目类/BZ25-1");
		pathMap.put("BZ26-3", "/档案中心/09工程项目类/BZ26-3");
		pathMap.put("BZ28-1中方", "/档案中心/09工程项目类/BZ28-1中方");
		pathMap.put("BZ28-2S", "/档案中心/09工程项目类/BZ28-2S");
		pathMap.put("BZ3-2", "/档案中心/09工程项目类/BZ3-2");
		pathMap.put("BZ34-1", "/档案中心/09工程项目类/BZ34-1");
		pathMap.put("BZ34日方", "/档案中心/09工程项目类/BZ34日方");
		pathMap.put("BZ34中方", "/档案中心/09工程项目类/BZ34中方");
		pathMap.put("CFD18-1", "/档案中心/09工程项目类/CFD18-1");
		pathMap.put("JZ20-2", "/档案中心/09工程项目类/JZ20-2");
		pathMap.put("JZ21-1", "/档案中心/09工程项目类/JZ21-1");
		pathMap.put("JZ9-3", "/档案中心/09工程项目类/JZ9-3");
		pathMap.put("QHD32-6", "/档案中心/09工程项目类/QHD32-6");
		pathMap.put("QK17-2", "/档案中心/09工程项目类/QK17-2");
		pathMap.put("QK18-1", "/档案中心/09工程项目类/QK18-1");
		pathMap.put("QK18-2", "/档案中心/09工程项目类/QK18-2");
		// The separator in this key is the full-width ／, not /, so the value stays a single folder
		// name under PATH_09 instead of adding a path level.
		pathMap.put("SZ36-1 E／G", "/档案中心/09工程项目类/SZ36-1 E／G");
		pathMap.put("SZ36-1 Ⅰ调整", "/档案中心/09工程项目类/SZ36-1 Ⅰ调整");
		pathMap.put("SZ36-1 Ⅱ", "/档案中心/09工程项目类/SZ36-1 Ⅱ");
		pathMap.put("SZ36-1 Ⅱ码头", "/档案中心/09工程项目类/SZ36-1 Ⅱ码头");
		pathMap.put("SZ36-1A", "/档案中心/09工程项目类/SZ36-1A");
		pathMap.put("SZ36-1B", "/档案中心/09工程项目类/SZ36-1B");
		pathMap.put("SZ36-1F", "/档案中心/09工程项目类/SZ36-1F");
		pathMap.put("SZ36-1J", "/档案中心/09工程项目类/SZ36-1J");
		pathMap.put("SZ36-1终端", "/档案中心/09工程项目类/SZ36-1终端");
		pathMap.put("Kl3-2", "/档案中心/09工程项目类/Kl3-2");
		pathMap.put("渤南", "/档案中心/09工程项目类/渤南");
		pathMap.put("渤西海上", "/档案中心/09工程项目类/渤西海上");
		pathMap.put("渤西终端", "/档案中心/09工程项目类/渤西终端");
		pathMap.put("旅大", "/档案中心/09工程项目类/旅大");
		pathMap.put("蓬莱及曹妃甸天然气利用项目", "/档案中心/09工程项目类/蓬莱及曹妃甸天然气利用项目");
		pathMap.put("QK18-1综合调整", "/档案中心/09工程项目类/QK18-1综合调整");
	}

	/** 系统默认密码 KEY */
	public static final String PASSWORD_KEY = "CHANGE_ME";

	/**
	 * ROOT_CLASS is also loaded from FileNetConfig during class initialization, after the three
	 * class names above.
	 */
	public static final String ROOT_CLASS = FileNetConfig.getValue("ROOT_CLASS");

	public static final String PATH_00 = "/档案中心";

	public static final String PATH_01 = "/档案中心/01综合及其它类";
	/**
	 * Only folders 01, 05, 06, 09, 11 and 12 have a matching class-name constant; the other
	 * folders have a path only.
	 */
	public static final String PATH_01_ClASSNAME = "CompositiveClassDossier";

	public static final String PATH_02 = "/档案中心/02地质勘探类";

	public static final String PATH_03 = "/档案中心/03石油开发类";

	public static final String PATH_04 = "/档案中心/04测绘类";

	public static final String PATH_05 = "/档案中心/05地球物理与化学类";
	public static final String PATH_05_ClASSNAME = "GeophysicalClassDossier";

	public static final String PATH_06 = "/档案中心/06单井类";
	public static final String PATH_06_ClASSNAME = "SingleWellDossier";

	public static final String PATH_07 = "/档案中心/07科学技术研究类";

	public static final String PATH_08 = "/档案中心/08实物档案类";

	public static final String PATH_09 = "/档案中心/09工程项目类";
	public static final String PATH_09_ClASSNAME = "OCEANICPROJECTCLASSDossier";

	public static final String PATH_10 = "/档案中心/10文书";

	public static final String PATH_11 = "/档案中心/11合同类";
	public static final String PATH_11_ClASSNAME = "ContractClassDossier";

	public static final String PATH_12 = "/档案中心/12科研类";
	public static final String PATH_12_ClASSNAME = "ResearchClassDossier";

	public static final String PATH_13 = "/档案中心/成果上传文件夹";

	// event type
	public static final String AUDIT_EVENT_ATTRIBUTES_CHANGED = "attributesChanged";

	public static final String AUDIT_EVENT_CREATED = "created";

	public static final String AUDIT_EVENT_VERSION_ADDED = "versionAdded";

}
