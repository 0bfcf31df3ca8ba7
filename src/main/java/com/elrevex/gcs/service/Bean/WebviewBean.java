/*
 * Carries request values as eight independent strings, each behind a plain getter and setter with
 * no validation. Getters return fields unchanged, so an unset value reads as null. The class does
 * not link any fields to one another.
 */
package com.elrevex.gcs.service.Bean;

public class WebviewBean {
	/**
	 * Holds the method name as given; no check against known names happens here.
	 */
	private String method;
	private String mainIndex;
	private String pageName;
	/**
	 * The ids are stored as text with no format check.
	 */
	private String ticketId;
	private String demandId;

	private String invoiceId;
	/**
	 * The apply type and expense type are separate fields, and setting one leaves the other
	 * untouched.
	 */
	private String applyType;
	private String applyExpenseType;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getMainIndex() {
		return mainIndex;
	}

	public void setMainIndex(String mainIndex) {
		this.mainIndex = mainIndex;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public String getApplyType() {
		return applyType;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public String getApplyExpenseType() {
		return applyExpenseType;
	}

	public void setApplyExpenseType(String applyExpenseType) {
		this.applyExpenseType = applyExpenseType;
	}

}
