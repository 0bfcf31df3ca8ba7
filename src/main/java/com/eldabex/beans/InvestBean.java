/*
 * One investment scale option: id and name, empty when missing.
 */
package com.eldabex.beans;

/**
 * 投资规模
 */
public class InvestBean {

	private String id;
	private String invest_name;

	public String getId() {
		return id == null ? "" : id;
	}

	public String getInvest_name() {
		return invest_name == null ? "" : invest_name;
	}
}
