/*
 * Shows the launch screen and gates entry to MainActivity on a stored privacy-consent flag. If the
 * flag is set, onResume calls setGoActivity, which waits 500 ms, opens MainActivity and finishes.
 * If it is not set, a centred consent popup is built after the same delay, unless one is already
 * showing. Agree stores true and navigates at once; decline stores false and closes the screen.
 * Links in the popup text become clickable spans that fetch agreement content by code over HTTP,
 * and the callback opens AgreeActivity with the returned title and content.
 */
package com.elrevex.gcs.service.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrevex.gcs.service.Bean.AgreeBean;
import com.elrevex.gcs.service.Bean.SupplyBean;
import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.app.DigitalApp;
import com.elrevex.gcs.service.utils.CustomTagHandler;
import com.elrevex.gcs.service.utils.DensityUtil;
import com.elrevex.gcs.service.utils.LogUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.elrevex.gcs.service.utils.PrivacyUtil;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.UtilBeanToPreference;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.FastJsonUtils;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.valbevio.MainActivity;
import com.valbevio.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 起始页（欢迎页）
 */
public class SplashActivity extends AppCompatActivity {

    // 睡眠时间
    private final static int sleepTime = 500;
    /**
     * Null until initPrivacyPopWin first runs; onResume reads it to avoid building a second popup.
     */
    private PopupWindow privacyPopWin;
    /**
     * These three are filled by AgreeDataCallBack from the parsed AgreeBean before AgreeActivity
     * is opened.
     */
    private String pmiTitle;
    private String pmiContent;
    private String pmiShowType;
    /**
     * Assigned in initPrivacyPopWin before getClickableHtml reads its text colours, so that order
     * must hold.
     */
    private TextView tv_privacy_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to false, so a first launch or an earlier decline shows the consent popup.
        boolean firstPrivacy = PrivacyUtil.getBoolean(this, Global.ISPRIVACYFLAG, false);
        LogUtils.MyAllLogE("///起始页....obj:==l firstPrivacy：" + firstPrivacy);
        if (firstPrivacy) {
            setGoActivity();
        } else {
            // The Handler is created on the main thread, so the runnable runs there after the
            // delay, once the splash layout has had time to show.
            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // onResume runs each time the activity returns to the foreground, so this
                    // guard keeps a showing popup from being replaced by a new one.
                    if (privacyPopWin == null || !privacyPopWin.isShowing()) {
                        initPrivacyPopWin();
                    }
                }
            };
            handler.postDelayed(runnable, sleepTime);
        }
    }

    /**
     * The agreement code is sent as the code query parameter. The loading toast shown here is
     * dismissed in both the success and failure branches of AgreeDataCallBack.
     */
    private void getAgreeData(String codeValue) {
        OkHttpUtils okHttp = OkHttpUtils.getInstance(this);
        Map<String, Object> map = new HashMap<>();
        map.put("code", codeValue);
        String url = "https://portal.example/itsd/protocol/missive/info/detail/code";
        ToastUtils.showLoadingToast(this);
        okHttp.get(url, map, new AgreeDataCallBack(), true);
    }

    /**
     * 延迟初始化并导航到相应界面
     */
    public void setGoActivity() {
        // Waits the same 500 ms as the popup path, so both routes show the splash for at least
        // that long.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ShareUtils.getString(SplashActivity.this, Global.ACCESS_TOKEN, null);

                // 用户信息表中的数据
                UtilBeanToPreference.getBeanFromPreferences(SplashActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);

                // 界面跳转
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);

                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return here.
                SplashActivity.this.finish();
            }
        };
        handler.postDelayed(runnable, sleepTime);
    }

    private void initPrivacyPopWin() {
        // Inflated with no parent because the view becomes the popup's content, not part of the
        // activity layout.
        View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.popwin_privacy, null);
        privacyPopWin = new PopupWindow();
        tv_privacy_content = view.findViewById(R.id.tv_privacy_content);
        TextView tv_sure = view.findViewById(R.id.tv_privacy_sure);
        TextView tv_no = view.findViewById(R.id.tv_privacy_no);
        // 隐私政策弹窗中 “服务协议” 和 “隐私政策” 的网址
        LogUtils.MyAllLogE("GlobalURL.SPLASH_PRIVACY" + "https://portal.example/register/privacy_kh.html");
        LogUtils.MyAllLogE("GlobalURL.REGISTER_PROTOCAL" + "https://portal.example/register/kh_zy_register.html");
        // The a hrefs only decide which agreement code is requested, because setLinkClickable
        // replaces every URLSpan with a click handler.
        String ul_content = "<font color=\"#111111\">请您务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供服务，我们需要收集您的麦克风、相机权限均不会默认开启，只有经过您明确授权才会在为实现功能或服务时使用。您可以在“个人中心”中查看、变更、删除您的个人信息。<br>您可阅读</font><font color=\"#0076ff\"><a href=\\https://portal.example/register/kh_zy_register.html><u>《服务协议》</u></a></font><font color=\"#111111\">和</font><font color=\"#0076ff\"><a href=\\https://portal.example/register/privacy_kh.html><u>《隐私政策》</u></a></font><font color=\"#111111\">了解详细信息。如您同意，请点击“同意”开始接受我们的服务。</font>";

        CharSequence clickableHtml = getClickableHtml(ul_content);
        // Without LinkMovementMethod, touches on the text never reach ClickableSpan.onClick.
        tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_privacy_content.setText(clickableHtml);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing true makes the next onResume skip the popup. Dismissing first fires
                // PopupDismissListener, which restores window opacity before navigation.
                PrivacyUtil.setBoolean(SplashActivity.this, true, Global.ISPRIVACYFLAG);
                privacyPopWin.dismiss();
                setGoActivityFast();
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing false brings the popup back on the next launch; finish closes the app
                // screen without navigating.
                PrivacyUtil.setBoolean(SplashActivity.this, false, Global.ISPRIVACYFLAG);
                finish();
            }
        });

        // 设置弹窗宽高：宽度为屏幕宽度的75% ， 高度根据 内容要求 而定
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: on a 1080-pixel-wide screen this gives 810.0, cast to 810 pixels below. The
        // height is fixed at 360 dp and does not use the screen height.
        double windowWidth = 0.75 * dm.widthPixels;
        int windowHeigth = dm.heightPixels;


        // 设置弹窗窗口宽高
        int privacyViewHeight = DensityUtil.dip2px(this, 360);
        privacyPopWin.setWidth((int) windowWidth);
        privacyPopWin.setHeight(privacyViewHeight);
        privacyPopWin.setContentView(view);
        privacyPopWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        privacyPopWin.setOutsideTouchable(false);//点击窗口之外的地方，窗口不消失
        privacyPopWin.setTouchable(true);
        // Dims the activity window to half opacity while the popup is up; the dismiss listener
        // sets it back to 1.
        backgroundAlpha(0.5f);
        // Centred on screen with no offset; the popup's own view is passed as the anchor for the
        // window token.
        privacyPopWin.showAtLocation(view, Gravity.CENTER, 0, 0);

        //设置popupWindow关闭监听，当popuWindow关闭，恢复背景透明度
        privacyPopWin.setOnDismissListener(new SplashActivity.PopupDismissListener());

    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The attributes must be set on the window again for the changed alpha to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 立即导航到主界面
     */
    public void setGoActivityFast() {
        // Skips the 500 ms delay used by setGoActivity because the user has just agreed.
        LogUtils.MyAllLogE("//SplashActivity 。。。。click 为null");
        setGoMainOrLogin();
    }

    /**
     * Opens MainActivity and finishes this activity, so the splash leaves the back stack.
     */
    public void setGoMainOrLogin() {
        // 界面跳转
        Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent1);
        SplashActivity.this.finish();
    }

    private CharSequence getClickableHtml(String html) {
        // CustomTagHandler receives the content view's current text colours, so tv_privacy_content
        // must already be assigned.
        Spanned spannedHtml = Html.fromHtml(html, null,
                new CustomTagHandler(this, tv_privacy_content.getTextColors()));
        // Copied into a mutable builder so that the URLSpans can be swapped for ClickableSpans.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Collects every URLSpan over the whole text; HTML with no links comes back with only the
        // parsed formatting.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan urlSpan : urls) {
            setLinkClickable(clickableHtmlBuilder, urlSpan);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // Range and flags are read before the span is removed, so the replacement covers exactly
        // the same characters with the same behaviour.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = urlSpan.getURL();
                LogUtils.MyAllLogE("url:" + url);
                // Routed by URL substring: a link containing privacy_kh requests PRIVACY_POLICY,
                // and any other link requests REGISTRATION_PROTOCOL. The URL itself is never
                // opened.
                if (url.contains("privacy_kh")) {
                    getAgreeData("PRIVACY_POLICY");
                }else {
                    getAgreeData("REGISTRATION_PROTOCOL");
                }
            }

            public void updateDrawState(TextPaint ds) {// 去除超链接的下划线
                ds.setUnderlineText(false);
            }
        };
        // Removing the URLSpan stops its default click behaviour from opening the link alongside
        // the new handler.
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * 在Activity之间跳转,携带数据
     */
    protected void goTo(Class<? extends Activity> cls, Bundle bundle) {
        // Starts from the application context, which belongs to no task, so FLAG_ACTIVITY_NEW_TASK
        // must be set or startActivity throws.
        Intent intent = new Intent(DigitalApp.context, cls);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DigitalApp.context.startActivity(intent);
    }

    /**
     * 在Activity之间跳转,携带数据
     */
    protected void goTo(Context context, Class<? extends Activity> cls, Bundle bundle) {
        // The given context only sets the intent's target; the launch goes through this activity's
        // own startActivity.
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Parses the response in two stages: the outer SupplyBean supplies a success flag and a data
     * string, and that string is parsed again as AgreeBean. When success is false or AgreeBean is
     * null, only the loading toast is dismissed.
     */
    private class AgreeDataCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object obj) {
            ToastUtils.dismissLoadingToast();
            String httpResp = obj.toString();
            LogUtils.MyAllLogE("协议动态获取数据：" + httpResp);
            SupplyBean supplyBean = FastJsonUtils.jsonToClass(httpResp, SupplyBean.class);
            boolean isSuccess = supplyBean.isSuccess();
            String data = supplyBean.getData();
            String msg = supplyBean.getMsg();
            if (isSuccess == true) {
                AgreeBean agreeBean = FastJsonUtils.jsonToClass(data, AgreeBean.class);
                if (agreeBean != null) {
                    pmiShowType = agreeBean.getPmiShowType();
                    pmiContent = agreeBean.getPmiContent();
                    pmiTitle = agreeBean.getPmiTitle();
                    Bundle args = new Bundle();
                    args.putString("pmiContent", pmiContent);
                    args.putString("pmiTitle", pmiTitle);
                    // AgreeActivity receives pmiContent and pmiTitle under exactly these keys.
                    goTo(AgreeActivity.class, args);
                }
            }
        }

        @Override
        public void onFailure(String error) {
            ToastUtils.dismissLoadingToast();
            // Shows the error string from the HTTP layer to the user as it is.
            Toast.makeText(SplashActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered on the consent popup, so any dismissal, including the one on agree, restores full
     * window opacity.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //在dismiss中恢复透明度
            backgroundAlpha(1f);
        }
    }

}
