/*
 * Holds a province's SID, name and list of cities, the top of a province, city and area tree made
 * with CityBean and AreaBean; none of its getters returns null.
 */
package com.fenvetia.frame.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：ProvinceBean.java <br>
 * 功能：省份JSON Bean <br>
 */
public class ProvinceBean {

    private String PROVINCE_SID; //@描述：省份SID.
    private String PROVINCE_NAME; //@描述：省份名称.
    private List<CityBean> City; // 城市

    public String getPROVINCESID() {
        return PROVINCE_SID == null ? "" : PROVINCE_SID;
    }

    public void setPROVINCESID(String PROVINCE_SID) {
        this.PROVINCE_SID = PROVINCE_SID;
    }

    public String getPROVINCENAME() {
        return PROVINCE_NAME == null ? "" : PROVINCE_NAME;
    }

    public void setPROVINCENAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    /**
     * An unset list yields a new empty ArrayList on each call, so items added to that result are
     * not kept in this bean.
     */
    public List<CityBean> getCity() {

        return City == null ? new ArrayList<CityBean>() : City;
    }

    public void setCity(List<CityBean> city) {
        City = city;
    }
}
