/*
 * Holds a province's id and name together with the list of its cities as SelectCityBean entries.
 */
package com.eldabex.beans;

import java.util.List;

public class SelectCityProvinceBean {
    private String PROVINCE_SID;
    private List<SelectCityBean> City;
    private String PROVINCE_NAME;

    public String getPROVINCESID() {
        return this.PROVINCE_SID == null ? "" : this.PROVINCE_SID;
    }

    public void setPROVINCESID(String PROVINCE_SID) {
        this.PROVINCE_SID = PROVINCE_SID;
    }

    public String getPROVINCENAME() {
        return this.PROVINCE_NAME == null ? "" : this.PROVINCE_NAME;
    }

    public void setPROVINCENAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    /**
     * Unlike the id and name getters, this returns the stored list directly, so it is null until
     * setCity is called.
     */
    public List<SelectCityBean> getCity() {
        return this.City;
    }

    public void setCity(List<SelectCityBean> City) {
        this.City = City;
    }
}
