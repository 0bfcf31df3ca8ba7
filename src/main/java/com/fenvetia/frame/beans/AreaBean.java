/*
 * Holds one area's SID and name as a plain data bean; both getters return an empty string instead
 * of null, so callers need no null checks.
 */
package com.fenvetia.frame.beans;

/**
 * 类名：AreaBean.java <br>
 * 功能：区域JSON Bean <br>
 */
public class AreaBean {

    private String AREA_SID; //区域SID
    private String AREA_NAME; //@描述：区域名称.

    public String getAREASID() {
        return AREA_SID == null ? "" : AREA_SID;
    }

    public void setAREASID(String AREA_SID) {
        this.AREA_SID = AREA_SID;
    }

    public String getAREANAME() {
        return AREA_NAME == null ? "" : AREA_NAME;
    }

    public void setAREANAME(String AREA_NAME) {
        this.AREA_NAME = AREA_NAME;
    }
}
