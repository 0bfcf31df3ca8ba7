/*
 * Holds a city's SID, name and list of areas; the string getters turn null into an empty string.
 */
package com.fenvetia.frame.beans;

import java.util.List;

/**
 * 类名：CityBean.java <br>
 * 功能：城市JSON Bean <br>
 */
public class CityBean {

    private String CITY_SID; //城市SID
    private String CITY_NAME; //@描述：城市名称.
    private List<AreaBean> Area; // 区域

    public String getCITYSID() {
        return CITY_SID == null ? "" : CITY_SID;
    }

    public void setCITYSID(String CITY_SID) {
        this.CITY_SID = CITY_SID;
    }

    public String getCITYNAME() {
        return CITY_NAME == null ? "" : CITY_NAME;
    }

    public void setCITYNAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    /**
     * Returns the list as stored, so this is null when no list was set, unlike the province's city
     * getter.
     */
    public List<AreaBean> getArea() {
        return Area;
    }

    public void setArea(List<AreaBean> area) {
        Area = area;
    }
}
