/*
 * Gathers string keys shared across the app, two fixed app-type strings and a few mutable static
 * fields that any class can read or write. The key constants have no behaviour: their value is the
 * text that both the writing side and the reading side must agree on. Renaming a constant is
 * harmless, but changing its string breaks data stored or passed under the old text. The non-final
 * statics live only in memory for the life of the process and start as null or false.
 */
package com.eldabex.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class CommonUtil {
	/** 设置上门地址显示方式*/
	public static final String INCEPT_ADDRESS_TITLE = "incept_address_title";
	/** 选择服务地址标题 参数*/
	public static final String TITLEBAR_TEXT = "titlebar_text";
	
	/**
	 * Keys are matched by their string value, so each must stay distinct from every other key used
	 * in the same bundle or store.
	 */
	public static final String SELECTED_BRAND = "selected_brand";
	public static final String SELECTED_CATEGORY = "selected_category";
	public static final String SELECTED_CITY = "selected_city";
	public static final String SELECTED_CENTER_ADDRESS = "selected_center_address";
	public static final String SELECTED_CENTER_ADDRESS_ID = "selected_center_address_id";
	public static final String SELECTED_BRAND_ID = "selected_brand_id";
	public static final String SELECTED_CATEGORY_ID = "selected_category_id";
	public static final String SELECTED_FIXPRODCUT = "selected_fixproduct";
	public static final String SELECTED_FIXPRONAME = "selected_fixproname";
	
	/** 微信支付 appId标识*/
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String SELECTED_SERIES = "selected_series";
	/**
	 * The stored text is "selected_model_name", not a series-based string, so readers must use
	 * this constant to match it.
	 */
	public static final String SELECTED_SERIES_NAME = "selected_model_name";
	public static final String SELECTED_FIXPRO_BEANS = "selected_fixpro_beans";
	public static final String SELECTED_FIXPRO_ID = "selected_fixpro_id";
	
	public static final String SELECTED_GUZHANG_PRODUCTBEAN = "selected_guzhang_productbean";
	
	public static final String SELECTED_FIXTYPE = "selected_fixtype";
	
	public static final String SELECTED_SLATYPE_BEAN = "selected_slatype_bean";
	
	public static final String DESC = "desc";
	public static final String NUMBER = "number";
	public static final String PRICE = "price";
	public static final String RENT_TIME = "rent_time";
	public static final String QO_ORDER_ID = "qo_order_id";
	public static final String EXPRESS_TYPE = "express_type";
	public static final String EXPRESS_SCHEDULE_ID = "express_schedule_id";
	/** 服务排期KEY*/
	public static final String ORDER_SCHEDULE_BEAN = "order_schedule_bean";
	public static final String PRODUCT_TYPE = "product_type";
	/** 服务产品bean */
	public static final String SERVICE_PRO_BEAN = "service_pro_bean";
	public static final String SERVICE_MODEL_BEAN = "service_model_bean";
	public static final String SERVICE_FIXPRO_BEAN = "service_fixpro_bean";
	public static final String SERVICE_MODELSELL_BEAN = "service_modelsell_bean";
	
	/** 标识用户回填在哪个页面开始显示*/
	public static final String TARGETACTIVITYID = "targetActivityId";
	
	public static final String MY_ORDER_BEAN = "MY_ORDER_BEAN";
	public static final String ORDER_NO = "order_no";
	public static final String ORDER_STATUS = "order_status";
	public static final String ORDER_ID = "order_id";
	
	public static final String SERVICEDATA = "servicedata";
	
	/**
	 * Differs from INCEPT_ADDRESSBEAN only in case and underscores, so the two are separate keys
	 * and are not interchangeable.
	 */
	public static final String INCEPT_ADDRESS_BEAN = "InceptAddressBean";
	/** 新增服务地址 选择城市地址参数*/
	public static final String INCEPT_ADDRESSBEAN = "incept_addressbean";

	/** App端标识*/
	public static final String APPTYPE = "C";
	/**
	 * Held as a string, not a number, so it is sent or compared as text.
	 */
	public static final String VERSION_TYPE = "1";
	
	/**
	 * Response object from the WeChat SDK kept for later reading; it stays null until some code
	 * assigns it, and nothing here clears it.
	 */
	public static BaseResp baseresq = null;
	public static boolean isFromWx = false;
	
	/**打开使用城市（dsp）*/
	public static String OpenCityId;
	/**
	 * Like OpenCityId, null until assigned; these location fields are not persisted by this class.
	 */
	public static String OpenCtiyName;
	
	/**开放点定位区域(dsp)*/
	public static String OpenArea;
	public static String OpenProvinceId;
	
	/** 网页跳转 网址*/
	public static final String WEB_URL = "web_url";
	/** 网页跳转 标题*/
	public static final String WEB_TITLE = "web_title";
	
	/** writeAddressActivity 跳转后btn显示的文字*/
	public static final String WRITEADDRESS_BTNTEXT = "writeaddress_btntext";
	public static final String WRITEADDRESS_LINKMAN = "writeaddress_linkman";
	
	public static double refreshBottomMoney(final Activity act){
		return 0;
	}
}
