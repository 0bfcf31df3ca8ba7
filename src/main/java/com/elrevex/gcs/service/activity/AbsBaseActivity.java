/*
 * Gives the app's screens a shared base. onCreate inflates the subclass layout, registers the
 * activity with ActivityCollector, locks portrait, then runs initView to bind the shared title bar
 * and initDatas for subclass setup. It also holds navigation and title-bar helpers, popups that
 * dim the window while shown, bitmap downsampling, keyboard hiding on outside touches, and a
 * permission flow ending in overridable hooks. Login runs in two steps: a token request whose
 * callback saves the token values through ShareUtils, then a current-user request that saves the
 * profile and opens MainActivity. The network callbacks use mContext, and the popup helpers share
 * needPhotopop and popview.
 */
package com.elrevex.gcs.service.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elrevex.gcs.service.Bean.BossBase;
import com.elrevex.gcs.service.Bean.LogParams;
import com.elrevex.gcs.service.Bean.LoginNewBean;
import com.elrevex.gcs.service.Bean.LoginReturn;
import com.elrevex.gcs.service.Bean.SupplyToken;
import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.utils.ActivityCollector;
import com.elrevex.gcs.service.utils.Encrypt;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.NetUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.StatusBarUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.FastJsonUtils;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.elrevex.gcs.service.utils.http.Okhttp3Utils;
import com.google.gson.Gson;
import com.valbevio.MainActivity;
import com.valbevio.R;

import java.io.FileNotFoundException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础activity
 */
public abstract class AbsBaseActivity extends AppCompatActivity implements
		View.OnClickListener {

	// 标题栏与标题
	private RelativeLayout mRelativeLayoutTab;
	/**
	 * Title-bar views bound by initView. Every setTab* helper below writes to them, so those
	 * helpers may only be called after onCreate has run initView.
	 */
	protected TextView mTabTitle;
	protected ImageView mTabRightImage;
    protected ImageView mIvBack;
	protected TextView mTxtPreview;

	/**
	 * Holds the popup most recently built by setPopWindow or setCenterPopWin. Each call replaces
	 * it, and dispopwindow dismisses whichever one is current. popview keeps that popup's inflated
	 * content so callers can look up its child views.
	 */
	protected PopupWindow needPhotopop;
	public View popview;

	/**
	 * Ordinal of the Location chosen for the current popup. setPopWindow compares against it to
	 * pick size, animation and placement.
	 */
	private int from = 0;

	/**
	 * Set to this in onCreate. The token and user-info callbacks use it to write preferences and
	 * show dialogs.
	 */
	private Context mContext;

	/**
	 * Static helper that needs no instance. It hides the keyboard using the window token of
	 * whatever view is passed in.
	 */
	public static void hideInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because initView looks up the title-bar ids in
		// it. For the same reason initView runs before initDatas, so subclass setup can use views
		// that are already bound.
		setContentView(setLayout());
		mContext = this;
		statusBarSetting();
		// Registering here lets ActivityCollector reach every open screen when the app exits.
		ActivityCollector.addActivity(this);//管理Activity   退出时使用
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		/*
		 * 其中 initView用于初始化(通过findViewById（R.id.xx）一类的操作变成对象)
		 * 而initDatas用于对initView和intent 传递过来的值进行操作
		 */
		initView();
		initDatas();
	}

	/**
	 * 改变状态栏颜色。
	 */
	protected void statusBarSetting(){
		// Overridable hook, so a screen can replace or skip the shared status-bar styling.
		StatusBarUtils.statusSetting(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
	}
	//关联关系头部标题栏
	protected void initView() {
		// These five ids must exist in the layout from setLayout, because listeners are set on
		// three of the views straight away. The activity itself is the click listener, so clicks
		// arrive in onClick below. A subclass that overrides this method should call super to keep
		// the title bar wired.
		mTabRightImage = (ImageView) findViewById(R.id.alltitle_liucheng);
		mTabTitle = (TextView) findViewById(R.id.alltitle_allTitleName);
		mIvBack = (ImageView) findViewById(R.id.alltitle_backTo);
		mRelativeLayoutTab = (RelativeLayout)findViewById(R.id.alltitle_main);
		mTxtPreview=(TextView) findViewById(R.id.preview);
		mTxtPreview.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mTabRightImage.setOnClickListener(this);
	}

	/**
	 * @param id 控件id
	 * @param <T> 对象（继承自View）
	 * @return 返回对象
	 */
	protected <T extends View> T byView(int id) {
		// Unchecked cast. If T does not match the real view type, the ClassCastException appears
		// where the result is assigned, not here.
		return (T) findViewById(id);
	}


	/**
	 * Called once from onCreate, after initView has bound the views.
	 */
	protected abstract void initDatas();

	/**
	 * Returns the layout resource id that onCreate passes to setContentView.
	 */
	protected abstract int setLayout();

	// 不带参数的跳转
	protected void goTo(Context context, Class<? extends Activity> clazz) {
		// The given context only builds the intent; the new screen is still started from this
		// activity.
		Intent intent = new Intent(context, clazz);
		startActivity(intent);
	}

	// 默认this
	protected void goTo(Class<? extends Activity> clazz) {
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}

	// 带参数的跳转
	protected void goTo(Context context, Class<? extends Activity> clazz,
						Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		// The bundle's entries become the new screen's intent extras.
		intent.putExtras(bundle);
		startActivity(intent);
	}


	protected void goToForResult(Class<? extends Activity> clazz, int requestCode) {
		Intent intent = new Intent(this, clazz);
		// The result comes back to onActivityResult with this same requestCode.
		startActivityForResult(intent, requestCode);
	}

	protected void goToForResult(Class<? extends Activity> clazz, int requestCode, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/***
	 * 设置标题
	 * ***/
	protected void setTabTitleText(int resId) {
		mTabTitle.setText(resId);
	}

	protected void setTabTitleText(String resId) {
		mTabTitle.setText(resId);
	}

	/***
	 * 设置返回按键的可见性
	 * ***/
	protected void setTabBackVisible(boolean VisibleStatus) {
		// GONE, rather than INVISIBLE, frees the button's space, so neighbouring title views may
		// shift.
		if(VisibleStatus){
			mIvBack.setVisibility(View.VISIBLE);
		}else{
			mIvBack.setVisibility(View.GONE);
		}
	}
	/***设置标题栏背景颜色**/
	protected void setTabBackGround() {
		// Always white, taken from the color resource. No other background can be chosen through
		// this method.
		mRelativeLayoutTab.setBackgroundColor(getResources().getColor(R.color.white));
	}

	/**
	 *
	 * @param value    设置preview
	 */

	protected void setTabPreviewTxt(String value)

	{
		mTxtPreview.setText(value);
	}


	/**
	 * When status is false the view is only hidden. Its text stays as it was.
	 */
	protected void setTabPreviewTxt(String value,boolean status){
		if (status){
			mTxtPreview.setText(value);
			mTxtPreview.setVisibility(View.VISIBLE);
		}else{
			mTxtPreview.setVisibility(View.GONE);
		};

	}
	protected void setTabPreviewTxt(int resId){
		mTxtPreview.setText(resId);

	}

	/**
	 * Changes only visibility; the current text is kept.
	 */
	protected void setTabPreviewTxtVisible(boolean flag){
		if (flag){
			mTxtPreview.setVisibility(View.VISIBLE);
		}else{
			mTxtPreview.setVisibility(View.GONE);
		};
	}

	/**
	 * Same result as the two-argument setTabPreviewTxt, only setting visibility before text.
	 */
	protected void setTabPreviewTxtVisible(String value,boolean status){
		if (status){
			mTxtPreview.setVisibility(View.VISIBLE);
			mTxtPreview.setText(value);
		}else{
			mTxtPreview.setVisibility(View.GONE);
		};
	}
    /***
	 *  设置标题右边按钮图片
	 * ***/
	protected void setTabRightImageResource(int resId) {
		// Changes only the image; visibility is left as it is.
		mTabRightImage.setImageResource(resId);
	}


	/***
	 * 设置标题右边按钮图片的可见性
	 * ***/
	protected void setTabRightImageIsVisible(boolean flag) {
		if(flag){
			mTabRightImage.setVisibility(View.VISIBLE);
		}else{
			mTabRightImage.setVisibility(View.GONE);
		}
	}

	/**
	 * The image is set even when hiding, so a later call to setTabRightImageIsVisible(true) shows
	 * the new image.
	 */
	protected void setTabImageResAndIsVisible(int res,boolean flag){
		mTabRightImage.setImageResource(res);
		if(flag){
			mTabRightImage.setVisibility(View.VISIBLE);
		}else{
			mTabRightImage.setVisibility(View.GONE);
		}
	}
	@Override
	public void finish() {
		super.finish();
	}



	// 基础点击事件的监听调用方法。
	@Override
	public void onClick(View v) {
		// Only the back button is handled here. The preview text and right image also report to
		// this method, so a subclass handles them by overriding it and calling super to keep back
		// navigation.
		switch (v.getId()) {
		// 返回按钮。
		case R.id.alltitle_backTo:
			finish();
			break;


		default:
			break;
		}
	}


	/**设置输入框最多只能输入8位，不能以0或者点开头
	 * @param editText*/
	protected void setNoZero(final EditText editText) {
		// The watcher applies two rules. In onTextChanged, text that is exactly "0" or "." is
		// cleared with a toast; "10" passes. In afterTextChanged, text longer than 8 characters
		// loses its last character. Because setText runs the watcher again, pasting "1234567890"
		// trims one character per pass: to "123456789", then to "12345678".
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				String text = editText.getText().toString();
				// The check covers only a one-character text, so it blocks a leading 0 or dot only
				// as it is typed first. Clearing re-enters the watcher with empty text, which
				// passes both checks.
				if(text.length() == 1 && (text.equals("0")||text.equals("."))){
					ToastUtils.setCenter(AbsBaseActivity.this, "预算价格应大于0");
					editText.getText().clear();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 8) {
					ToastUtils.showDialogToast(AbsBaseActivity.this,"超出限制金额");
					editText.setText(s.toString().substring(0,
							s.toString().length() - 1));
					// setText puts the cursor back at the start, so it is moved to the end to keep
					// typing natural.
					editText.setSelection(editText.getText().length());
				}

			}
		});
	}


	/**
	 * Has one constant. setPopWindow stores its ordinal in from.
	 */
	public enum Location {
		BOTTOM
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void setPopWindow(int layout) {
		// from is set to BOTTOM just above, so every check below takes the BOTTOM branch. The
		// popup is full width and wraps its height, uses the bottom fade animation, and is shown
		// centred at the bottom of the decor view.
		from = Location.BOTTOM.ordinal();
		popview= getLayoutInflater().inflate(layout, null);
		if (Location.BOTTOM.ordinal() == from) {
			needPhotopop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}else{
			needPhotopop = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
		}
		if (Location.BOTTOM.ordinal() == from) {

			needPhotopop.setAnimationStyle(R.style.AnimationBottomFade); // 设置弹出动画

		}
		// 0xffffffff is opaque white, so the popup's content sits on a white background.
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		needPhotopop.setBackgroundDrawable(dw); // 设置背景
		if (Location.BOTTOM.ordinal() == from) {
			needPhotopop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		// Dims the whole activity window to half alpha while the popup is up. The dismiss listener
		// set next restores it.
		backgroundAlpha(0.5f);

		// 监听popwindow消失，恢复背景透明度。
		needPhotopop.setOnDismissListener(new popupDismissListener());

		// Returning false lets every touch carry on to the content's own handling.
		popview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return false;
			}
		});

	}
	/**
	 * Same as setPopWindow, with size and offset overrides. A width or height of 0 keeps the
	 * default (full width, wrap-content height); any other value is a size in pixels. For example,
	 * width 0 and height 600 gives a full-width popup 600 px tall. x and y shift it from
	 * bottom-centre.
	 */
	public void setPopWindow(int layout,int width,int height,int x,int y) {
		from = Location.BOTTOM.ordinal();
		popview= getLayoutInflater().inflate(layout, null);
		if (Location.BOTTOM.ordinal() == from) {
			needPhotopop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}else{
			needPhotopop = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
		}
		if (Location.BOTTOM.ordinal() == from) {

			needPhotopop.setAnimationStyle(R.style.AnimationBottomFade); // 设置弹出动画

		}
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		needPhotopop.setBackgroundDrawable(dw); // 设置背景
		if (width!=0){
			needPhotopop.setWidth(width);
		}
		if (height!=0){
			needPhotopop.setHeight(height);
		}
		if (Location.BOTTOM.ordinal() == from) {
			needPhotopop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, y);
		}
		backgroundAlpha(0.5f);

		// 监听popwindow消失，恢复背景透明度。
		needPhotopop.setOnDismissListener(new popupDismissListener());

		popview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return false;
			}
		});

	}
	/**
	 * A popup must have been created first. Dismissing it fires its dismiss listener, which resets
	 * the window alpha.
	 */
	protected void dispopwindow() {
		needPhotopop.dismiss();
	}

	/**
	 * Builds a popup with an explicit width and height, centred with offsets x and y. flag
	 * controls both whether outside touches reach it and whether it takes focus. The window is
	 * dimmed before the popup is shown.
	 */
	public void setCenterPopWin(int layout, int width, int height, int x, int y, boolean flag){
		popview = LayoutInflater.from(this).inflate(layout, null);
		needPhotopop=new PopupWindow();
		///分辨率
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		needPhotopop.setHeight(height);
		needPhotopop.setWidth(width);
		needPhotopop.setContentView(popview);
		// 0x000000 has an alpha of zero, so this background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		needPhotopop.setBackgroundDrawable(cd);
		needPhotopop.setOutsideTouchable(flag);
		needPhotopop.setTouchable(true);
		needPhotopop.setFocusable(flag);
		backgroundAlpha(0.5f);
		needPhotopop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, x, y);
		// 监听popwindow消失，恢复背景透明度。
		needPhotopop.setOnDismissListener(new popupDismissListener());
	}


	/**
	 * Sets the alpha of the activity's own window, where 1.0 is opaque. The popup is a separate
	 * window, so it is not faded.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;// 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Used by every popup helper. It keeps the dim at 0.5 while Global.popWinShow is set, which
	 * lets one popup hand over to another without flicker. Otherwise it restores full opacity.
	 */
	class popupDismissListener implements PopupWindow.OnDismissListener{
		@Override
		public void onDismiss() {
			if(Global.popWinShow){
				backgroundAlpha(0.5f);
			}else{
				backgroundAlpha(1.0f);
			}
		}
	}
	/**
	 * Always restores full opacity, whatever Global.popWinShow holds.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener{
		@Override
		public void onDismiss() {
			backgroundAlpha(1.0f);
		}
	}

	/***压缩图片 most*/
	protected Bitmap ratio(String imgPath, float pixelW, float pixelH) {
		// The first decode reads only the dimensions. The sample size then comes from the longer
		// side. For a 4000x3000 image with pixelW 1000, the width is the larger side and over
		// 1000, so size is 4 and the result is about 1000x750. A portrait 3000x4000 with pixelH
		// 1280 gives 4000/1280 = 3.125, truncated to 3.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;// 只读边,不读内容
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(imgPath, opts);
		opts.inJustDecodeBounds = false;
		int w = opts.outWidth;
		int h = opts.outHeight;
		int size = 1;
		if (w >= h && w > pixelW) {// 如果宽度大的话根据宽度固定大小缩放
			size = (int) (opts.outWidth / pixelW);
		} else if (w < h && h > pixelH) {// 如果高度高的话根据高度固定大小缩放
			size = (int) (opts.outHeight / pixelH);
		}

		// Keeps inSampleSize at least 1 even if the division yields 0 or less.
		if (size <= 0) {
			size = 1;
		}

		opts.inSampleSize = size;// 设置缩放比例
		// The second decode reads the pixels at the reduced scale. BitmapFactory.decodeFile
		// returns null when the file can't be decoded.
		return BitmapFactory.decodeFile(imgPath, opts);
	}

	protected Bitmap decodeFile(Uri uri) {
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(getContentResolver().openInputStream(
					uri), null, o);

			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 2560;// 已经压缩大小
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp < REQUIRED_SIZE || height_tmp < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// The stream is opened a second time because the bounds pass has already read through
			// the first one.
			return BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri), null, o2);
		} catch (FileNotFoundException e) {
		}
		// Reached only when the URI can't be opened, in which case the method returns null.
		return null;
	}

	protected Bitmap decodeFile(Context context, Uri uri) {
		// Decodes at full resolution with no sampling. It returns null when the URI can't be
		// opened.
		Bitmap bitmap = null;
		try {
			// Get bitmap through image uri.
			bitmap = BitmapFactory.decodeStream(context.getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Some view must hold focus, since its window token is read from getCurrentFocus.
	 */
	protected void closeInputView() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void openInputView() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard when hidden and hides it when shown, so this method
		// is not a one-way open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	//小b密码登录回调
	private class LoginPasswordCallBack implements FSSCallbackListener<Object> {

		@Override
		public void onSuccess(Object body) {
			// The response is a JSON envelope with result, message and body fields. The loading
			// toast is dismissed first so it goes away whatever the outcome. A JSONException is
			// only printed.
			String str = body.toString();
			ToastUtils.dismissLoadingToast();
            JSONObject data =null;
			try {
				LogUtils.MyAllLogE("//密码登录小b平台response:"+str);
				data = new JSONObject(str);
				String result = data.optString(Global.RESULT);
				String message = data.optString(Global.MESSAGE);
				LogUtils.MyAllLogE("///密码登录：result："+result+"message:"+message);
				// On success the body is mapped into LoginReturn and each non-null field is copied
				// into ShareUtils. Any other result only shows the server message, and only when
				// that message is non-empty.
				if (result.equals(Global.SUCCESS)) {
					//解析内容
					LoginReturn lr = new Gson().fromJson(data.optString("body")
							.toString(), LoginReturn.class);

					if (lr.getPhonenumber()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.PHONENUMBER, lr.getPhonenumber());//手机号
					}
					if (lr.getUserId()!=null) {
						ShareUtils.setString(AbsBaseActivity.this, Global.USER_ID,
								lr.getUserId());  //用户id
					}
					if (lr.getIsRealname()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.ISREALNAME, lr.getIsRealname());//是否实名制
					}
					if (lr.getHasPassword()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.HASPASSWORD, lr.getHasPassword());//是否存在密码
					}
					if (lr.getAccess_token()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.ACCESS_TOKEN, lr.getAccess_token());//token
					}
					if (lr.getValidperiod()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.VALIDPERIOD, lr.getValidperiod());
					}
					if (lr.getAcount()!=null) {
						ShareUtils.setString(AbsBaseActivity.this, Global.ACOUNT,
								lr.getAcount());
					}
					if (lr.getHxPassword()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.HXPASSWORD, lr.getHxPassword());
					}
					if (lr.getFullName()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.FULLNAME, lr.getFullName());
					}
					if (lr.getEMail()!=null) {
						ShareUtils.setString(AbsBaseActivity.this, Global.EMAIL,
								lr.getEMail());
					}
					if (lr.getIdCardPicture()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.IDCARDPICTURE, lr.getIdCardPicture());
					}
					if (lr.getIdNumber()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.IDNUMBER, lr.getIdNumber());
					}
					if (lr.getIsHighGrade()!=null) {
						ShareUtils.setString(AbsBaseActivity.this,
								Global.ISHIGHGRADE, lr.getIsHighGrade());
					}
					// The default address is saved only when both location and full address are
					// present. The address id is saved alongside them.
					if(lr.getDefaultUsersAddress()!=null){
						if(lr.getDefaultUsersAddress().getLocation()!=null&&lr.getDefaultUsersAddress().getFullAddress()!=null){
							ShareUtils.setString(AbsBaseActivity.this,"location_default",lr.getDefaultUsersAddress().getLocation());
							ShareUtils.setString(AbsBaseActivity.this,"fulladdress_default",lr.getDefaultUsersAddress().getFullAddress());
							ShareUtils.setString(AbsBaseActivity.this,"address_id_default",lr.getDefaultUsersAddress().getAddressId());
						}
					}
					// A missing WeChat-binding flag is written as "0", so a value left by an
					// earlier login is overwritten, not kept. The department flag below works the
					// same way.
					if(lr.getIsBindWechatAccount()!=null) {
						ShareUtils.setString(AbsBaseActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, lr.getIsBindWechatAccount());
					}else {
						ShareUtils.setString(AbsBaseActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, "0");
					}

					if(lr.getIsDepartmentConsumer()!=null){
						ShareUtils.setString(AbsBaseActivity.this, Global.IsDepartmentConsumer,lr.getIsDepartmentConsumer());
					}else {
						ShareUtils.setString(AbsBaseActivity.this, Global.IsDepartmentConsumer,"0");
					}
					if (lr.getIsMemberCode()!=null){
						ShareUtils.setString(AbsBaseActivity.this,Global.ISMEMBERCODE,lr.getIsMemberCode());
					}
					// The screen finishes after opening MainActivity, so Back does not return
					// here.
					Intent intent = new Intent(AbsBaseActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				} else {
					if(message!=null&&!message.equals("")){
					ToastUtils.set(AbsBaseActivity.this, message);
					}
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(String errorCode) {
			ToastUtils.dismissLoadingToast();

		}
	}

	//小b验证码登录回调
	private class LoginCodeCallBack implements FSSCallbackListener<Object> {
		@Override
		public void onSuccess(Object t) {
			// The account and MD5 password from loginLittleCode are saved before the response is
			// parsed, so they are stored even when login fails. Parsing compares against the
			// literal keys "result" and "success". Unlike the password callback, it also stores
			// the head portrait.
			String str = t.toString();
			LogUtils.MyAllLogE("// 小b平台的验证码登录："+str);
			//保存账号和MD5后的密码
			ShareUtils.setString(AbsBaseActivity.this, "bbAcount", mPhone);
			ShareUtils.setString(AbsBaseActivity.this, "bbPassword", mPasswordMd5);
			ToastUtils.dismissLoadingToast();
			JSONObject data =null;
			try {
				data = new JSONObject(str);
			} catch (JSONException e) {

				e.printStackTrace();
				return;
			}
			String result = data.optString("result");
			String message =data.optString("message");
			LogUtils.MyAllLogE("///验证码登录：result："+result+"message:"+message);

			if (result.equals("success")) {
				String body = data.optString("body");
				LoginReturn lr = new Gson().fromJson(body,
						LoginReturn.class);
				String access_token = lr.getAccess_token();
				String userId = lr.getUserId();
				if (lr.getPhonenumber() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.PHONENUMBER, lr.getPhonenumber());
				}
				if (userId != null) {
					ShareUtils
							.setString(AbsBaseActivity.this, Global.USER_ID, userId);
				}
				if (lr.getIsRealname() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.ISREALNAME, lr.getIsRealname());
				}
				if (access_token != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.ACCESS_TOKEN, access_token);
				}
				if (lr.getAcount() != null) {
					ShareUtils.setString(AbsBaseActivity.this, Global.ACOUNT,
							lr.getAcount());
				}
				if (lr.getEMail() != null) {
					ShareUtils.setString(AbsBaseActivity.this, Global.EMAIL,
							lr.getEMail());
				}
				if (lr.getFullName() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.FULLNAME, lr.getFullName());
				}
				if (lr.getHasPassword() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.HASPASSWORD, lr.getHasPassword());
				}
				if (lr.getHxPassword() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.HXPASSWORD, lr.getHxPassword());
				}
				if (lr.getIdCardPicture() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.IDCARDPICTURE, lr.getIdCardPicture());
				}
				if (lr.getIdNumber() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.IDNUMBER, lr.getIdNumber());
				}
				if (lr.getValidperiod() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.VALIDPERIOD, lr.getValidperiod());
				}
				if (lr.getIsHighGrade() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.ISHIGHGRADE, lr.getIsHighGrade());
				}
				if (lr.getHeadPortrait() != null) {
					ShareUtils.setString(AbsBaseActivity.this,
							Global.HEADPORTRAIT, lr.getHeadPortrait());
				}
				if(lr.getIsBindWechatAccount()!=null) {
					ShareUtils.setString(AbsBaseActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, lr.getIsBindWechatAccount());
				}else {
					ShareUtils.setString(AbsBaseActivity.this, Global.IS_BIND_WECHAT_ACCOUNT, "0");
				}

				if (lr.getIsMemberCode()!=null){
					ShareUtils.setString(AbsBaseActivity.this,Global.ISMEMBERCODE,lr.getIsMemberCode());
				}
				if(lr.getIsDepartmentConsumer()!=null){
					ShareUtils.setString(AbsBaseActivity.this, Global.IsDepartmentConsumer,lr.getIsDepartmentConsumer());
				}else {
					ShareUtils.setString(AbsBaseActivity.this, Global.IsDepartmentConsumer,"0");
				}
				if(lr.getDefaultUsersAddress()!=null){
					if(lr.getDefaultUsersAddress().getLocation()!=null&&lr.getDefaultUsersAddress().getFullAddress()!=null){
					ShareUtils.setString(AbsBaseActivity.this,"location_default",lr.getDefaultUsersAddress().getLocation());
					ShareUtils.setString(AbsBaseActivity.this,"fulladdress_default",lr.getDefaultUsersAddress().getFullAddress());
					ShareUtils.setString(AbsBaseActivity.this,"address_id_default",lr.getDefaultUsersAddress().getAddressId());
					}
				}
				Intent i = new Intent(AbsBaseActivity.this, MainActivity.class);
				startActivity(i); 
				finish();
			} else {
				if(message!=null&&!message.equals("")){
				ToastUtils.set(AbsBaseActivity.this, message);
				}
			}
		}

		@Override
		public void onFailure(String errorString) {
			ToastUtils.dismissLoadingToast();
		}

	}
	//小b平台登录的手机号和密码
	private String mPhone;
	/**
	 * Written by loginLittleCode and read by LoginCodeCallBack when a response arrives.
	 */
	private String mPasswordMd5;

	/**
	 * 验证码登录 小b平台的
	 * @param phoneNumber
	 * @param password
	 */
	public void loginLittleCode(String phoneNumber, String password) {

		//进行MD5加密。
		String passwordMd5 = Encrypt.getMD5(password);
		LogUtils.MyAllLogE("小b////phone:"+phoneNumber);
		mPhone=phoneNumber;//手机号
		mPasswordMd5=passwordMd5;
		// The loading toast and request parameters are prepared only when the network is open and
		// the app's version name can be read. With no network, a network-error dialog is shown
		// instead.
		if (NetUtils.isOpenNetwork(this)) {
			String version = null;
			//获取版本名称。
			try {
				PackageManager manager = this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
				version = info.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (version!=null) {

				ToastUtils.showLoadingToast(this);

				//验证码登录
				OkHttpUtils instance = OkHttpUtils.getInstance(this);
				Map<String, String> params = new HashMap<String, String>();
				params.put("phonenumber", phoneNumber);
				params.put("version", version);
				params.put(Global.CODE, password);

			}
		}else {
			ToastUtils.showDialogToast(this,R.string.net_error);
		}
	}
    //验证码登录请求Token
	public void smsLoginCode(String phone,String code){
		// The username parameter is a LogParams object serialized to JSON and URL-encoded, with
		// login type SMS. The code is sent both inside it and as the password parameter.
		// SmsLoginCallBack handles the reply.
		ToastUtils.showLoadingToast(this);

		//验证码
		LogParams params = new LogParams();
		params.setLoginType("SMS");
		params.setUsername(phone);
		params.setPassword(code);

		Gson gson = new Gson();
		String jsonString = gson.toJson(params);
		jsonString= URLEncoder.encode(jsonString);
		String url = "https://api.service.example/itsd/oauth/token?grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&username="+jsonString+"&password="+code;
		Okhttp3Utils.getInstance(this).post(url,new SmsLoginCallBack());

	}
	private class SmsLoginCallBack implements FSSCallbackListener{

		@Override
		public void onSuccess(Object body) {
			// An empty body stops here, after the loading toast is dismissed. Any empty token
			// field is skipped, so a previously stored value stays.
			ToastUtils.dismissLoadingToast();
			String str = body.toString();
			LogUtils.MyAllLogE("AbsBaseActivity。。验证码登录获取 token等 onSuccess");
			if (TextUtils.isEmpty(str)){
				return;
			}
			SupplyToken bossToken = FastJsonUtils.jsonToClass(str, SupplyToken.class);
			String access_token = bossToken.getAccess_token();
			String token_type = bossToken.getToken_type();
			String refresh_token = bossToken.getRefresh_token();
			String expires_in = bossToken.getExpires_in();
			String scope = bossToken.getScope();
			/**
			 * 保存到本地
			 */
			if (!TextUtils.isEmpty(access_token)){
				// The token is stored twice: raw under ACCESS_TOKEN_ONLY, and with a prefix under
				// ACCESS_TOKEN. For example, "abc" becomes "Bearer abc".
				ShareUtils.setString(mContext, Global.ACCESS_TOKEN_ONLY,access_token);
				ShareUtils.setString(mContext, Global.ACCESS_TOKEN,"Bearer "+access_token);
			}
			if (!TextUtils.isEmpty(token_type)){
				ShareUtils.setString(mContext, Global.TOKEN_TYPE,token_type);
			}
			if (!TextUtils.isEmpty(refresh_token)){
				ShareUtils.setString(mContext, Global.REFRESH_TOKEN,refresh_token);
			}
			if (!TextUtils.isEmpty(expires_in)){
				ShareUtils.setString(mContext, Global.EXPIRES_IN,expires_in);
			}
			if (!TextUtils.isEmpty(scope)){
				ShareUtils.setString(mContext, Global.SCOPE,scope);
			}
			/**获取 user 的信息*/
			toLoginGetInforAbs();
		}

		@Override
		public void onFailure(String errorCode) {
			// A failure here is only logged; the user sees no message.
			ToastUtils.dismissLoadingToast();

			LogUtils.MyAllLogE("AbsBaseActivity。。验证码登录获取token报错"+errorCode);
		}
	}

    /**密码登录
     * @phone 手机号
     * @password 密码
     * **/
    public void setHttpUserLogin(String phone , String password) {

        // Same token request as smsLoginCode, but with login type PASSWORD and the password
        // URL-encoded as its own parameter. UserTokenCallBack handles the reply.
        ToastUtils.showLoadingToast(this);
		LogParams params = new LogParams();
		params.setLoginType("PASSWORD");
		params.setPassword(password);
		params.setUsername(phone);
		Gson gson = new Gson();
		String jsonString = gson.toJson(params);
		jsonString= URLEncoder.encode(jsonString);
        String url = "https://api.service.example/itsd/oauth/token?grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&password="+URLEncoder.encode(password)+"&username="+jsonString;
        Okhttp3Utils.getInstance(this).post(url,new UserTokenCallBack());
    }

	private class UserTokenCallBack implements FSSCallbackListener{
        @Override
        public void onSuccess(Object body) {
			// Stores the token fields exactly as SmsLoginCallBack does, then moves on to the
			// user-info request.
			ToastUtils.dismissLoadingToast();
            String str = body.toString();
			LogUtils.MyAllLogE("AbsBaseActivity。。登录 onSuccess");
            if (TextUtils.isEmpty(str)){
                return;
            }
            SupplyToken bossToken = FastJsonUtils.jsonToClass(str, SupplyToken.class);
            String access_token = bossToken.getAccess_token();
            String token_type = bossToken.getToken_type();
            String refresh_token = bossToken.getRefresh_token();
            String expires_in = bossToken.getExpires_in();
            String scope = bossToken.getScope();

            /**
             * 保存到本地
             */
			if (!TextUtils.isEmpty(access_token)){
				ShareUtils.setString(mContext, Global.ACCESS_TOKEN_ONLY,access_token);
				ShareUtils.setString(mContext, Global.ACCESS_TOKEN,"Bearer "+access_token);
			}
			if (!TextUtils.isEmpty(token_type)){
				ShareUtils.setString(mContext, Global.TOKEN_TYPE,token_type);
			}
			if (!TextUtils.isEmpty(refresh_token)){
				ShareUtils.setString(mContext, Global.REFRESH_TOKEN,refresh_token);
			}
			if (!TextUtils.isEmpty(expires_in)){
				ShareUtils.setString(mContext, Global.EXPIRES_IN,expires_in);
			}
			if (!TextUtils.isEmpty(scope)){
				ShareUtils.setString(mContext, Global.SCOPE,scope);
			}
            toLoginGetInforAbs();

        }

        @Override
        public void onFailure(String errorCode) {
			ToastUtils.dismissLoadingToast();
			// Unlike the SMS flow, a failure shows the error code to the user in a dialog.
			ToastUtils.showDialogToast(mContext,errorCode);
            LogUtils.MyAllLogE("AbsBaseActivity。。获取token报错"+errorCode);
        }
    }
	/**
	 * Second step of both login flows. It is called by the token callbacks after they have saved
	 * the token, and GetDataCallback handles its reply.
	 */
	public void toLoginGetInforAbs() {
		LogUtils.MyAllLogE("去登录");
		/**
		 * 获取当前登录用户的信息
		 */
		ToastUtils.showLoadingToast(this);
		//网络对象
		OkHttpUtils instance = OkHttpUtils.getInstance(mContext);
		//调用网络的get方法
		instance.get("https://api.service.example/itsd/userBase/currentUser",new GetDataCallback(),true);
	}
	private class GetDataCallback implements FSSCallbackListener<Object>{

        @Override
		public void onSuccess(Object body) {

			//获取到的用户的信息
            ToastUtils.dismissLoadingToast();
			// The response is a BossBase envelope. If it does not report success, the method
			// returns without navigating. Otherwise its data string is saved whole under USERINFOR
			// and parsed into LoginNewBean, and each non-empty field is stored on its own.
			String str = body.toString();
			LogUtils.MyAllLogE("获取登录的信息str:"+str);
			//如果成功  获取user的信息
			BossBase responseBody = FastJsonUtils.jsonToClass(str, BossBase.class);
			if(responseBody.isSuccess()){
				//获取到的数据
				String data = responseBody.getData();
				LoginNewBean loginBean = FastJsonUtils.jsonToClass(data, LoginNewBean.class);
				String id =loginBean.getId();
				String phonenumber = loginBean.getUiMobile();
				String unionid = loginBean.getUiWechatUnionId();
				String uiName = loginBean.getUiName();
				String uiEnterpriseId = loginBean.getUiEnterpriseId();
				String uiEnterpriseCode = loginBean.getUiEnterpriseCode();
				String uiEnterpriseName = loginBean.getUiEnterpriseName();

				if (!TextUtils.isEmpty(data)){
					ShareUtils.setString(mContext,Global.USERINFOR,data);
				}

				if (!TextUtils.isEmpty(id)){
					ShareUtils.setString(mContext, Global.USER_ID,id);
				}
				if (!TextUtils.isEmpty(phonenumber)){
					ShareUtils.setString(mContext, Global.PHONENUMBER,phonenumber);
				}
				if (!TextUtils.isEmpty(unionid)){
					ShareUtils.setString(mContext, "unionid",unionid);
				}
				if (!TextUtils.isEmpty(uiName)){
					ShareUtils.setString(mContext, "uiName",uiName);
				}
				if (!TextUtils.isEmpty(uiEnterpriseId)){
					ShareUtils.setString(mContext, "uiEnterpriseId",uiEnterpriseId);
				}
				if (!TextUtils.isEmpty(uiEnterpriseCode)){
					ShareUtils.setString(mContext, "uiEnterpriseCode",uiEnterpriseCode);
				}
				if (!TextUtils.isEmpty(uiEnterpriseName)){
					ShareUtils.setString(mContext, "uiEnterpriseName",uiEnterpriseName);
				}
			}else{
				return;
			}
			// The global login flag is set only after the profile has been saved. The screen then
			// opens MainActivity and finishes.
			Global.FLAGLOGIN = true;
			Intent intent = new Intent(AbsBaseActivity.this, MainActivity.class);
			startActivity(intent);
			finish();

		}
		@Override
		public void onFailure(String errorCode) {
            ToastUtils.dismissLoadingToast();
			LogUtils.MyAllLogE("获取登录的信息 onFailure....string:"+errorCode);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each ACTION_DOWN, if the focused view is an EditText and the touch lands outside it,
		// the keyboard is hidden. The event is always passed on afterwards, so normal touch
		// handling still runs.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v
						.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			// The EditText's window position is compared against the event's coordinates. An
			// EditText at (100,400) sized 500x120 covers x from 100 to 600 and y from 400 to 520.
			// A touch at (300,450) keeps the keyboard; one at (300,700) hides it. The comparisons
			// are strict, so the exact border counts as outside.
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	private void hideSoftInput(IBinder token) {
		// A null token means there is no window to hide the keyboard from, so nothing is done.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 动态权限
	 */

	private final String TAG="MPermissions";
	/**
	 * Starts at 153, but each requestPermission call overwrites it. Only results for the latest
	 * request code reach the hooks.
	 */
	private int REQUEST_CODE_PERMISSION=153;
	/**请求必须的权限 。
	 * @param permission
	 */
	public void requestPermission(String[] permission,int REQUEST_CODE_PEMISSION){
		this.REQUEST_CODE_PERMISSION=REQUEST_CODE_PEMISSION;
		// When everything is already granted, permissionSuccess runs at once, inside this call.
		// Otherwise only the missing permissions are requested.
		if (checkPermissions(permission)){
			//用户已经同意该权限
			LogUtils.MyAllLogE(".请求的权限.................................requestPermission"+permission.toString());
			permissionSuccess(REQUEST_CODE_PERMISSION);
		}else{
			LogUtils.MyAllLogE(".请求的权限...............................ELSEELSEELSE");
			List<String> needPermissions= getDeniedPermissions(permission);
			ActivityCompat.requestPermissions(this,needPermissions.toArray(new String[needPermissions.size()]),REQUEST_CODE_PERMISSION);
		}
	}

	/**
	 * 检测是否所有的权限都已经授权
	 *
	 * @param permission
	 * @return
	 */
	private boolean checkPermissions(String[] permission) {
		for (String mPermission : permission){
			if (ContextCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 获取权限中需要申请权限的列表
	 *
	 * @param permissions
	 * @return
	 */
	private List<String> getDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissonList = new ArrayList<String>();
		for (String perm : permissions) {
			// A permission is listed when it isn't granted, or when the system says a rationale
			// should be shown.
			if (ContextCompat.checkSelfPermission(this,perm) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this,perm)) {
			needRequestPermissonList.add(perm);
			}
		}
		return needRequestPermissonList;

	}
	/**
	 * 系统请求权限回调
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LogUtils.MyAllLogE("受到了。。。。。onRequestPermissionsResult。。。");

		// Results for any other request code are ignored. An empty grantResults array counts as
		// all granted.
		if (requestCode == REQUEST_CODE_PERMISSION) {
			if (verifyPermissions(grantResults)) {
				permissionSuccess(REQUEST_CODE_PERMISSION);
			} else {
                permissionFail(REQUEST_CODE_PERMISSION);
			}
		}
	}
	/**
	 * 确认所有的权限是否都已授权
	 *
	 * @param grantResults
	 * @return
	 */
	private boolean verifyPermissions(int[] grantResults) {
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	//提示用户手动打开权限
	private void startAppSettings() {
		// Opens this package's page in the system app settings, where the user can grant
		// permissions by hand.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}
		/**
		 * 获取权限成功
		 *
		 * @param requestCode 请求码(活动页面可根据不同的权限进行不同的操作)
		 */
	public void permissionSuccess(int requestCode){
		// Hook that subclasses override, telling requests apart by requestCode. The base version
		// only logs.
		LogUtils.MyAllLogE("获取权限成功="+requestCode);

    }
	/**
	 * 获取权限失败
	 *
	 * @param requestCode
	 */
	public void permissionFail(int requestCode) {
		// The base version tells the user in a dialog to enable the permission in Settings.
		LogUtils.MyAllLogE("获取权限失败="+requestCode);
		ToastUtils.showDialogToast(mContext,"请求权限失败，请在设置里开启权限");
	}

	protected void initPopPhoto(View view){
		//使用系统相机当中去。
		setPopWindow(R.layout.popwindow_photo);
		TextView camera = (TextView) popview.findViewById(R.id.pop_photo_goalbum);
		TextView album = (TextView) popview.findViewById(R.id.pop_photo_takep);
		TextView cacel = (TextView) popview.findViewById(R.id.pop_photo_cacel);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dispopwindow();
				requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
			}
		});
		album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dispopwindow();
				requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
			}
		});
		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dispopwindow();
			}
		});

	}
	/*显示提示框*/
	public  void tipsDialog(Context context, String str){
		// The content view is set after show(), so the dialog's own layout, put in place when it
		// is first shown, does not replace it. The window is then pinned to the top, 100 px down.
		View popview = LayoutInflater.from(context).inflate( R.layout.tips_popwindow, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		TextView content = (TextView) popview.findViewById(R.id.content);
		content.setText(str);
		Dialog  emialDialogs = builder.create();
		emialDialogs.show();
		//绑定提示布局
		Window  email_dialog_window = emialDialogs.getWindow();
		email_dialog_window.setContentView(popview);
		//获取Dialog的window窗口的属性
		WindowManager.LayoutParams lp=email_dialog_window.getAttributes();
		//将属性设置给窗体
		email_dialog_window.setGravity(Gravity.TOP);
		lp.y =100;//设置距离顶部的高度。
		email_dialog_window.setAttributes(lp);
	}
}
