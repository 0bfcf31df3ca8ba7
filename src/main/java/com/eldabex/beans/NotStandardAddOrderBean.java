/*
 * Wraps a list of NormalOrderNumBean items; getData returns a fresh empty list when none is set,
 * and that list is not stored.
 */
package com.eldabex.beans;

import java.util.ArrayList;
import java.util.List;

public class NotStandardAddOrderBean {

    private List<NormalOrderNumBean> Data;

    public List<NormalOrderNumBean> getData() {
        return Data == null ? new ArrayList<NormalOrderNumBean>() : Data;
    }

    public void setData(List<NormalOrderNumBean> Data) {
        this.Data = Data;
    }

}
