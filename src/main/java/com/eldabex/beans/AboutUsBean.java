/*
 * Holds the content of an about-us screen: texts, logo links, a URL and edit metadata, all as
 * strings. Every getter turns a null field into "", so callers can show values without null
 * checks, while setters store what they get unchanged. The URL getter also undoes escaped slashes
 * on each read.
 */
package com.eldabex.beans;

public class AboutUsBean {

    /**
     * Fields keep underscored names while accessors use camel case, so by the JavaBean naming rule
     * the property names do not match the field names.
     */
    private String id;
    private String aboutus;
    private String title;
    private String url;
    private String opt_user_id;
    private String opt_user_name;
    private String update_time;
    private String create_time;
    /**
     * Unlike url, the two logo links are returned exactly as stored, with no slash unescaping.
     */
    private String b_logo_url;
    private String s_logo_url;
    private String services;
    private String call_me;
    private String laws;

    /**
     * An unset time comes back as "" rather than null, so a null check on the result never fires.
     */
    public String getUpdateTime() {
        return update_time == null ? "" : update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    public String getOptUserName() {
        return opt_user_name == null ? "" : opt_user_name;
    }

    public void setOptUserName(String opt_user_name) {
        this.opt_user_name = opt_user_name;
    }

    public String getCreateTime() {
        return create_time == null ? "" : create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public String getCallMe() {
        return call_me == null ? "" : call_me;
    }

    public void setCallMe(String call_me) {
        this.call_me = call_me;
    }

    public String getSLogoUrl() {
        return s_logo_url == null ? "" : s_logo_url;
    }

    public void setSLogoUrl(String s_logo_url) {
        this.s_logo_url = s_logo_url;
    }

    public String getServices() {
        return services == null ? "" : services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getOptUserId() {
        return opt_user_id == null ? "" : opt_user_id;
    }

    public void setOptUserId(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getAboutus() {
        return aboutus == null ? "" : aboutus;
    }

    public void setAboutus(String aboutus) {
        this.aboutus = aboutus;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLaws() {
        return laws == null ? "" : laws;
    }

    public void setLaws(String laws) {
        this.laws = laws;
    }

    public String getBLogoUrl() {
        return b_logo_url == null ? "" : b_logo_url;
    }

    public void setBLogoUrl(String b_logo_url) {
        this.b_logo_url = b_logo_url;
    }

    /**
     * Each escaped slash sequence, backslash then slash, is turned into a single slash, so
     * "a\/b" comes back as "a/b".
     */
    public String getUrl() {
        return url == null ? "" : url.replace("\\/", "/");
    }

    /**
     * Stores the raw value; the unescaping happens at each getUrl call, so the field itself keeps
     * any backslashes.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
