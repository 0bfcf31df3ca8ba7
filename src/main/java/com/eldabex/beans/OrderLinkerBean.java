/*
 * Holds ninety-two string values for one record and has no logic beyond storing and returning
 * them. Each private field has its own getter and setter. A setter stores the reference as given,
 * null included, and every getter turns a null field into the empty string, so readers never get
 * null back. No field is parsed, checked or derived from another, and no equals, hashCode or
 * toString is declared, so instances compare by identity. Property names are camel-case forms of
 * the snake-case fields, as in getWaApplyId for wa_apply_id.
 */
package com.eldabex.beans;

/**
 * 订单联系人
 */
public class OrderLinkerBean {
	/**
	 * No constructor or initializer sets a field, so each starts as null and its getter reports ""
	 * until a setter runs; a fresh instance therefore reads as all empty strings.
	 */
	private String wa_apply_id;
	private String question;
	private String order_file;
	private String linkman;
	private String sex;
	private String product_type;
	/**
	 * Times and dates such as this one are stored as whatever text the caller passes; no format is
	 * enforced and nothing is converted on read.
	 */
	private String paytime;
	/**
	 * Prices, sums and counts are kept as raw text with no numeric check. An unset one reads back
	 * as "", which Integer.parseInt and new BigDecimal reject with NumberFormatException, so
	 * callers must test for empty before parsing rather than expect "0".
	 */
	private String product_price;
	private String qo_source_id;
	private String incept_postcode;
	private String invoice_flag;
	private String invoice_desc;
	private String district_id;
	private String nickname;
	private String update_time;
	private String city_id;
	private String money;
	private String payment_phone;
	private String opt_user_name;
	/**
	 * Kept apart from opt_user_id: each has its own accessor pair and nothing copies one into the
	 * other, so the two may hold different values and setting one leaves the other unchanged.
	 */
	private String opt_user_id_1;
	private String supply_price;
	private String create_time;
	private String wc_customer_id;
	private String incept_district;
	private String sale_sum;
	private String repair_type;
	private String birthday;
	private String band_mobile_flag;
	private String repair_center_id;
	private String send_sms_flag;
	private String answer;
	private String sla_type_id;
	private String fault_desc;
	private String logintime;
	private String incept_province;
	private String order_sum;
	private String wc_invest_id;
	private String opt_user_id;
	private String gp_pay_type_id;
	private String idcard;
	private String order_no;
	private String ele_pro_id;
	private String wc_industry_id;
	private String master_order_no;
	private String telphone;
	private String send_mail_flag;
	private String wexin;
	private String send_cost;
	private String moneycount;
	private String pro_package_id;
	private String service_memo;
	private String recommend_id;
	private String invoice_id;
	private String product_id;
	/**
	 * Independent of opt_user_name in the same way that opt_user_id_1 is independent of
	 * opt_user_id.
	 */
	private String opt_user_name_1;
	private String express_code;
	private String sign_in_date;
	private String invoice_title;
	private String id;
	/**
	 * Spelled in capitals, so under the JavaBeans rule that keeps names whose first two letters
	 * are upper case, the property behind getQQ and setQQ is "QQ", not "qQ".
	 */
	private String QQ;
	private String realname;
	private String address;
	private String email;
	private String level_id;
	private String wc_cate_id;
	private String password;
	/**
	 * Coordinates are text as well; Double.parseDouble on an unset value gets "" and throws
	 * NumberFormatException, so an empty check must come first.
	 */
	private String longitude;
	/**
	 * Separate from update_time, as create_time_1 is from create_time and id_1 is from id; no
	 * accessor reads across such a pair.
	 */
	private String update_time_1;
	private String company;
	private String state;
	private String incept_address;
	private String score;
	private String sub_order_flag;
	private String incept_name;
	private String customer_desc;
	private String band_email_flag;
	private String webo;
	private String incept_city;
	private String logo;
	private String id_1;
	private String incept_company;
	private String order_status;
	private String province_id;
	private String incept_phone;
	private String mycard;
	private String mobiletel;
	private String latitude;
	private String rent_time;// 租用时间
	private String product_count;
	private String create_time_1;
	private String sale_name;
	private String express_com;

	/**
	 * Returns "" for null, so a caller cannot tell never set, set to null and set to empty apart:
	 * setWaApplyId(null) and setWaApplyId("") both read back as "". Code that needs to know
	 * whether a value was given must test isEmpty, not null.
	 */
	public String getWaApplyId() {
		return wa_apply_id == null ? "" : wa_apply_id;
	}

	/**
	 * The parameter shadows the field, so this. is what routes the assignment to the field;
	 * without it the parameter would be assigned to itself and the field would stay null. No
	 * trimming or validation happens here.
	 */
	public void setWaApplyId(String wa_apply_id) {
		this.wa_apply_id = wa_apply_id;
	}

	public String getQuestion() {
		return question == null ? "" : question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getOrderFile() {
		return order_file == null ? "" : order_file;
	}

	public void setOrderFile(String order_file) {
		this.order_file = order_file;
	}

	public String getLinkman() {
		return linkman == null ? "" : linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	/**
	 * Returns the stored text as is; no set of allowed values is checked anywhere in the class, so
	 * any string, including "", can come back.
	 */
	public String getSex() {
		return sex == null ? "" : sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getProductType() {
		return product_type == null ? "" : product_type;
	}

	public void setProductType(String product_type) {
		this.product_type = product_type;
	}

	/**
	 * An unset pay time reads as "", so a date parser fed this value directly, such as
	 * LocalDate.parse, throws DateTimeParseException instead of yielding no date.
	 */
	public String getPaytime() {
		return paytime == null ? "" : paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getProductPrice() {
		return product_price == null ? "" : product_price;
	}

	public void setProductPrice(String product_price) {
		this.product_price = product_price;
	}

	public String getQoSourceId() {
		return qo_source_id == null ? "" : qo_source_id;
	}

	public void setQoSourceId(String qo_source_id) {
		this.qo_source_id = qo_source_id;
	}

	/**
	 * A postcode kept as text keeps any leading zeros that a numeric type would drop; an unset one
	 * reads as "".
	 */
	public String getInceptPostcode() {
		return incept_postcode == null ? "" : incept_postcode;
	}

	public void setInceptPostcode(String incept_postcode) {
		this.incept_postcode = incept_postcode;
	}

	public String getInvoiceFlag() {
		return invoice_flag == null ? "" : invoice_flag;
	}

	public void setInvoiceFlag(String invoice_flag) {
		this.invoice_flag = invoice_flag;
	}

	public String getInvoiceDesc() {
		return invoice_desc == null ? "" : invoice_desc;
	}

	public void setInvoiceDesc(String invoice_desc) {
		this.invoice_desc = invoice_desc;
	}

	public String getDistrictId() {
		return district_id == null ? "" : district_id;
	}

	public void setDistrictId(String district_id) {
		this.district_id = district_id;
	}

	public String getNickname() {
		return nickname == null ? "" : nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUpdateTime() {
		return update_time == null ? "" : update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getCityId() {
		return city_id == null ? "" : city_id;
	}

	public void setCityId(String city_id) {
		this.city_id = city_id;
	}

	/**
	 * Returns the text unchanged: after setMoney("12.50") it yields "12.50", and with no value it
	 * yields "" rather than "0", so sums built from several beans must skip or default empty
	 * entries.
	 */
	public String getMoney() {
		return money == null ? "" : money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPaymentPhone() {
		return payment_phone == null ? "" : payment_phone;
	}

	public void setPaymentPhone(String payment_phone) {
		this.payment_phone = payment_phone;
	}

	public String getOptUserName() {
		return opt_user_name == null ? "" : opt_user_name;
	}

	public void setOptUserName(String opt_user_name) {
		this.opt_user_name = opt_user_name;
	}

	/**
	 * The numeric suffix carries into the property name optUserId1; mappers that work from field
	 * names see opt_user_id_1 instead, so the two naming schemes differ for every field that has
	 * an underscore.
	 */
	public String getOptUserId1() {
		return opt_user_id_1 == null ? "" : opt_user_id_1;
	}

	public void setOptUserId1(String opt_user_id_1) {
		this.opt_user_id_1 = opt_user_id_1;
	}

	public String getSupplyPrice() {
		return supply_price == null ? "" : supply_price;
	}

	public void setSupplyPrice(String supply_price) {
		this.supply_price = supply_price;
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

	public String getInceptDistrict() {
		return incept_district == null ? "" : incept_district;
	}

	public void setInceptDistrict(String incept_district) {
		this.incept_district = incept_district;
	}

	public String getSaleSum() {
		return sale_sum == null ? "" : sale_sum;
	}

	public void setSaleSum(String sale_sum) {
		this.sale_sum = sale_sum;
	}

	public String getRepairType() {
		return repair_type == null ? "" : repair_type;
	}

	public void setRepairType(String repair_type) {
		this.repair_type = repair_type;
	}

	public String getBirthday() {
		return birthday == null ? "" : birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Flags are strings, not booleans; an unset flag reads as "", which Boolean.parseBoolean
	 * treats as false, and any equality test against a set value also fails, so unset and off look
	 * alike.
	 */
	public String getBandMobileFlag() {
		return band_mobile_flag == null ? "" : band_mobile_flag;
	}

	public void setBandMobileFlag(String band_mobile_flag) {
		this.band_mobile_flag = band_mobile_flag;
	}

	public String getRepairCenterId() {
		return repair_center_id == null ? "" : repair_center_id;
	}

	public void setRepairCenterId(String repair_center_id) {
		this.repair_center_id = repair_center_id;
	}

	public String getSendSmsFlag() {
		return send_sms_flag == null ? "" : send_sms_flag;
	}

	public void setSendSmsFlag(String send_sms_flag) {
		this.send_sms_flag = send_sms_flag;
	}

	public String getAnswer() {
		return answer == null ? "" : answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getSlaTypeId() {
		return sla_type_id == null ? "" : sla_type_id;
	}

	public void setSlaTypeId(String sla_type_id) {
		this.sla_type_id = sla_type_id;
	}

	public String getFaultDesc() {
		return fault_desc == null ? "" : fault_desc;
	}

	public void setFaultDesc(String fault_desc) {
		this.fault_desc = fault_desc;
	}

	public String getLogintime() {
		return logintime == null ? "" : logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public String getInceptProvince() {
		return incept_province == null ? "" : incept_province;
	}

	public void setInceptProvince(String incept_province) {
		this.incept_province = incept_province;
	}

	/**
	 * order_sum, sale_sum, money and moneycount are four separate fields; none is computed from
	 * another here, so if they are meant to agree the caller must set each one.
	 */
	public String getOrderSum() {
		return order_sum == null ? "" : order_sum;
	}

	public void setOrderSum(String order_sum) {
		this.order_sum = order_sum;
	}

	public String getWcInvestId() {
		return wc_invest_id == null ? "" : wc_invest_id;
	}

	public void setWcInvestId(String wc_invest_id) {
		this.wc_invest_id = wc_invest_id;
	}

	public String getOptUserId() {
		return opt_user_id == null ? "" : opt_user_id;
	}

	public void setOptUserId(String opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public String getGpPayTypeId() {
		return gp_pay_type_id == null ? "" : gp_pay_type_id;
	}

	public void setGpPayTypeId(String gp_pay_type_id) {
		this.gp_pay_type_id = gp_pay_type_id;
	}

	public String getIdcard() {
		return idcard == null ? "" : idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	/**
	 * Independent of master_order_no; the bean does not check that either is set or that they
	 * differ, so both may be "" or equal.
	 */
	public String getOrderNo() {
		return order_no == null ? "" : order_no;
	}

	public void setOrderNo(String order_no) {
		this.order_no = order_no;
	}

	public String getEleProId() {
		return ele_pro_id == null ? "" : ele_pro_id;
	}

	public void setEleProId(String ele_pro_id) {
		this.ele_pro_id = ele_pro_id;
	}

	public String getWcIndustryId() {
		return wc_industry_id == null ? "" : wc_industry_id;
	}

	public void setWcIndustryId(String wc_industry_id) {
		this.wc_industry_id = wc_industry_id;
	}

	public String getMasterOrderNo() {
		return master_order_no == null ? "" : master_order_no;
	}

	public void setMasterOrderNo(String master_order_no) {
		this.master_order_no = master_order_no;
	}

	public String getTelphone() {
		return telphone == null ? "" : telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getSendMailFlag() {
		return send_mail_flag == null ? "" : send_mail_flag;
	}

	public void setSendMailFlag(String send_mail_flag) {
		this.send_mail_flag = send_mail_flag;
	}

	public String getWexin() {
		return wexin == null ? "" : wexin;
	}

	public void setWexin(String wexin) {
		this.wexin = wexin;
	}

	public String getSendCost() {
		return send_cost == null ? "" : send_cost;
	}

	public void setSendCost(String send_cost) {
		this.send_cost = send_cost;
	}

	public String getMoneycount() {
		return moneycount == null ? "" : moneycount;
	}

	public void setMoneycount(String moneycount) {
		this.moneycount = moneycount;
	}

	public String getProPackageId() {
		return pro_package_id == null ? "" : pro_package_id;
	}

	public void setProPackageId(String pro_package_id) {
		this.pro_package_id = pro_package_id;
	}

	public String getServiceMemo() {
		return service_memo == null ? "" : service_memo;
	}

	public void setServiceMemo(String service_memo) {
		this.service_memo = service_memo;
	}

	public String getRecommendId() {
		return recommend_id == null ? "" : recommend_id;
	}

	public void setRecommendId(String recommend_id) {
		this.recommend_id = recommend_id;
	}

	public String getInvoiceId() {
		return invoice_id == null ? "" : invoice_id;
	}

	public void setInvoiceId(String invoice_id) {
		this.invoice_id = invoice_id;
	}

	public String getProductId() {
		return product_id == null ? "" : product_id;
	}

	public void setProductId(String product_id) {
		this.product_id = product_id;
	}

	public String getOptUserName1() {
		return opt_user_name_1 == null ? "" : opt_user_name_1;
	}

	public void setOptUserName1(String opt_user_name_1) {
		this.opt_user_name_1 = opt_user_name_1;
	}

	public String getExpressCode() {
		return express_code == null ? "" : express_code;
	}

	public void setExpressCode(String express_code) {
		this.express_code = express_code;
	}

	public String getSignInDate() {
		return sign_in_date == null ? "" : sign_in_date;
	}

	public void setSignInDate(String sign_in_date) {
		this.sign_in_date = sign_in_date;
	}

	public String getInvoiceTitle() {
		return invoice_title == null ? "" : invoice_title;
	}

	public void setInvoiceTitle(String invoice_title) {
		this.invoice_title = invoice_title;
	}

	/**
	 * Returns "" for an unset id, so a caller choosing between insert and update by this value
	 * must test for empty, not null; id_1 is a separate field with its own accessors.
	 */
	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQQ() {
		return QQ == null ? "" : QQ;
	}

	/**
	 * The parameter qQ differs from the field name, so the bare assignment reaches the field
	 * without this.; renaming the parameter to QQ would shadow the field and leave it unassigned.
	 */
	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getRealname() {
		return realname == null ? "" : realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAddress() {
		return address == null ? "" : address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email == null ? "" : email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLevelId() {
		return level_id == null ? "" : level_id;
	}

	public void setLevelId(String level_id) {
		this.level_id = level_id;
	}

	public String getWcCateId() {
		return wc_cate_id == null ? "" : wc_cate_id;
	}

	public void setWcCateId(String wc_cate_id) {
		this.wc_cate_id = wc_cate_id;
	}

	public String getPassword() {
		return password == null ? "" : password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLongitude() {
		return longitude == null ? "" : longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getUpdateTime1() {
		return update_time_1 == null ? "" : update_time_1;
	}

	public void setUpdateTime1(String update_time_1) {
		this.update_time_1 = update_time_1;
	}

	public String getCompany() {
		return company == null ? "" : company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getState() {
		return state == null ? "" : state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getInceptAddress() {
		return incept_address == null ? "" : incept_address;
	}

	public void setInceptAddress(String incept_address) {
		this.incept_address = incept_address;
	}

	public String getScore() {
		return score == null ? "" : score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSubOrderFlag() {
		return sub_order_flag == null ? "" : sub_order_flag;
	}

	public void setSubOrderFlag(String sub_order_flag) {
		this.sub_order_flag = sub_order_flag;
	}

	public String getInceptName() {
		return incept_name == null ? "" : incept_name;
	}

	public void setInceptName(String incept_name) {
		this.incept_name = incept_name;
	}

	public String getCustomerDesc() {
		return customer_desc == null ? "" : customer_desc;
	}

	public void setCustomerDesc(String customer_desc) {
		this.customer_desc = customer_desc;
	}

	/**
	 * Same as band_mobile_flag: a string flag whose unset value reads as "", and nothing ties the
	 * two flags together.
	 */
	public String getBandEmailFlag() {
		return band_email_flag == null ? "" : band_email_flag;
	}

	public void setBandEmailFlag(String band_email_flag) {
		this.band_email_flag = band_email_flag;
	}

	public String getWebo() {
		return webo == null ? "" : webo;
	}

	public void setWebo(String webo) {
		this.webo = webo;
	}

	public String getInceptCity() {
		return incept_city == null ? "" : incept_city;
	}

	public void setInceptCity(String incept_city) {
		this.incept_city = incept_city;
	}

	public String getLogo() {
		return logo == null ? "" : logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * Reads only id_1; getId and getId1 never share a value unless the caller sets both.
	 */
	public String getId1() {
		return id_1 == null ? "" : id_1;
	}

	public void setId1(String id_1) {
		this.id_1 = id_1;
	}

	public String getInceptCompany() {
		return incept_company == null ? "" : incept_company;
	}

	public void setInceptCompany(String incept_company) {
		this.incept_company = incept_company;
	}

	public String getOrderStatus() {
		return order_status == null ? "" : order_status;
	}

	public void setOrderStatus(String order_status) {
		this.order_status = order_status;
	}

	public String getProvinceId() {
		return province_id == null ? "" : province_id;
	}

	public void setProvinceId(String province_id) {
		this.province_id = province_id;
	}

	public String getInceptPhone() {
		return incept_phone == null ? "" : incept_phone;
	}

	public void setInceptPhone(String incept_phone) {
		this.incept_phone = incept_phone;
	}

	public String getMycard() {
		return mycard == null ? "" : mycard;
	}

	public void setMycard(String mycard) {
		this.mycard = mycard;
	}

	public String getMobiletel() {
		return mobiletel == null ? "" : mobiletel;
	}

	public void setMobiletel(String mobiletel) {
		this.mobiletel = mobiletel;
	}

	public String getLatitude() {
		return latitude == null ? "" : latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * As with the other times, the rent time is returned as stored text; no unit or format is
	 * applied, and an unset one reads as "".
	 */
	public String getRentTime() {
		return rent_time == null ? "" : rent_time;
	}

	public void setRentTime(String rent_time) {
		this.rent_time = rent_time;
	}

	/**
	 * A count held as text: "3" comes back as "3" and an unset count as "", on which
	 * Integer.parseInt throws rather than returning 0.
	 */
	public String getProductCount() {
		return product_count == null ? "" : product_count;
	}

	public void setProductCount(String product_count) {
		this.product_count = product_count;
	}

	public String getCreateTime1() {
		return create_time_1 == null ? "" : create_time_1;
	}

	public void setCreateTime1(String create_time_1) {
		this.create_time_1 = create_time_1;
	}

	public String getSaleName() {
		return sale_name == null ? "" : sale_name;
	}

	public void setSaleName(String sale_name) {
		this.sale_name = sale_name;
	}

	/**
	 * express_com and express_code are stored and returned independently; setting one does not
	 * clear or fill the other.
	 */
	public String getExpressCom() {
		return express_com == null ? "" : express_com;
	}

	public void setExpressCom(String express_com) {
		this.express_com = express_com;
	}

}
