/*
 * Mutable bean of the identity and audit fields that DocumentInfo and FolderInfo fill from engine
 * objects.
 */
package com.alsabex.filenet.service.datatype;

import java.util.Date;

/**
 * Fields shared by documents and folders.
 */
public class BaseInfo {
	/**
	 * The engine Id rendered as a string by the fromDocument and fromFolder methods.
	 */
	private String id;
	private String name;
	private String creator;
	/**
	 * The date setters store the reference they are given, not a copy.
	 */
	private Date dateCreated;
	private String lastModifier;
	private Date dateLastModified;
	/**
	 * Set by FolderInfo.fromFolder; DocumentInfo.fromDocument leaves it null.
	 */
	private String path;
	/**
	 * As returned by the engine object's getClassName.
	 */
	private String className;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public Date getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}
	public String getLastModifier() {
		return lastModifier;
	}
	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}
	public Date getDateLastModified() {
		return dateLastModified;
	}
	public void setDateLastModified(Date dateLastModified) {
		this.dateLastModified = dateLastModified;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
}
