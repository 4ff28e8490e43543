/*
 * Carries the fields of one borrow record between layers, with plain getters and setters and no
 * checks or logic.
 */
package com.ixsaria.vo;

import java.util.Date;

public class BorrowVo {
	private int id;
	/**
	 * The getter and setter names keep this capital-letter spelling, which matters to anything
	 * that binds properties by getter name.
	 */
	private String CEid;
	private String VSid;
	private String name;
	private Date borrowaTime;
	private String borrower;
	/**
	 * Primitive int, so an unset state reads as 0.
	 */
	private int borrowState;
	private String contentSize;
	private String mimeType;
	private Date expireDate;
	/**
	 * An Integer rather than an int, so it stays null until it is set, unlike id and borrowState.
	 */
	private Integer remainingDays;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCEid() {
		return CEid;
	}
	/**
	 * The parameter is spelled differently from the field, so the assignment reaches the field
	 * without this.
	 */
	public void setCEid(String cEid) {
		CEid = cEid;
	}
	public String getVSid() {
		return VSid;
	}
	public void setVSid(String vSid) {
		VSid = vSid;
	}
	public Date getBorrowaTime() {
		return borrowaTime;
	}
	public void setBorrowaTime(Date borrowaTime) {
		this.borrowaTime = borrowaTime;
	}
	public String getBorrower() {
		return borrower;
	}
	public void setBorrower(String borrower) {
		this.borrower = borrower;
	}
	public int getBorrowState() {
		return borrowState;
	}
	public void setBorrowState(int borrowState) {
		this.borrowState = borrowState;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContentSize() {
		return contentSize;
	}
	public void setContentSize(String contentSize) {
		this.contentSize = contentSize;
	}
	public String getMimeType() {
		return mimeType;
	}
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public Date getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}
	public Integer getRemainingDays() {
		return remainingDays;
	}
	public void setRemainingDays(Integer remainingDays) {
		this.remainingDays = remainingDays;
	}
	
}
