/*
 * Records one income or expense entry of a customer: amount, type codes, memo, order references,
 * the balances and audit times. All values are strings with getters that turn null into "", and no
 * method computes a balance, so any link between the amount and the balance fields must be kept by
 * whoever fills them.
 */
package com.eldabex.beans;

/**
 * 客户收支记录
 */
public class IncomingBean {

	private String update_time;//修改时间

	private String hk_time;//押金抵扣时间

	private String opt_user_name;//操作人用户名

	/**
	 * trans_type and tran_type are two separate fields with separate code sets; setting one does
	 * not change the other.
	 */
	private String trans_type;//交易类型（1.收入, 2.支出）

	private String trans_memo;//交易备注

	private String create_time;//创建客户时间

	private String wc_customer_id;//客户信息表ID wc_customer

	private String opt_user_id;//操作人ID(就是当前登陆用户ID)

	/**
	 * order_no and order_id are independent; an entry may carry either, both or neither, and
	 * getters show a missing one as "".
	 */
	private String order_no;//交易ID（流水号或订单号）

	private String order_id;//order_service A站订单ID

	private String credit_money;//授信预存

	private String tran_type;//类型：1:授信预存，2:服务费用

	private String id;//id

	/**
	 * Amount as text; nothing here checks that it is a number or ties its sign to trans_type.
	 */
	private String trans_money;//交易金额

	/**
	 * Neither balance is recalculated when trans_money changes; each is stored exactly as passed
	 * to its setter.
	 */
	private String balance_money;//预存余额

	private String balance;//服务费用余额

	private String service_name;//服务单位名称

	public String getTransMoney() {
		return trans_money == null ? "" : trans_money;
	}

	public void setTransMoney(String trans_money) {
		this.trans_money = trans_money;
	}

	public String getUpdateTime() {
		return update_time == null ? "" : update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getHkTime() {
		return hk_time == null ? "" : hk_time;
	}

	public void setHkTime(String hk_time) {
		this.hk_time = hk_time;
	}

	public String getBalance() {
		return balance == null ? "" : balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getOptUserName() {
		return opt_user_name == null ? "" : opt_user_name;
	}

	public void setOptUserName(String opt_user_name) {
		this.opt_user_name = opt_user_name;
	}

	public String getTransType() {
		return trans_type == null ? "" : trans_type;
	}

	public void setTransType(String trans_type) {
		this.trans_type = trans_type;
	}

	public String getTransMemo() {
		return trans_memo == null ? "" : trans_memo;
	}

	public void setTransMemo(String trans_memo) {
		this.trans_memo = trans_memo;
	}

	public String getCreateTime() {
		return create_time == null ? "" : create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}

	public String getWcCustomerId() {
		return wc_customer_id == null ? "" : wc_customer_id;
	}

	public void setWcCustomerId(String wc_customer_id) {
		this.wc_customer_id = wc_customer_id;
	}

	public String getBalanceMoney() {
		return balance_money == null ? "" : balance_money;
	}

	public void setBalanceMoney(String balance_money) {
		this.balance_money = balance_money;
	}

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getOrderNo() {
		return order_no == null ? "" : order_no;
	}

	public void setOrderNo(String order_no) {
		this.order_no = order_no;
	}

	public String getOrderId() {
		return order_id == null ? "" : order_id;
	}

	public void setOrderId(String order_id) {
		this.order_id = order_id;
	}

	public String getCreditMoney() {
		return credit_money == null ? "" : credit_money;
	}

	public void setCreditMoney(String credit_money) {
		this.credit_money = credit_money;
	}

	public String getTranType() {
		return tran_type == null ? "" : tran_type;
	}

	public void setTranType(String tran_type) {
		this.tran_type = tran_type;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Uses an underscore name unlike the other accessors, so JavaBeans introspection exposes it as
	 * property service_name while the rest appear as camelCase names such as transMoney.
	 */
	public String getService_name() {
		return service_name == null ? "" : service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

}
