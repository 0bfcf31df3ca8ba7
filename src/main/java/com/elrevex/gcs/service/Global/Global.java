/*
 * Holds the string keys shared by request building, reply parsing and local storage, plus a few
 * static mutable flags. Pages set and read these flags to pass state between screens. The flags
 * are plain static booleans, so they start false each time the process starts and keep whatever
 * value was last assigned. Renaming a key string changes what is sent or looked up, and values
 * already stored under the old text are no longer found.
 */
package com.elrevex.gcs.service.Global;

/**
 * 全局常量：接口字段名、本地存储的 key、请求参数值，以及几个跨页面的标志
 */
public class Global {
	// 接口返回字段
	public static final String SUCCESS = "success";
	/**
	 * MSG and MESSAGE are different reply keys. MyJsonResponse.onMyFailure shows the MESSAGE
	 * field, not MSG.
	 */
	public static final String MSG = "msg";
	public static final String RESULT = "result";
	public static final String MESSAGE = "message";

	// 请求参数
	public static final String MOBILE = "mobile";
	public static final String CODE = "code";
	public static final String ACCESS_PHONE_NUMBER = "phoneNumber";
	public static final String USE_INTERFACE = "useInterface";
	public static final String TEMPLATECODE = "templateCode";
	public static final String TEMPLATECODE_VALUE = "VERIFY_CODE";
	public static final String EXPIREDINSECONDS = "expiredInSeconds";
	/**
	 * The value is a duration in seconds; 300 is five minutes.
	 */
	public static final int EXPIREDINSECONDS_VALUE = 300;

	// 令牌：请求头名（值为 "Bearer xxx"），也是存储 key
	public static final String ACCESS_TOKEN = "Authorization";
	/**
	 * ACCESS_TOKEN_ONLY is the bare JSON field name, as in SupplyToken, while ACCESS_TOKEN is the
	 * header name "Authorization". Swapping them reads or writes the wrong entry.
	 */
	public static final String ACCESS_TOKEN_ONLY = "access_token";
	public static final String TOKEN_TYPE = "token_type";
	public static final String REFRESH_TOKEN = "refresh_token";
	public static final String EXPIRES_IN = "expires_in";
	public static final String SCOPE = "scope";

	// 用户信息（存储 key）
	public static final String USERINFOR = "userInfor";
	/**
	 * These keys are spelled like the matching LoginReturn fields, so each value can be stored
	 * under the key that names it.
	 */
	public static final String USER_ID = "userId";
	public static final String PHONENUMBER = "phonenumber";
	public static final String ISREALNAME = "isRealname";
	public static final String HASPASSWORD = "hasPassword";
	public static final String VALIDPERIOD = "validperiod";
	public static final String ACOUNT = "acount";
	public static final String HXPASSWORD = "hxPassword";
	public static final String FULLNAME = "fullName";
	public static final String EMAIL = "eMail";
	public static final String IDCARDPICTURE = "idCardPicture";
	public static final String IDNUMBER = "idNumber";
	public static final String ISHIGHGRADE = "isHighGrade";
	public static final String HEADPORTRAIT = "headPortrait";
	public static final String IS_BIND_WECHAT_ACCOUNT = "isBindWechatAccount";
	public static final String IsDepartmentConsumer = "isDepartmentConsumer";
	public static final String ISMEMBERCODE = "isMemberCode";

	// 是否已同意隐私政策（PrivacyUtil 的 key）
	public static final String ISPRIVACYFLAG = "isPrivacyFlag";

	// 微信登录返回后，登录页 onResume 取用户信息
	public static boolean WXTOLOGIN = false;
	// 已登录并取到用户信息
	public static boolean FLAGLOGIN = false;
	// 由 H5 页面返回首页
	public static boolean WEBVIEWFLAG = false;
	// 弹窗关闭时是否保持背景变暗
	public static boolean popWinShow = false;
}
