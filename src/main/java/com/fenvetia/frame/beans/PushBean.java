/*
 * Carries the SID and status of one push notification message as a query result; both getters
 * return an empty string instead of null.
 */
package com.fenvetia.frame.beans;

/**
 * 类名：PushBean.java <br>
 * 功能：推送通知消息查询结果Bean <br>
 */

public class PushBean {

    private String sch_id;//推送通知消息SID
    private String pushstatus; //@描述：推送通知消息状态

    public String getPushstatus() {
        return pushstatus == null ? "" : pushstatus;
    }

    public void setPushstatus(String pushstatus) {
        this.pushstatus = pushstatus;
    }

    public String getSch_id() {
        return sch_id == null ? "" : sch_id;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }
}
