/*
 * Runs a four-page first-launch guide inside MainActivity. show() first builds one page per guide
 * drawable and collects the four dot indicators and the ViewPager from the activity's layout. It
 * then wires an adapter and a page listener, so show() must run after the activity has set a
 * content view holding these ids. Only the last page shows the button; tapping it stores
 * isFirstLaunch as false, starts SZHomeActivity and finishes MainActivity.
 */
package com.eldabex.widgets;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevio.R;
import com.valbevio.MainActivity;
import com.eldabex.act.SZHomeActivity;
import com.fenvetia.frame.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class LeadView {

	private List<ImageView> dots;
	private TextView btnGuideView;
	private List<View> images;
	private ViewPager viewPager;
	private MainActivity mContext;

	public LeadView(MainActivity mContext) {
		super();
		this.mContext = mContext;
	}

	private void initView() {
		// The four drawables must match the four dot ids below, because onPageSelected indexes
		// dots by page position.
		final int[] imageIds = new int[] { R.drawable.guide01, R.drawable.guide02, R.drawable.guide03, R.drawable.guide04 };
		images = new ArrayList<View>();
		for (int i = 0; i < imageIds.length; i++) {
			View view = View.inflate(mContext, R.layout.guideview_item, null);
			view.setBackgroundResource(imageIds[i]);
			// Only the last page (index 3 of 4) reveals and wires the finish button.
			if (i == imageIds.length - 1) {
				btnGuideView = (TextView) view.findViewById(R.id.btnGuideView);
				btnGuideView.setVisibility(View.VISIBLE);
				btnGuideView.setOnClickListener(onClick);
			}
			images.add(view);
		}

		dots = new ArrayList<ImageView>();
		dots.add((ImageView) mContext.findViewById(R.id.dot_0));
		dots.add((ImageView) mContext.findViewById(R.id.dot_1));
		dots.add((ImageView) mContext.findViewById(R.id.dot_2));
		dots.add((ImageView) mContext.findViewById(R.id.dot_3));

		viewPager = (ViewPager) mContext.findViewById(R.id.viewPager);
	}

	private void initEvent() {
		viewPager.setAdapter(new ViewPagerAdapter());

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Starts at 0 because the pager opens on page 0, whose dot is the one to reset on the
			// first swipe.
			private int oldPositon = 0;

			public void onPageSelected(int position) {
				// Marks the new page's dot, clears the previous one, then remembers the new
				// position for the next swipe.
				dots.get(position).setImageResource(R.drawable.dot_selected);
				dots.get(oldPositon).setImageResource(R.drawable.dot_unselected);
				oldPositon = position;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Pages are prebuilt, so instantiateItem attaches the cached view and returns it as its own
	 * key, and isViewFromObject compares by identity.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		public int getCount() {
			return images.size();
		}

		public void finishUpdate(View arg0) {
		}

		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(images.get(position));
			return images.get(position);
		}

		/**
		 * Detaches the page from the pager; the view stays in images and is attached again when it
		 * comes back into range.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * No pager state is saved, so restoreState has nothing to read.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	private View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Only the finish button's id is handled; clicks from any other view do nothing.
			switch (v.getId()) {
			case R.id.btnGuideView:
				PreferencesUtils.putBoolean(mContext, "isFirstLaunch", false);
				Intent intent = new Intent(mContext, SZHomeActivity.class);
				mContext.startActivity(intent);
				mContext.finish();
				break;
			}
		}
	};

	public void show() {
		initView();
		initEvent();
	}

}
