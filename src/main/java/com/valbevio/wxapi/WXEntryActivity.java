/*
 * Runs the WeChat entry point for both share results and the OAuth login/bind flow, then hands the
 * user to this app's own backend. A screen starts login through loginWeixin, the WeChat SDK
 * delivers the result to onCreate or onNewIntent, and onResp dispatches it. On an authorized login
 * the chain is getAccessToken, then isExpireAccessToken or the code exchange, then
 * processGetAccessTokenResult and getUserInfo. A stored "page" preference then chooses between
 * binding the union id (pwchangeBindwechatSupply) and logging in (loginRoad, then wxChatLogin).
 * WeChat tokens live in three shared-preference keys that saveAccessInfotoLocation writes and
 * onDestroy clears, while the static api and bind listener are shared with the screens that start
 * the flow.
 */
package com.valbevio.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevex.gcs.service.Bean.BossBase;
import com.elrevex.gcs.service.Bean.LogParams;
import com.elrevex.gcs.service.Bean.LoginReturn;
import com.elrevex.gcs.service.Bean.SupplyToken;
import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.Listener.WXBindListener;
import com.elrevex.gcs.service.activity.RegisterActivity;
import com.elrevex.gcs.service.app.DigitalApp;
import com.elrevex.gcs.service.utils.ActivityCollector;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.NetUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.FastJsonUtils;
import com.elrevex.gcs.service.utils.http.Okhttp3Utils;
import com.elrevex.gcs.service.wxapi.WXAccessTokenInfo;
import com.elrevex.gcs.service.wxapi.WXErrorInfo;
import com.elrevex.gcs.service.wxapi.WXUserInfo;
import com.google.gson.Gson;
import com.valbevio.MainActivity;
import com.valbevio.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Shared SDK handle: loginWeixin assigns it from a calling screen, and onCreate replaces it
	 * with an instance bound to this activity.
	 */
	public static IWXAPI api;

	/**
	 * These three preference keys cache the WeChat OAuth tokens between the steps of a single
	 * login chain.
	 */
	private static final String WEIXIN_ACCESS_TOKEN_KEY = "weixin_access_token_key";
	private static final String WEIXIN_OPENID_KEY = "weixin_openid_key";
	private static final String WEIXIN_REFRESH_TOKEN_KEY = "weixin_refresh_token_key";

	 public static String WECHAT_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Static, so the screen that starts binding can register it before this activity exists; both
	 * bind callbacks call it directly, so it must be set before a bind flow begins.
	 */
	private static WXBindListener mWxBindListener;

	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	/**
	 * Holds the union id from pwchangeBindwechatSupply until the bind response arrives and
	 * BindWechatJkSupplyCallBack persists it.
	 */
	private String mUnionId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this);
		LogUtils.MyAllLogE("//分享的回调：。。。onCreate。");
		// The app id here comes from DigitalApp, while loginWeixin registers with this class's
		// WECHAT_ID field.
		api = WXAPIFactory.createWXAPI(this, DigitalApp.WECHAT_ID, false);

		try {
			// handleIntent returns false when the intent carries no WeChat payload; there is then
			// nothing to dispatch, so the activity closes itself.
			if (!api.handleIntent(getIntent(), this)) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in line with the latest launch, because this activity can be
		// reused for a new WeChat result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		LogUtils.MyAllLogE("//分享的回调：。。。onReq。");

		// Requests that WeChat starts in the app: get-message requests go to goToGetMsg,
		// show-message requests go to goToShowMsg, and other types are ignored.
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			goToGetMsg();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			goToShowMsg((ShowMessageFromWX.Req)req );
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {

		LogUtils.MyAllLogE("//分享的回调：BaseResp。。。。");

		// Share results show a toast for OK, cancel or denied, show nothing for other codes, and
		// close the activity in every case.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			LogUtils.MyAllLogE("//分享的回调：。。。。resp.errCode："+ resp.errCode);
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
					Toast.makeText(WXEntryActivity.this, "分享成功!", Toast.LENGTH_SHORT).show();

				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
					Toast.makeText(WXEntryActivity.this, "分享取消!", Toast.LENGTH_SHORT).show();

				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Toast.makeText(WXEntryActivity.this, "分享拒绝!", Toast.LENGTH_SHORT).show();
				break;
			}
			finish();
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			switch (resp.errCode) {
			// Only a successful authorization keeps the activity open, because the token chain
			// that follows uses it as context and closes it later. For example, a cancel closes it
			// at once.
			case BaseResp.ErrCode.ERR_OK:
				ToastUtils.showLoadingToast(this);
				// The auth code from WeChat is passed on, but getAccessToken uses it only when no
				// cached access token exists.
				getAccessToken(((SendAuth.Resp) resp).code);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtils.showDialogToast(this, R.string.errcode_cancel);
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(this, R.string.errcode_deny, Toast.LENGTH_LONG).show();
				finish();
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				Toast.makeText(this, R.string.errcode_unsupported, Toast.LENGTH_LONG).show();
				finish();
				break;
			default:
				Toast.makeText(this, R.string.errcode_unknown, Toast.LENGTH_LONG).show();
				finish();
				break;
			}
		}
	}

	public static void setBindResultInterface(WXBindListener listener) {
		mWxBindListener = listener;
	}

	/**
	 * Starts WeChat authorization from any screen. The result does not return here; the SDK
	 * delivers it to this activity's onResp.
	 */
	public static void loginWeixin(Context context) {
		api = WXAPIFactory.createWXAPI(context, WECHAT_ID, false);
		api.registerApp(WECHAT_ID);
		if (!api.isWXAppInstalled()) {
			// Without the WeChat client there is nothing to call, so any loading toast is
			// dismissed and the flow ends here.
			ToastUtils.dismissLoadingToast();
			ToastUtils.showDialogToast(context, "您还未安装微信客户端！");
			return;
		}
		final SendAuth.Req req = new SendAuth.Req();
		// The snsapi_userinfo scope is required for the later sns/userinfo request to return
		// profile data such as the union id.
		req.scope = "snsapi_userinfo";
		req.state = "app_wechat";
		api.sendReq(req);
	}

	private void getAccessToken(String code){
		// "none" is the default that marks "no cached token". Any other stored value is checked
		// with WeChat before the code is exchanged.
		String accessToken = ShareUtils.getString(WXEntryActivity.this, WEIXIN_ACCESS_TOKEN_KEY, "none");
		String openId = ShareUtils.getString(WXEntryActivity.this, WEIXIN_OPENID_KEY,"");
		if (!"none".equals(accessToken)){
			isExpireAccessToken(accessToken, openId);
		} else {
			// Exchanges the one-time code for an access token, openid and refresh token. The
			// response goes through processGetAccessTokenResult, which also caches them.
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + DigitalApp.WECHAT_ID + "&secret=" +
					DigitalApp.WECHAT_SECRET + "&code=" + code + "&grant_type=authorization_code";
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int i) {
					ToastUtils.dismissLoadingToast();
				}

				@Override
				public void onResponse(String response, int i) {
					processGetAccessTokenResult(response);
				}
			});
		}
	}

	/**
	 * Asks WeChat whether the cached token is still valid. A valid reply goes straight to
	 * getUserInfo with the cached token and openid; anything else falls back to
	 * refreshAccessToken.
	 */
	private void isExpireAccessToken(final String accessToken, final String openid){
		String url = "https://api.weixin.qq.com/sns/auth?access_token=" + accessToken + "&openid=" + openid;
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int i) {
				ToastUtils.dismissLoadingToast();
			}

			@Override
			public void onResponse(String response, int i) {
				if (validateSuccess(response)) {
					getUserInfo(accessToken, openid);
				} else {
					refreshAccessToken();
				}
			}
		});
	}

	private void refreshAccessToken(){
		String refreshToken = ShareUtils.getString(WXEntryActivity.this, WEIXIN_REFRESH_TOKEN_KEY, "");
		// With no stored refresh token the method returns without issuing a request, so the chain
		// stops at this point.
		if (TextUtils.isEmpty(refreshToken)){
			return;
		} else {
			String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + DigitalApp.WECHAT_ID + "&grant_type=" +
					"refresh_token&refresh_token=" + refreshToken;
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int i) {
					// If the refresh request fails, authorization starts over from the beginning
					// through loginWeixin.
					ToastUtils.showDialogToast(WXEntryActivity.this, "refreshAccessToken登录失败");
					loginWeixin(WXEntryActivity.this);
				}

				@Override
				public void onResponse(String response, int i) {
					// A refresh reply has the same shape as the code exchange reply, so it reuses
					// the same parser, which also caches the new tokens.
					processGetAccessTokenResult(response);
				}
			});
		}
	}

	private void getUserInfo(String access_token, String openid){
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
		// The network is checked before the request; when offline, the loading toast is cleared
		// and an error dialog is shown instead.
		if (NetUtils.isOpenNetwork(this)){
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int i) {
					ToastUtils.showDialogToast(WXEntryActivity.this, "获取用户信息失败");
					ToastUtils.dismissLoadingToast();
				}

				@Override
				public void onResponse(String response, int i) {
					WXUserInfo wxUserInfo = new Gson().fromJson(response, WXUserInfo.class);
					// A "page" preference equal to "LookBindWechatActivity" routes the user into
					// the bind flow. A missing or different value, including the "" written after
					// a successful bind, routes them into login.
					String page = ShareUtils.getString(WXEntryActivity.this, "page", null);
					if(page == null || !page.equals("LookBindWechatActivity")){
						loginRoad(wxUserInfo);
					}else{
						pwchangeBindwechatSupply(wxUserInfo.getUnionid());
					}
				}
			});
		} else {
			ToastUtils.dismissLoadingToast();
			ToastUtils.showDialogToast(this, R.string.net_error);
		}
	}
	/**
	 * Binds the WeChat union id to the account of the stored phone number. The call goes through
	 * the app's own http helper (fully qualified, unlike the imported OkHttpUtils), and its reply
	 * is handled by BindWechatJkSupplyCallBack.
	 */
	private void pwchangeBindwechatSupply(String unionid){
		mUnionId = unionid;
		String phoneNumber = ShareUtils.getString(WXEntryActivity.this, Global.PHONENUMBER, null);
		Map<String, Object> map = new HashMap<>();
		map.put("credentialKey", unionid);
		map.put("type", "WECHAT");
		map.put("mobile", phoneNumber);
		com.elrevex.gcs.service.utils.http.OkHttpUtils.getInstance(this).postTokenType(
				"https://api.example/service-itsd/userRegister/bindSecretKey", map, new BindWechatJkSupplyCallBack(), false);
	}

	/**
	 * Alternative bind call that posts unionid and userId as JSON. It authenticates with the
	 * stored ACCESS_TOKEN value, which WechatLoginCallBack stores with a "Bearer " prefix.
	 */
	private void bindWechatJK(String unionid) {
		 Map map = new HashMap();
		map.put("unionid",unionid);
		String userId = ShareUtils.getString(WXEntryActivity.this, Global.USER_ID, null);
		map.put("userId", userId);
		JSONObject jsonObject=new JSONObject(map);
		if(NetUtils.isOpenNetwork(this)){
			String access_token = ShareUtils.getString(WXEntryActivity.this, Global.ACCESS_TOKEN, null);
			OkHttpUtils
					.postString()
					.url("https://api.example/service-itsd/userRegister/bindSecretKey")
					.content(jsonObject.toString())
					.mediaType(MediaType.parse("application/json"))
					.addHeader(Global.ACCESS_TOKEN, access_token)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							DigitalApp.netWorkErrorTips(e.getMessage());
							finish();
						}

						@Override
						public void onResponse(String response, int id) {

							ToastUtils.dismissLoadingToast();
							String result="";
							String message="";
							try {
								JSONObject jsonObject=new JSONObject(response);
								result=jsonObject.optString(Global.RESULT);
								message=jsonObject.optString(Global.MESSAGE);
								// The activity closes in the finally block whichever branch runs,
								// including when the reply is not valid JSON.
								if(result.equals(Global.SUCCESS)){
									ToastUtils.showDialogToast(WXEntryActivity.this,"绑定微信成功");
									ShareUtils.setString(WXEntryActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, "1");
									mWxBindListener.bindResult(true);
								}else{
								    ToastUtils.showDialogToast(WXEntryActivity.this, message);
									mWxBindListener.bindResult(false);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							finally {
								finish();
							}

						}
					});
		}else{
			ToastUtils.dismissLoadingToast();
			ToastUtils.showDialogToast(this, R.string.net_error);
		}
	}

	/**
	 * Asks the backend whether this union id is already linked to an account, using a JSON body of
	 * credentialKey and type WECHAT.
	 */
	private void loginRoad(final WXUserInfo wxUserInfo){
		Map<String, String> map = new HashMap<String, String>();
		map.put("credentialKey",wxUserInfo.getUnionid());
		map.put("type","WECHAT");
		JSONObject jsonObject=new JSONObject(map);
		LogUtils.MyAllLogE("参数："+jsonObject.toString());
		LogUtils.MyAllLogE(" GlobalURL.WECHAT_ACCOUNT：https://api.example/service-itsd/userRegister/checkBindStatus");
		OkHttpUtils
				.postString()
				.url("https://api.example/service-itsd/userRegister/checkBindStatus")
				.content(jsonObject.toString())
				.mediaType(MediaType.parse("application/json"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						DigitalApp.netWorkErrorTips(e.getMessage());
						finish();
					}

					@Override
					public void onResponse(String response, int id) {
						ToastUtils.dismissLoadingToast();
						String msg="";
						boolean isBinding=false;
						boolean success=false;
						try {
							JSONObject jsonObject = new JSONObject(response);
							LogUtils.MyAllLogE("微信绑定状态response:"+response);
							// The reply's success flag, msg and boolean data field are read with
							// opt methods, so a missing field counts as false or empty rather than
							// throwing.
							success = jsonObject.optBoolean(Global.SUCCESS);
							msg = jsonObject.optString(Global.MSG);
							isBinding = jsonObject.optBoolean("data");
							if (success) {
								if(isBinding){
									// A linked account goes on to the token login. An unlinked one
									// is sent to RegisterActivity with the union id as an extra so
									// registration can link it.
									wxChatLogin(wxUserInfo.getUnionid());
								}else{
									ToastUtils.showDialogToast(WXEntryActivity.this,"您还未绑定云兽服务账号，请绑定");
									Intent intent=new Intent(WXEntryActivity.this,RegisterActivity.class);
									intent.putExtra("unionid",wxUserInfo.getUnionid());
									startActivity(intent);
									finish();
								}
							} else {
								// When the backend reports failure, only its message is shown, and
								// the activity is left open.
								ToastUtils.showDialogToast(WXEntryActivity.this,msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.dismissLoadingToast();
						}

					}
				});
	}

	/**
	 * Logs in against the backend's OAuth token endpoint with the password grant. LogParams
	 * carries the login type, and the union id serves as both username and password.
	 */
	private void wxChatLogin(String unionid) {
		ToastUtils.showLoadingToast(WXEntryActivity.this);
		LogParams params=new LogParams();
		params.setLoginType("WECHAT");
		params.setUsername(unionid);
		params.setPassword(unionid);

		Gson gson=new Gson();
		String jsonString1= gson.toJson(params);
		LogUtils.MyAllLogE("AbsBaseActivity。。jsonString111");


		// The JSON form of LogParams becomes the username query parameter, so it is URL-encoded.
		// The single-argument encode uses the platform default charset.
		String jsonString2= URLEncoder.encode(jsonString1);
		LogUtils.MyAllLogE("AbsBaseActivity。。jsonString222");

		String url="https://api.example/service-itsd/oauth/token?grant_type=password&client_id=app&client_secret=YOUR_CLIENT_SECRET&username="+jsonString2+"&password="+unionid;
		Okhttp3Utils.getInstance(this)
				.post(url, new WechatLoginCallBack());
	}


	/**
	 * Older login path that sends the union id and app version to a consumer login endpoint, then
	 * copies the returned profile into preferences.
	 */
	private void wechatLoginForOurService(String unionid){
		String versionName;
		try {
			String pkName = this.getPackageName();
			versionName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// If the package version can't be read, null is sent as the version parameter.
			versionName = null;
		}
		OkHttpUtils.get().url("https://api.example/api/wechat/consumerLogin")
				.addParams("unionid", unionid)
				.addParams("version", versionName)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						DigitalApp.netWorkErrorTips(e.getMessage());
						finish();
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtils.MyAllLogE("//...微信登录的response");
						ToastUtils.dismissLoadingToast();
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(response);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						String result = jsonObject.optString("result");
						String msg = jsonObject.optString("message");

						// On success the "body" string is parsed again as LoginReturn. Each field
						// is written only when non-null, so a field the server omits keeps its
						// earlier stored value.
						if (result.equals("success")) {
							String body = jsonObject.optString("body");
							Gson gson = new Gson();
							LoginReturn loginReturn = gson.fromJson(body,
									LoginReturn.class);
							String access_token = loginReturn.getAccess_token();
							String userId = loginReturn.getUserId();
							String phonenumber = loginReturn.getPhonenumber();
							String isRealName = loginReturn.getIsRealname();
							String acount = loginReturn.getAcount();
							String eMail = loginReturn.getEMail();
							String fullName = loginReturn.getFullName();
							String hasPassword = loginReturn.getHasPassword();
							String hxPassWord = loginReturn.getHxPassword();
							String idCardPicture = loginReturn.getIdCardPicture();
							String idNumber = loginReturn.getIdNumber();
							String validperiod = loginReturn.getValidperiod();
							String headpotrait = loginReturn.getHeadPortrait();
							String highGrade = loginReturn.getIsHighGrade();
							String memberCode = loginReturn.getIsMemberCode();
							String departmentConsumer = loginReturn.getIsDepartmentConsumer();
							String bindWechatAccount = loginReturn.getIsBindWechatAccount();
							if (phonenumber != null) {
								ShareUtils.setString(WXEntryActivity.this, Global.PHONENUMBER, phonenumber);
							}
							if (userId != null) {
								ShareUtils.setString(WXEntryActivity.this, Global.USER_ID, userId);
							}

							if (isRealName != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.ISREALNAME, isRealName);
							}
							if (access_token != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.ACCESS_TOKEN, access_token);
							}
							if (acount != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.ACOUNT, acount);
							}

							if (eMail != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.EMAIL, eMail);
							}
							if (fullName != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.FULLNAME, fullName);
							}
							if (hasPassword != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.HASPASSWORD, hasPassword);
							}
							if (hxPassWord != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.HXPASSWORD, hxPassWord);
							}
							if (idCardPicture != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.IDCARDPICTURE, idCardPicture);
							}
							if (idNumber != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.IDNUMBER, idNumber);
							}
							if (validperiod != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.VALIDPERIOD, validperiod);
							}
							if (headpotrait != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.HEADPORTRAIT, headpotrait);
							}
							if (highGrade != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.ISHIGHGRADE, highGrade);
							}
							if (memberCode != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.ISMEMBERCODE, memberCode);
							}
							if (departmentConsumer != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.IsDepartmentConsumer, departmentConsumer);
							}
							if (bindWechatAccount != null) {
								ShareUtils.setString(WXEntryActivity.this,
										Global.IS_BIND_WECHAT_ACCOUNT, bindWechatAccount);
							}
							// The main screen starts only after every profile field has been
							// stored, so it can read them from preferences.
							Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
							WXEntryActivity.this.startActivity(intent);
							WXEntryActivity.this.finish();
						} else {
							ToastUtils.set(WXEntryActivity.this, msg);
							finish();
						}
					}
				});
	}


	/**
	 * Shared by the code exchange and the refresh. Tokens are cached before getUserInfo so that a
	 * later login in the same instance can reuse them through isExpireAccessToken.
	 */
	private void processGetAccessTokenResult(String response){
		Gson gson = new Gson();
		if (validateSuccess(response)){
			WXAccessTokenInfo wxAccessTokenInfo = gson.fromJson(response, WXAccessTokenInfo.class);
			saveAccessInfotoLocation(wxAccessTokenInfo);
			getUserInfo(wxAccessTokenInfo.getAccess_token(), wxAccessTokenInfo.getOpenid());
		} else {
			// On failure the body is parsed again as WXErrorInfo, and its errmsg is shown.
			ToastUtils.showDialogToast(WXEntryActivity.this, "错误信息: " + gson.fromJson(response, WXErrorInfo.class).getErrmsg());
		}
	}

	private void saveAccessInfotoLocation(WXAccessTokenInfo accessTokenInfo){
		ShareUtils.setString(WXEntryActivity.this, WEIXIN_ACCESS_TOKEN_KEY, accessTokenInfo.getAccess_token());
		ShareUtils.setString(WXEntryActivity.this, WEIXIN_OPENID_KEY,accessTokenInfo.getOpenid());
		ShareUtils.setString(WXEntryActivity.this, WEIXIN_REFRESH_TOKEN_KEY,accessTokenInfo.getRefresh_token());
	}

	/**
	 * Classifies a WeChat reply by substring checks instead of full parsing.
	 * {"errcode":0,"errmsg":"ok"} passes on the first test, a token body with neither errcode nor
	 * errmsg passes on the second, and {"errcode":1,"errmsg":"bad"} fails both.
	 */
	private boolean validateSuccess(String errorInfo){
		if ((errorInfo.contains("errmsg") && errorInfo.contains("\"ok\"")) ||
				(!errorInfo.contains("errcode") && !errorInfo.contains("errmsg"))){
			return true;
		} else {
			return false;
		}
	}

	private void goToGetMsg() {
		Intent intent = getIntent();
	}

	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;
		// The cast expects the shown message to carry an app-extend media object.
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

		StringBuffer msg = new StringBuffer();
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the three cached WeChat keys means a fresh activity instance cannot pick up
		// tokens cached by a previous one.
		ShareUtils.setString(WXEntryActivity.this, WEIXIN_ACCESS_TOKEN_KEY, null);
		ShareUtils.setString(WXEntryActivity.this, WEIXIN_OPENID_KEY, null);
		ShareUtils.setString(WXEntryActivity.this, WEIXIN_REFRESH_TOKEN_KEY, null);
	}

	/**
	 * Handles the backend token reply from wxChatLogin. It stores the tokens, sets
	 * Global.WXTOLOGIN, and closes the activity without starting another screen.
	 */
	private class WechatLoginCallBack implements FSSCallbackListener {

		@Override
		public void onSuccess(Object result) {
			String response = result.toString();
			ToastUtils.dismissLoadingToast();
			LogUtils.MyAllLogE("W。。微信登录");

			// An empty reply counts as a failed login, and the activity closes.
			if (TextUtils.isEmpty(response)) {
				ToastUtils.showDialogToast(WXEntryActivity.this, "微信登录失败");
				finish();
			} else {
				SupplyToken supplyToken=FastJsonUtils.jsonToClass(response,SupplyToken.class);
				String access_token = supplyToken.getAccess_token();
				String token_type = supplyToken.getToken_type();
				String refresh_token = supplyToken.getRefresh_token();
				String expires_in = supplyToken.getExpires_in();
				String scope = supplyToken.getScope();

				LogUtils.MyAllLogE("AbsBaseActivity。。access_token");

				if(!TextUtils.isEmpty(access_token)) {
					// The raw token goes under ACCESS_TOKEN_ONLY and a "Bearer "-prefixed copy
					// under ACCESS_TOKEN, which is the header value bindWechatJK sends.
					ShareUtils.setString(WXEntryActivity.this, Global.ACCESS_TOKEN_ONLY, access_token);
					ShareUtils.setString(WXEntryActivity.this, Global.ACCESS_TOKEN, "Bearer " + access_token);
				}
				// Each of the other token fields is written only when non-empty, so an empty field
				// in the reply leaves the earlier stored value in place.
				if(!TextUtils.isEmpty(token_type)) {
					ShareUtils.setString(WXEntryActivity.this, Global.TOKEN_TYPE, token_type);
				}
				if(!TextUtils.isEmpty(refresh_token)) {
					ShareUtils.setString(WXEntryActivity.this, Global.REFRESH_TOKEN, refresh_token);
				}
				if(!TextUtils.isEmpty(expires_in)) {
					ShareUtils.setString(WXEntryActivity.this, Global.EXPIRES_IN, expires_in);
				}
				if(!TextUtils.isEmpty(scope)) {
					ShareUtils.setString(WXEntryActivity.this, Global.SCOPE, scope);
				}
				Global.WXTOLOGIN=true;
				finish();

			}
		}

		@Override
		public void onFailure(String error) {
			ToastUtils.dismissLoadingToast();
			LogUtils.MyAllLogE("W。。微信登录。。。onFailure:"+error);
			ToastUtils.showDialogToast(WXEntryActivity.this, "微信登录失败");
			finish();
		}
	}

	/**
	 * Handles the reply to pwchangeBindwechatSupply. It reports the outcome to the registered bind
	 * listener and closes the activity on every path.
	 */
	private class BindWechatJkSupplyCallBack implements com.elrevex.gcs.service.utils.http.FSSCallbackListener<Object>{

		@Override
		public void onSuccess(Object result) {
			String response = result.toString();
			ToastUtils.dismissLoadingToast();
			BossBase base = FastJsonUtils.jsonToClass(response, BossBase.class);
			String msg = base.getMsg();
			Object data = base.getData();
			// On success it records the bind flag and the union id saved in mUnionId. It also
			// empties "page" so the next userinfo result goes through login instead of binding
			// again.
			if (base.isSuccess()) {
				ToastUtils.showDialogToast(WXEntryActivity.this,"绑定微信成功");
				ShareUtils.setString(WXEntryActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, "1");
				ShareUtils.setString(WXEntryActivity.this, "unionid", mUnionId);
				ShareUtils.setString(WXEntryActivity.this, "page", "");
				mWxBindListener.bindResult(true);
			} else {
				ToastUtils.showDialogToast(WXEntryActivity.this,msg);
				mWxBindListener.bindResult(false);
			}
			finish();
		}

		@Override
		public void onFailure(String error) {
			// A transport failure is reported to the listener as a failed bind, just like a
			// rejection from the backend.
			LogUtils.MyAllLogE("//....绑定微信报错。。onFailure："+error);
			ToastUtils.dismissLoadingToast();
			mWxBindListener.bindResult(false);
			finish();
		}
	}

}
