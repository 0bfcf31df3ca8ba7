/*
 * Carries four text values of a single item with a plain getter and setter for each. Getters
 * return exactly what was stored, so an unset field reads back as null.
 */
package com.elrevex.gcs.service.Bean;

public class AgreeBean {

	private String pmiTitle;
	/**
	 * The show type is stored as free text, and nothing in this class limits which values it may
	 * take.
	 */
	private String pmiShowType;
	private String pmiContent;
	private String pmiContentUrl;

	public String getPmiTitle() {
		return pmiTitle;
	}

	public void setPmiTitle(String pmiTitle) {
		this.pmiTitle = pmiTitle;
	}

	public String getPmiShowType() {
		return pmiShowType;
	}

	public void setPmiShowType(String pmiShowType) {
		this.pmiShowType = pmiShowType;
	}

	public String getPmiContent() {
		return pmiContent;
	}

	public void setPmiContent(String pmiContent) {
		this.pmiContent = pmiContent;
	}

	public String getPmiContentUrl() {
		return pmiContentUrl;
	}

	public void setPmiContentUrl(String pmiContentUrl) {
		this.pmiContentUrl = pmiContentUrl;
	}
}
