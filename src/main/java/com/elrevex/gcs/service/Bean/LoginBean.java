/*
 * Carries one user's profile and login data as plain strings, with one private field per
 * underscore-style name. Every getter returns the empty string when its field is null, while every
 * setter stores its argument unchanged, including null. Callers reading through getters therefore
 * never see null, and cannot tell an unset field from one set to "". Most accessors use camelCase
 * while the fields use underscores, so JavaBeans-based tools see properties named after the
 * methods, not the fields. No value is validated, trimmed or converted, so numbers, flags and
 * coordinates stay text.
 */
package com.elrevex.gcs.service.Bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and every getter returning "" until setters run.
 */
public class LoginBean {

    /**
     * birthday
     */
    private String birthday;
    /**
     * state
     */
    private String state;
    /**
     * update_time
     */
    private String update_time;
    /**
     * create_time
     */
    private String create_time;
    /**
     * id
     */
    private String id;
    /**
     * nickname
     */
    private String nickname;
    /**
     * company
     */
    private String company;
    /**
     * qq
     */
    private String QQ;
    /**
     * realname
     */
    private String realname;
    /**
     * opt_user_id
     */
    private String opt_user_id;
    /**
     * wc_invest_id
     */
    private String wc_invest_id;
    /**
     * linkman
     */
    private String linkman;
    /**
     * district_id
     */
    private String district_id;
    /**
     * city_id
     */
    private String city_id;
    /**
     * address
     */
    private String address;
    /**
     * email
     */
    private String email;

    /**
     * sex
     */
    private String sex;

    /**
     * question
     */
    private String question;
    /**
     * answer
     */
    private String answer;
    /**
     * level_id
     */
    private String level_id;
    /**
     * moneycount
     */
    private String moneycount;
    /**
     * wc_cate_id
     */
    private String wc_cate_id;
    /**
     * password
     */
    private String password;
    /**
     * money
     */
    private String money;
    /**
     * wc_industry_id
     */
    private String wc_industry_id;
    /**
     * longitude
     */
    private String longitude;
    /**
     * telphone
     */
    private String telphone;
    /**
     * band_email_flag
     */
    private String band_email_flag;
    /**
     * latitude
     */
    private String latitude;
    /**
     * score
     */
    private String score;
    /**
     * webo
     */
    private String webo;
    /**
     * wexin
     */
    private String wexin;
    /**
     * idcard
     */
    private String idcard;
    /**
     * logintime
     */
    private String logintime;
    /**
     * mycard
     */
    private String mycard;
    /**
     * logo
     */
    private String logo;

    /**
     * mobiletel
     */
    private String mobiletel;

    /**
     * province_id
     */
    private String province_id;
    /**
     * opt_user_name
     */
    private String opt_user_name;

    /**
     * company_people_count
     */
    private String company_people_count;

    /**
     * token
     */
    private String token;

    /**
     * industry_name
     */
    private String industry_name;

    /**
     * provice_name
     */
    private String provice_name;

    /**
     * city_name
     */
    private String city_name;

    /**
     * area_name
     */
    private String area_name;

    /**
     * invest_name
     */
    private String invest_name;

    /**
     * The field it reads is declared just below this pair, which Java allows inside method bodies.
     * Introspection names this property bandMobileFlag, taken from the method rather than from
     * band_mobile_flag.
     */
    public String getBandMobileFlag() {
        return band_mobile_flag == null ? "" : band_mobile_flag;
    }

    /**
     * Stores the value as given; after setBandMobileFlag(null), getBandMobileFlag() returns ""
     * rather than null.
     */
    public void setBandMobileFlag(String band_mobile_flag) {
        this.band_mobile_flag = band_mobile_flag;
    }

    /**
     * band_mobile_flag
     */
    private String band_mobile_flag;

    /**
     * Returns "" instead of null, as every getter here does, so callers can invoke String methods
     * on the result without a null check.
     */
    public String getQuestion() {
        return this.question == null ? "" : this.question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getLinkman() {
        return this.linkman == null ? "" : this.linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    /**
     * Whatever code was stored comes back as text; the bean does not restrict the allowed values.
     */
    public String getSex() {
        return this.sex == null ? "" : this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Introspection reports this pair as property districtId; the underscore form district_id
     * exists only on the private field.
     */
    public String getDistrictId() {
        return this.district_id == null ? "" : this.district_id;
    }

    public void setDistrictId(String districtId) {
        this.district_id = districtId;
    }

    public String getNickname() {
        return this.nickname == null ? "" : this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Times are kept as strings in whatever format the caller supplied, with no parsing, so ""
     * means either never set or set to empty.
     */
    public String getUpdateTime() {
        return this.update_time == null ? "" : this.update_time;
    }

    public void setUpdateTime(String updateTime) {
        this.update_time = updateTime;
    }

    public String getCityId() {
        return this.city_id == null ? "" : this.city_id;
    }

    public void setCityId(String cityId) {
        this.city_id = cityId;
    }

    /**
     * The amount is held as text, and an unset value reads as "", so parsing must handle that
     * case: Double.parseDouble("") throws NumberFormatException.
     */
    public String getMoney() {
        return this.money == null ? "" : this.money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Property optUserName comes from this accessor, while the field keeps the name opt_user_name.
     */
    public String getOptUserName() {
        return this.opt_user_name == null ? "" : this.opt_user_name;
    }

    public void setOptUserName(String optUserName) {
        this.opt_user_name = optUserName;
    }

    /**
     * Same string handling as getUpdateTime: no format check, and "" when unset.
     */
    public String getCreateTime() {
        return this.create_time == null ? "" : this.create_time;
    }

    public void setCreateTime(String createTime) {
        this.create_time = createTime;
    }

    public String getBirthday() {
        return this.birthday == null ? "" : this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAnswer() {
        return this.answer == null ? "" : this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Unlike most accessors here, the name is a single lowercase word, so the bean property is
     * logintime with no inner capital.
     */
    public String getLogintime() {
        return this.logintime == null ? "" : this.logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    /**
     * The id is kept as text; an unset value reads as "" rather than null.
     */
    public String getWcInvestId() {
        return this.wc_invest_id == null ? "" : this.wc_invest_id;
    }

    public void setWcInvestId(String wcInvestId) {
        this.wc_invest_id = wcInvestId;
    }

    public String getOptUserId() {
        return this.opt_user_id == null ? "" : this.opt_user_id;
    }

    public void setOptUserId(String optUserId) {
        this.opt_user_id = optUserId;
    }

    public String getIdcard() {
        return this.idcard == null ? "" : this.idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getWcIndustryId() {
        return this.wc_industry_id == null ? "" : this.wc_industry_id;
    }

    public void setWcIndustryId(String wcIndustryId) {
        this.wc_industry_id = wcIndustryId;
    }

    public String getTelphone() {
        return this.telphone == null ? "" : this.telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getWexin() {
        return this.wexin == null ? "" : this.wexin;
    }

    public void setWexin(String wexin) {
        this.wexin = wexin;
    }

    /**
     * Holds a count as text and returns "" when unset, so numeric parsing needs the same empty
     * check as getMoney.
     */
    public String getMoneycount() {
        return this.moneycount == null ? "" : this.moneycount;
    }

    public void setMoneycount(String moneycount) {
        this.moneycount = moneycount;
    }

    /**
     * Because an unset id reads back as "", a test like getId() == null is never true; check
     * isEmpty() instead.
     */
    public String getId() {
        return this.id == null ? "" : this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Both leading letters are capitals, so Introspector keeps the property name QQ rather than
     * lowering it to qQ.
     */
    public String getQQ() {
        return this.QQ == null ? "" : this.QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getRealname() {
        return this.realname == null ? "" : this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAddress() {
        return this.address == null ? "" : this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return this.email == null ? "" : this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevelId() {
        return this.level_id == null ? "" : this.level_id;
    }

    public void setLevelId(String levelId) {
        this.level_id = levelId;
    }

    public String getWcCateId() {
        return this.wc_cate_id == null ? "" : this.wc_cate_id;
    }

    public void setWcCateId(String wcCateId) {
        this.wc_cate_id = wcCateId;
    }

    /**
     * Returns the stored value exactly, or "" when unset; this class applies no transformation to
     * it.
     */
    public String getPassword() {
        return this.password == null ? "" : this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Coordinates are strings, and Double.parseDouble on the "" returned for an unset value
     * throws, so check for empty before parsing.
     */
    public String getLongitude() {
        return this.longitude == null ? "" : this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCompany() {
        return this.company == null ? "" : this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getState() {
        return this.state == null ? "" : this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getScore() {
        return this.score == null ? "" : this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The flag is kept as a string, and this class does not define which values count as set; an
     * unset field reads as "".
     */
    public String getBandEmailFlag() {
        return this.band_email_flag == null ? "" : this.band_email_flag;
    }

    public void setBandEmailFlag(String bandEmailFlag) {
        this.band_email_flag = bandEmailFlag;
    }

    public String getWebo() {
        return this.webo == null ? "" : this.webo;
    }

    public void setWebo(String webo) {
        this.webo = webo;
    }

    public String getLogo() {
        return this.logo == null ? "" : this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProvinceId() {
        return this.province_id == null ? "" : this.province_id;
    }

    public void setProvinceId(String provinceId) {
        this.province_id = provinceId;
    }

    public String getMycard() {
        return this.mycard == null ? "" : this.mycard;
    }

    public void setMycard(String mycard) {
        this.mycard = mycard;
    }

    /**
     * Same text handling as getLongitude: no range check, and "" when unset.
     */
    public String getLatitude() {
        return this.latitude == null ? "" : this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The method name differs from the field mobiletel by one letter, so JavaBeans tools see a
     * property named mobletel, and binding by the name mobiletel finds no accessor.
     */
    public String getMobletel() {
        return this.mobiletel == null ? "" : this.mobiletel;
    }

    public void setMobletel(String mobiletel) {
        this.mobiletel = mobiletel;
    }

    /**
     * The accessor keeps the underscore, so the bean property is company_people_count, unlike
     * city_id whose accessors use camelCase.
     */
    public String getCompany_people_count() {
        return this.company_people_count == null ? "" : this.company_people_count;
    }

    public void setCompany_people_count(String company_people_count) {
        this.company_people_count = company_people_count;
    }

    /**
     * The token is stored and returned as a plain string, with "" when unset.
     */
    public String getToken() {
        return this.token == null ? "" : this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Introspector lowers only the first letter of Industry_name, so the property is
     * industry_name; the province, city, area and invest name accessors below follow the same
     * pattern.
     */
    public String getIndustry_name() {
        return this.industry_name == null ? "" : this.industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    /**
     * The property name is provice_name exactly as spelled here, so any mapping key must use this
     * spelling.
     */
    public String getProvice_name() {
        return this.provice_name == null ? "" : this.provice_name;
    }

    public void setProvice_name(String provice_name) {
        this.provice_name = provice_name;
    }

    public String getCity_name() {
        return this.city_name == null ? "" : this.city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return this.area_name == null ? "" : this.area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getInvest_name() {
        return this.invest_name == null ? "" : this.invest_name;
    }

    public void setInvest_name(String invest_name) {
        this.invest_name = invest_name;
    }
}
