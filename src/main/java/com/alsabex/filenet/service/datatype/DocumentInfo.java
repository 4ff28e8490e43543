/*
 * Holds a document's display fields on top of BaseInfo and fills them from an engine Document in
 * fromDocument; contentSummary, granteeList and curUserAccessMask are only set from outside.
 */
package com.alsabex.filenet.service.datatype;

import com.filenet.api.core.Document;
import com.filenet.api.property.Properties;

import java.util.List;

/**
 * A document's fields. fromDocument leaves path unset.
 */
public class DocumentInfo extends BaseInfo {
	private String mimeType;
	/**
	 * Double, so an absent size can stay null.
	 */
	private Double contentSize;
	private String versionSeriesId;
	private String contentSummary;
	private List<Grantee> granteeList;
	private String curUserAccessMask;
	
	public String getMimeType() {
		return mimeType;
	}
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public Double getContentSize() {
		return contentSize;
	}
	public void setContentSize(Double contentSize) {
		this.contentSize = contentSize;
	}
	public String getVersionSeriesId() {
		return versionSeriesId;
	}
	public void setVersionSeriesId(String versionSeriesId) {
		this.versionSeriesId = versionSeriesId;
	}
	public String getContentSummary() {
		return contentSummary;
	}
	public void setContentSummary(String contentSummary) {
		this.contentSummary = contentSummary;
	}
	public List<Grantee> getGranteeList() {
		return granteeList;
	}
	public void setGranteeList(List<Grantee> granteeList) {
		this.granteeList = granteeList;
	}
	public String getCurUserAccessMask() {
		return curUserAccessMask;
	}
	public void setCurUserAccessMask(String curUserAccessMask) {
		this.curUserAccessMask = curUserAccessMask;
	}
	/**
	 * Reads each value by symbolic name from the document's fetched properties, so the document
	 * must carry DocumentTitle, Creator, DateCreated, LastModifier, DateLastModified, MimeType and
	 * ContentSize; the name comes from DocumentTitle rather than the object name.
	 */
	public void fromDocument(Document document) {
		Properties properties = document.getProperties();
		setId(document.get_Id().toString());
		setName(properties.getStringValue("DocumentTitle"));
		setCreator(properties.getStringValue("Creator"));
		setDateCreated(properties.getDateTimeValue("DateCreated"));
		setLastModifier(properties.getStringValue("LastModifier"));
		setDateLastModified(properties.getDateTimeValue("DateLastModified"));
		setClassName(document.getClassName());
		mimeType = properties.getStringValue("MimeType");
		contentSize = properties.getFloat64Value("ContentSize");
		// Follows the version series reference, which gives the id shared by every version of this
		// document.
		versionSeriesId = document.get_VersionSeries().get_Id().toString();
	}
}
