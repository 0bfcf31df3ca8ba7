/*
 * Stores a LoginBean as Gson JSON under a caller-chosen preferences key and reads it back. A null
 * bean is written as "", which the reader treats as empty and turns back into null.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;

import com.elrevex.gcs.service.Bean.LoginBean;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.google.gson.Gson;

public class UtilBeanToPreference {
    /**
     * 将bean转成字符串保存
     */
    public static void setBeanToPreferences(Context mContext, LoginBean bean, String value) {

        // Null overwrites the key with an empty string rather than removing it.
        if (bean == null) {
            PreferencesUtils.putString(mContext, value, "");

        } else {
            LogUtils.MyAllLogE("examplecorp////.......PreferencesUtils:" + bean.getMobletel());
            Gson gson = new Gson();
            String bean2Json = gson.toJson(bean);
            LogUtils.MyAllLogE("examplecorp获取的值value：" + bean2Json);
            PreferencesUtils.putString(mContext, value, bean2Json);

        }
    }

    /**
     * 将bean取出使用
     *
     * @return
     */
    public static LoginBean getBeanFromPreferences(Context mContext, String value) {
        String preferencesBean = PreferencesUtils.getString(mContext, value);
        if (!NormalUtils.isEmpty(preferencesBean)) {
            Gson gson = new Gson();
            // Gson fills fields by name from the stored JSON, so fields absent from that JSON keep
            // their Java defaults.
            LoginBean bean = gson.fromJson(preferencesBean, LoginBean.class);
            return bean;
        }
        return null;
    }

}
