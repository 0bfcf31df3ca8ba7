/*
 * Saves a LoginBean under a preference key as Gson JSON and reads it back by the same key, so both
 * calls must use the same key.
 */
package com.eldabex.util;

import android.content.Context;

import com.google.gson.Gson;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;

/**将一个Bean存入到Preference文件中去 以json格式保存*/
public class UtilBeanToPreference {
	public static void setBeanToPreferences(Context context, LoginBean bean, String preferenceKey){
		if(bean == null){
			// A null bean is stored as an empty string rather than removing the key.
			PreferencesUtils.putString(context, preferenceKey, "");
		}else{
			Gson gson = new Gson();
			String result = gson.toJson(bean);
			PreferencesUtils.putString(context, preferenceKey, result);
		}
	}
	
	public static LoginBean getBeanFromPreferences(Context context, String preferenceKey){
		LoginBean loginBean = null;
		Gson gson = new Gson();
		String result = PreferencesUtils.getString(context, preferenceKey);
		// Returns null when nothing usable is stored; malformed JSON makes Gson throw instead.
		if(!NormalUtils.isEmpty(result)){
			loginBean = gson.fromJson(result, LoginBean.class);
		}
		return loginBean;
	}
}
