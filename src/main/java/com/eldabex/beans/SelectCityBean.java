/*
 * Holds one city's id and name as strings; both getters return an empty string in place of null,
 * and the setters store values unchanged.
 */
package com.eldabex.beans;

public class SelectCityBean {
    private String CITY_SID;
    private String CITY_NAME;

    public String getCITYSID() {
        return this.CITY_SID == null ? "" : this.CITY_SID;
    }

    public void setCITYSID(String CITY_SID) {
        this.CITY_SID = CITY_SID;
    }

    public String getCITYNAME() {
        return this.CITY_NAME == null ? "" : this.CITY_NAME;
    }

    public void setCITYNAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }
}
