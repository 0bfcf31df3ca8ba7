/*
 * Holds an enterprise's id, name and unified social credit code as strings. The setters let
 * fastjson fill it from a reply's data text, matching JSON keys to property names.
 */
package com.elrevex.gcs.service.Bean;

/**
 * Enterprise found by name, read with FastJsonUtils.
 */
public class CompanyBean {
	private String id;
	private String eiName;
	private String eiUnifiedSocialCreditCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEiName() {
		return eiName;
	}

	public void setEiName(String eiName) {
		this.eiName = eiName;
	}

	public String getEiUnifiedSocialCreditCode() {
		return eiUnifiedSocialCreditCode;
	}

	public void setEiUnifiedSocialCreditCode(String eiUnifiedSocialCreditCode) {
		this.eiUnifiedSocialCreditCode = eiUnifiedSocialCreditCode;
	}
}
