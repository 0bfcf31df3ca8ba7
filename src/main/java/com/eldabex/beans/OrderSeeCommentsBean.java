/*
 * One order review: type, score and content, all strings; a missing field reads as empty, so the
 * score may be empty.
 */
package com.eldabex.beans;

/**
 * 订单评价：评价类型、分数、内容
 */
public class OrderSeeCommentsBean {

	private String type_name;
	private String appraise_score;
	private String appraise_content;

	public String getType_name() {
		return type_name == null ? "" : type_name;
	}

	public String getAppraise_score() {
		return appraise_score == null ? "" : appraise_score;
	}

	public String getAppraise_content() {
		return appraise_content == null ? "" : appraise_content;
	}
}
