/*
 * Configures a title bar inside an activity's own layout: it sets the title text, shows or hides
 * the back view and a right-hand text view, and attaches click handlers. The shorter initTitle
 * overloads fill in defaults and delegate to the four-argument form. Each method looks up
 * titlebar_text, titlebar_back and titlebar_text_right in the activity, so the layout must contain
 * them or the lookups return null and the calls throw.
 */
package com.eldabex.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valbevio.R;
import com.eldabex.act.MulFixActivity;
import com.eldabex.act.TecSupportGuzhangCommitActivity;
import com.fenvetia.frame.NormalUtils;

/**顶部标题栏 界面统一控制文件*/
public class TitleUtil {
	public static void initTitle(final Activity activity, String titleStr){
		// Defaults: the back view is shown and the right view is hidden.
		initTitle(activity, titleStr, true, false);
	}
	
	public static void initTitle(final Activity activity, String titleStr, boolean showBack){
		initTitle(activity, titleStr, showBack, false);
	}
	
	/**
	 * titlebar_text is cast to TextView, so that view must be a TextView.
	 */
	public static void initTitle(final Activity activity, String titleStr, boolean showBack, boolean showRight){
		((TextView)activity.findViewById(R.id.titlebar_text)).setText(titleStr);
		if(showBack){
			activity.findViewById(R.id.titlebar_back).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_back).setVisibility(View.GONE);
		}
		// The finish handler is attached even when the back view is hidden; a GONE view takes no
		// clicks, so the handler only acts once the view is shown.
		activity.findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		if(showRight){
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.GONE);
		}
		// Opens MulFixActivity with an explicit intent; this is set regardless of showRight, like
		// the back handler.
		activity.findViewById(R.id.titlebar_text_right).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(activity, MulFixActivity.class);
				activity.startActivity(intent);
			}
		});
	}
	
	/**
	 * Behaves exactly like the four-argument initTitle.
	 */
	public static void initTitleRightText(final Activity activity, String titleStr, boolean showBack, boolean showRight){
		((TextView)activity.findViewById(R.id.titlebar_text)).setText(titleStr);
		if(showBack){
			activity.findViewById(R.id.titlebar_back).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_back).setVisibility(View.GONE);
		}
		activity.findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		if(showRight){
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.GONE);
		}
		activity.findViewById(R.id.titlebar_text_right).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(activity, MulFixActivity.class);
				activity.startActivity(intent);
			}
		});
	}
	
	public static void initTitleRightText(final Activity activity, String titleStr, boolean showBack, boolean showRight, String rightStr, View.OnClickListener onclickListener){
		((TextView)activity.findViewById(R.id.titlebar_text)).setText(titleStr);
		if(showBack){
			activity.findViewById(R.id.titlebar_back).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_back).setVisibility(View.GONE);
		}
		activity.findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		if(showRight){
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.GONE);
		}
		// An empty rightStr leaves whatever text the layout or an earlier call put there; the view
		// must be a TextView when text is set.
		if(!NormalUtils.isEmpty(rightStr)){
			((TextView)activity.findViewById(R.id.titlebar_text_right)).setText(rightStr);
		}
		// The caller's listener replaces any earlier one; passing null leaves no click handler.
		activity.findViewById(R.id.titlebar_text_right).setOnClickListener(onclickListener);
	}
	
	/**故障申请 界面统一控制文件*/
	public static void initTitleGuzhang(final Activity activity, String titleStr, boolean showBack, boolean showRight){
		((TextView)activity.findViewById(R.id.titlebar_text)).setText(titleStr);
		if(showBack){
			activity.findViewById(R.id.titlebar_back).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_back).setVisibility(View.GONE);
		}
		activity.findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		// The fixed label is set only when the view is shown, so a hidden right view keeps its
		// previous text.
		if(showRight){
			((TextView)activity.findViewById(R.id.titlebar_text_right)).setText("提交申请");
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.VISIBLE);
		}else{
			activity.findViewById(R.id.titlebar_text_right).setVisibility(View.GONE);
		}
		// Opens TecSupportGuzhangCommitActivity instead of MulFixActivity.
		activity.findViewById(R.id.titlebar_text_right).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(activity, TecSupportGuzhangCommitActivity.class);
				activity.startActivity(intent);
			}
		});
	}
}
