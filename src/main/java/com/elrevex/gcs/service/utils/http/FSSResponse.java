/*
 * A mutable holder for one request outcome. respCode selects the FSSHandler branch (100 success,
 * 101 failure), respObj carries the success body and respMsg the failure text.
 */
package com.elrevex.gcs.service.utils.http;

public class FSSResponse {
    private int respCode;

    private Object respObj;

    private String respMsg;

    public FSSResponse() {
    }

    /**
     * Leaves respObj null; responseErrorObjct builds failures with it.
     */
    public FSSResponse(int respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }

    public FSSResponse(int respCode, String respMsg, Object respObj) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.respObj = respObj;
    }

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public Object getRespObj() {
        return respObj;
    }

    public void setRespObj(Object respObj) {
        this.respObj = respObj;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

}
