/*
 * Wraps a list of NormalBean items; getData substitutes a new, unstored empty list when none was
 * set.
 */
package com.eldabex.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片Bean
 *
 */
public class UploadHeadPicBean {

    private List<NormalBean> Data;

    public List<NormalBean> getData() {
        return Data == null ? new ArrayList<NormalBean>() : Data;
    }

    public void setData(List<NormalBean> data) {
        Data = data;
    }
}
