/*
 * Mutable bean with no logic: an int id, a document name and id, a time, two paths, an int flag
 * and a message, each with a getter and setter.
 */
package com.ixsaria.vo;

import java.util.Date;

public class ArchivesFileVo {
	/**
	 * Primitive int, so an unset id reads as 0, and the same holds for archiveFlag.
	 */
	private int id;
	private String docName;
	private String docId;
	/**
	 * The setter keeps the Date reference it is given, not a copy.
	 */
	private Date archiveTime;
	private String oldPath;
	private String archivePath;
	private int archiveFlag;
	private String archiveMessage;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDocName() {
		return docName;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public String getDocId() {
		return docId;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public Date getArchiveTime() {
		return archiveTime;
	}
	public void setArchiveTime(Date archiveTime) {
		this.archiveTime = archiveTime;
	}
	public String getOldPath() {
		return oldPath;
	}
	public void setOldPath(String oldPath) {
		this.oldPath = oldPath;
	}
	public String getArchivePath() {
		return archivePath;
	}
	public void setArchivePath(String archivePath) {
		this.archivePath = archivePath;
	}
	public int getArchiveFlag() {
		return archiveFlag;
	}
	public void setArchiveFlag(int archiveFlag) {
		this.archiveFlag = archiveFlag;
	}
	public String getArchiveMessage() {
		return archiveMessage;
	}
	public void setArchiveMessage(String archiveMessage) {
		this.archiveMessage = archiveMessage;
	}
	
}
