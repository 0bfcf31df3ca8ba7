package com.fenvetia.frame.beans;

/**
 * 类名：UnionBean.java <br>
 * 功能：银联支付流水号 tn <br>
 */
public class UnionBean {

    private String tn;

    public String getTn() {
        // Never null: a missing tn comes back as "".
        return tn == null ? "" : tn;
    }
}
