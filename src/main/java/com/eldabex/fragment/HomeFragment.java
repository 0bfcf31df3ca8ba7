/*
 * Shows the home screen: it posts an ad request (fun=AD, OBJECT_TYPE=1), turns each returned ad
 * into a page of a ViewPager with a matching dot indicator, and rotates those pages every 4
 * seconds. Tap handlers open other screens, show a not-yet-open toast, or confirm a phone call.
 * The page listener and the timer task both write currentItem, and the Handler reads it to move
 * the pager. The timer's executor is created in onStart and shut down in onStop, so the two calls
 * must come in pairs.
 */
package com.eldabex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.act.IWantEngineerActivity;
import com.eldabex.act.SZHomeActivity;
import com.eldabex.act.Sell0Activity;
import com.eldabex.act.SeriesFix0Activity;
import com.eldabex.act.WebViewActivity;
import com.eldabex.adapter.HomeADViewPagerAdapter;
import com.eldabex.beans.ADBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.BaseFragment;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.widget.CustomAlertDlg;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**首页*/
@SuppressLint("HandlerLeak")
public class HomeFragment extends BaseFragment{
	
	/**
	 * One inflated page per ad, in the order the server returned them; it is handed to the pager
	 * adapter, and its size sets how many dots are built.
	 */
	private List<View> adViews;
	/**
	 * Holds one indicator per page at the same index as that page; it stays empty until ads
	 * arrive, and the timer task relies on that to skip rotation.
	 */
	private List<ImageView> dots = new ArrayList<ImageView>();
	
	@ViewInject(R.id.home_ad_dots_layout)
	LinearLayout home_ad_dots_layout;
	
	private DisplayImageOptions options;
	private ScheduledExecutorService scheduledExecutorService;
	private ImageView imageView;
	private ViewPager viewPager;
	// 当前轮播页
	private int currentItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built before the request is sent so the options already exist when the ad callback
		// starts loading images.
		options = ImageOptions.getPager();
		View rootView = inflater.inflate(R.layout.fragment_home, container,false);
		return rootView;
	}
	@ViewInject(R.id.home_fix_layout)
	private View home_fix_layout;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The ad request needs the root view to find the ViewPager, so it is sent once the view
		// exists.
		requestADs(view);
	}
	
	@OnClick(R.id.home_iwantengineer_layout)
	public void home_iwantengineer_layoutClick(View v){
		Intent intent = new Intent();
		intent.setClass(getActivity(), IWantEngineerActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.home_rent_layout)
	public void rentClick(View v){
		Toast.makeText(getActivity(), "尚未开放 尽请期待！", Toast.LENGTH_SHORT).show();
	}
	
	@OnClick(R.id.home_fix_layout)
	public void fixClick(View v){
		Intent intent = new Intent();
		intent.setClass(getActivity(), SeriesFix0Activity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.home_sell_layout)
	public void sellClick(View v){
		Intent intent = new Intent();
		intent.setClass(getActivity(), Sell0Activity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.home_phone_layout)
	public void home_phoneClick(View v){
		final CustomAlertDlg mCustomDlg = new CustomAlertDlg(getActivity(), 3);
		mCustomDlg.setBtnOKListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// When mayCall() is false this returns without calling or dismissing, so the
				// dialog stays open.
				if (!((BaseActivity) getActivity()).mayCall()) return;
				Uri uri = Uri.parse("tel:4000000000");
				Intent intent = new Intent();
				intent.setData(uri);
				intent.setAction(Intent.ACTION_CALL);
				getActivity().startActivity(intent);
				mCustomDlg.dismiss();
			}
			
		});
		mCustomDlg.setBtnCancelListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mCustomDlg.dismiss();
			}
			
		});
		mCustomDlg.show();
		mCustomDlg.setTitle("呼叫4000000000");
		mCustomDlg.getTextView().setText("呼叫4000000000");
	}

	private void requestADs(View view){
		adViews = new ArrayList<View>();
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "AD");
		params.addBodyParameter("OBJECT_TYPE", "1");
		// TypeToken keeps the generic List<ADBean> type so the response can be parsed into that
		// list; onSuccess casts the result back to it.
		Type type = new TypeToken<List<ADBean>>(){}.getType(); 
		// The cast requires the host activity to be an SZHomeActivity; any other host throws
		// ClassCastException here.
		UtilHttp.post((SZHomeActivity)getActivity(), ConstantUrl.commonUrl, params, type, new NetCallback(){
			@Override
			public void onSuccess(Object data) {
				if (getActivity() == null) return; // the home was left before the ads came
				final List<ADBean> beans = (List<ADBean>) data;
				int adCounts = beans.size();
				// 广告条
				for (int i = 0; i < adCounts; i++) {
					final ADBean adBean = beans.get(i);
					View itemView = View.inflate(getActivity(),
							R.layout.layout_home_ad_item, null);
					ImageView imageView = (ImageView) itemView.findViewById(R.id.home_ad_item_iv);
					// An ad image is loaded only when it has a URL; backslashes become slashes, so
					// "a\b.jpg" is requested as "a/b.jpg".
					if(!NormalUtils.isEmpty(adBean.getImageUrl())){
						((BaseActivity)getActivity()).imageLoader.displayImage(adBean.getImageUrl().replace("\\", "/"), imageView, options);
					}
					itemView.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View view) {
							// An ad without a link URL ignores taps.
							if(!NormalUtils.isEmpty(adBean.getUrl())){
								Intent intent = new Intent();
								intent.putExtra(CommonUtil.WEB_URL, adBean.getUrl());
								intent.putExtra(CommonUtil.WEB_TITLE, adBean.getTitle());
								intent.setClass(getActivity(), WebViewActivity.class);
								startActivity(intent);
							}
						}
					});
					adViews.add(itemView);
				}
				// 圆点
				for (int i = 0; i < adViews.size(); i++) {
					imageView = new ImageView(getActivity());
					// Each dot is 10x10 pixels with 10 px on each side, so dot centres sit 30 px
					// apart.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
					layoutParams.setMargins(10, 0, 10, 0);
					imageView.setLayoutParams(layoutParams);
					dots.add(imageView);
					// The first dot starts focused because the pager opens on page 0.
					if (i == 0) {
						dots.get(i).setBackgroundResource(R.drawable.dot_focused);
					} else {
						dots.get(i).setBackgroundResource(R.drawable.dot_normal);
					}
					home_ad_dots_layout.addView(dots.get(i));
				}
				viewPager.setAdapter(new HomeADViewPagerAdapter(adViews));
				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							// Remembers the last highlighted dot, starting at 0 to match. For a
							// move from 0 to 2, dot 2 is focused, dot 0 is cleared, and this
							// becomes 2.
							private int oldPositon = 0;
							@Override
							public void onPageSelected(int position) {
								// Keeping currentItem in step lets the timer continue from the
								// page the user swiped to, rather than jumping back.
								currentItem = position;
								dots.get(position).setBackgroundResource(R.drawable.dot_focused);
								dots.get(oldPositon).setBackgroundResource(R.drawable.dot_normal);
								oldPositon = position;
							}
							@Override
							public void onPageScrolled(int arg0, float arg1, int arg2) {}
							@Override
							public void onPageScrollStateChanged(int arg0) {}
				});
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Failure is only logged, so dots stays empty and every timer tick returns early.
				error.printStackTrace();
			}
			
		});
	}
	
	@Override
	public void onStart() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first advance comes 4 seconds after start, and later ones every 4 seconds, on the
		// executor's background thread.
		scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 4, 4, TimeUnit.SECONDS);
		super.onStart();
	}
	
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that created the Handler, so the pager is moved
			// there while the timer thread only computes the index.
			viewPager.setCurrentItem(currentItem);
		}
	};

	class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// 广告尚未加载时跳过本次轮播
			if (dots.isEmpty()) {
				return;
			}
			// The index wraps at the end. With 3 dots, 2 becomes 0.
			currentItem = (currentItem + 1) % dots.size();
			handler.obtainMessage().sendToTarget();
		}
	}
	
	@Override
	public void onStop() {
		// Shutdown stops further scheduled runs, and the next onStart builds a new executor.
		scheduledExecutorService.shutdown();
		super.onStop();
	}
}
