/*
 * Holds one engineer record as a flat set of String fields, each with a getter and a setter. Every
 * getter turns a null field into the empty string, so a value that was never set, or was set to
 * null, reads back as "" and the two cases cannot be told apart. Setters store whatever they
 * receive, null included. Values that look numeric, such as money, score, counts and coordinates,
 * stay as text, so any arithmetic needs parsing by the caller. Accessor names are camel-cased
 * forms of the snake-case field names, and the upper-case fields drop their underscores.
 */
package com.eldabex.beans;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * as null, which each getter reports as "" until its setter is called. Neither equals nor hashCode
 * is overridden, so two beans holding the same values are still distinct objects.
 */
public class OrderEngineerBean
{
	/**
	 * SUC_ORDER_COUNT, LEVEL_NAME, SIGN_COUNTER and RATE_AVG are reached through getSUCORDERCOUNT,
	 * getLEVELNAME, getSIGNCOUNTER and getRATEAVG and their setters. Because those method names
	 * start with two capitals, java.beans introspection keeps the property name as written, for
	 * example SUCORDERCOUNT rather than sUCORDERCOUNT.
	 */
	private String SUC_ORDER_COUNT; 
	private String LEVEL_NAME; 
	private String SIGN_COUNTER;
	private String bank_no;
	private String bank_id;
	private String sex;
	private String district_id;
	private String nickname;
	private String update_time;
	private String city_id;
	/**
	 * money, moneycount, score and the count fields are plain Strings. An unset value reads back
	 * as "", and Integer.parseInt or new BigDecimal on "" throws NumberFormatException, so a
	 * caller converting them must check for the empty string first.
	 */
	private String money;
	private String opt_user_name;
	private String create_time;
	private String birthday;
	private String band_mobile_flag;
	private String leader_id;
	private String answer;
	private String question;
	private String logintime;
	private String opt_user_id;
	private String idcard;
	private String wexin;
	private String moneycount;
	private String recommend_id;
	private String sign_in_date;
	private String id;
	private String insurance_num;
	private String realname;
	private String address;
	private String email;
	private String level_id;
	private String password;
	/**
	 * longitude and latitude are stored independently, so setting one leaves the other untouched,
	 * and a location is complete only when both getters return non-empty text.
	 */
	private String longitude;
	private String sch_acceptable;
	/**
	 * state and the flag fields are free-form Strings with no check on their content, so any text,
	 * including "", passes through the setter and back out of the getter unchanged.
	 */
	private String state;
	private String score;
	private String band_email_flag;
	private String webo;
	private String logo;
	private String province_id;
	private String mycard;
	private String mobiletel;
	private String latitude;
	private String working_time_id;
	private String online_flag;
	private String engineer_type;
	private String RATE_AVG;
	
	
	
	public String getQuestion()
	{
		return question == null ?"":question;
	}
	public void setQuestion(String question)
	{
		// The parameter shadows the field, so the this. qualifier is what stores the value;
		// without it the parameter would be assigned to itself, the field would stay null, and
		// getQuestion would keep returning "".
		this.question = question;
	}
	public String getBankNo()
	{
		return this.bank_no==null? "" :bank_no;
	}
	public void setBankNo(String bankNo)
	{
		// Here the parameter bankNo differs from the field bank_no, so this. is optional; in
		// setters whose parameter has the field's name it is required.
		this.bank_no=bankNo;
	}
	public String getBankId() {
		return this.bank_id==null ? "" : bank_id;
	}
	public void setBankId(String bankId) {
		this.bank_id = bankId;
	}
	public String getSex()
	{
		return sex == null ? "" :sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getDistrictId() {
		return this.district_id==null ? "":district_id;
	}
	public void setDistrictId(String districtId) {
		this.district_id = districtId;
	}
	public String getNickname() {
		return this.nickname==null ? "" :nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getUpdateTime() {
		return this.update_time==null ? "":update_time;
	}
	public void setUpdateTime(String updateTime) 
	{
		this.update_time = updateTime;
	}
	public String getCityId()
	{
		return this.city_id==null ? "":city_id;
	}
	public void setCityId(String cityId)
	{
		this.city_id = cityId;
	}
	public String getMoney()
	{
		return this.money==null ? "" : money;
	}
	public void setMoney(String money)
	{
		this.money = money;
	}
	public String getOptUserName() {
		return this.opt_user_name  == null ? "" : opt_user_name;
	}
	public void setOptUserName(String optUserName) {
		this.opt_user_name = optUserName;
	}
	public String getCreateTime() {
		return this.create_time==null ? "" : create_time;
	}
	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}
	public String getBirthday() {
		return this.birthday==null ? "" : birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getBandMobileFlag() {
		return this.band_mobile_flag==null ? "" : band_mobile_flag;
	}
	public void setBandMobileFlag(String bandMobileFlag) {
		this.band_mobile_flag = bandMobileFlag;
	}
	public String getLeaderId() {
		return this.leader_id==null ? "" :leader_id;
	}
	public void setLeaderId(String leaderId) {
		this.leader_id = leaderId;
	}
	public String getAnswer() {
		return this.answer==null ? "" : answer;
	}
	public void setAnswer(String answer)
	{
		this.answer = answer;
	}
	public String getLogintime() 
	{
		return this.logintime==null ? "" : logintime;
	}
	public void setLogintime(String logintime) 
	{
		this.logintime = logintime;
	}
	public String getOptUserId() {
		return this.opt_user_id==null ? "" :opt_user_id;
	}
	public void setOptUserId(String optUserId) {
		this.opt_user_id = optUserId;
	}
	public String getIdcard() {
		return this.idcard==null ? "" : idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getLEVELNAME() {
		return LEVEL_NAME == null? "" : LEVEL_NAME;
	}
	public void setLEVELNAME(String LEVEL_NAME) {
		// The parameter LEVEL_NAME shadows the field of the same name, so this.LEVEL_NAME is
		// needed here for the same reason as in setQuestion.
		this.LEVEL_NAME = LEVEL_NAME;
	}
	public String getWexin() {
		return this.wexin==null ? "" :wexin;
	}
	public void setWexin(String wexin) {
		this.wexin = wexin;
	}
	public String getMoneycount() 
	{
		return this.moneycount==null ?"" :moneycount;
	}
	public void setMoneycount(String moneycount) {
		this.moneycount = moneycount;
	}
	public String getRecommendId() {
		return this.recommend_id==null ? "" :recommend_id;
	}
	public void setRecommendId(String recommendId) {
		this.recommend_id = recommendId;
	}
	public String getSUCORDERCOUNT() {
		return SUC_ORDER_COUNT == null ? "" : SUC_ORDER_COUNT;
	}
	public void setSUCORDERCOUNT(String SUC_ORDER_COUNT) {
		this.SUC_ORDER_COUNT = SUC_ORDER_COUNT;
	}
	public String getSignInDate() 
	{
		return this.sign_in_date==null ? "":sign_in_date;
	}
	public void setSignInDate(String signInDate) 
	{
		this.sign_in_date = signInDate;
	}
	public String getId() {
		return this.id==null ? "" :id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getInsuranceNum() {
		return this.insurance_num==null ? "" :insurance_num;
	}
	public void setInsuranceNum(String insuranceNum) {
		this.insurance_num = insuranceNum;
	}
	public String getRealname() {
		return this.realname==null ? "" : realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getAddress() {
		return this.address==null ? "" : address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return this.email==null ? "" : email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getLevelId() {
		return this.level_id==null ? "" : level_id;
	}
	public void setLevelId(String levelId) {
		this.level_id = levelId;
	}
	public String getPassword() {
		return this.password==null ? "" :password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getLongitude() {
		return this.longitude==null ? "" : longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getSchAcceptable() 
	{
		return this.sch_acceptable==null ? "" : sch_acceptable;
	}
	public void setSchAcceptable(String schAcceptable) 
	{
		this.sch_acceptable = schAcceptable;
	}
	public String getState() {
		return this.state==null ? "" :state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getScore() {
		return this.score==null ? "" :score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getSIGNCOUNTER() {
		return SIGN_COUNTER == null ? "" : SIGN_COUNTER;
	}
	public void setSIGNCOUNTER(String SIGN_COUNTER) {
		this.SIGN_COUNTER = SIGN_COUNTER;
	}
	public String getBandEmailFlag() {
		return band_email_flag == null ? "" : band_email_flag;
	}
	public void setBandEmailFlag(String bandEmailFlag) {
		this.band_email_flag = bandEmailFlag;
	}
	public String getWebo() {
		return this.webo==null ? "":webo;
	}
	public void setWebo(String webo) {
		this.webo = webo;
	}
	public String getLogo() {
		return this.logo==null ? "" : logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getProvinceId() {
		return this.province_id==null ? "" : province_id;
	}
	public void setProvinceId(String provinceId) {
		this.province_id = provinceId;
	}
	public String getMycard() {
		return this.mycard==null ? "":mycard;
	}
	public void setMycard(String mycard) {
		this.mycard = mycard;
	}
	public String getMobiletel() {
		return this.mobiletel==null ? "":mobiletel;
	}
	public void setMobiletel(String mobiletel) {
		this.mobiletel = mobiletel;
	}
	public String getLatitude() {
		return this.latitude==null ? "":latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getWorkingTimeId()
	{
		return this.working_time_id==null ? "" : working_time_id;
	}
	public void setWorkingTimeId(String workingTimeId)
	{
		this.working_time_id = workingTimeId;
	}
	public String getOnlineFlag() {
		return this.online_flag==null ? "":online_flag;
	}
	public void setOnlineFlag(String onlineFlag) {
		this.online_flag = onlineFlag;
	}
	public String getEngineerType() {
		return this.engineer_type==null ? "" :engineer_type;
	}
	public void setEngineerType(String engineerType) {
		this.engineer_type = engineerType;
	}
	/**
	 * Returns the average rating as stored text; "" stands both for a value never set and for one
	 * explicitly set to null.
	 */
	public String getRATEAVG() {
		return RATE_AVG == null ? "" : RATE_AVG;
	}
	public void setRATEAVG(String RATE_AVG) {
		this.RATE_AVG = RATE_AVG;
	}
}
