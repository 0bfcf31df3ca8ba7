/*
 * A test page that shows three pages in a ViewPager, one per COLORS entry. Each page is a TextView
 * with centred white text naming its 1-based page number. The list of pages goes to
 * HomeADViewPagerAdapter. The test_viewpager field is filled by the xUtils injection inside
 * BaseActivity.setContentView, so it can only be used after that call.
 */
package com.eldabex.test;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.adapter.HomeADViewPagerAdapter;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** 测试 ViewPager 翻页样式 */
public class TestPagerStyleActivity extends BaseActivity {
	/**
	 * Colours are ARGB with full alpha in the top byte. The page count follows the array length,
	 * so adding an entry adds a page.
	 */
	private static final int[] COLORS = { 0xFF1E6FD9, 0xFF43A047, 0xFFFB8C00 };

	@ViewInject(R.id.test_viewpager)
	private ViewPager test_viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_pager_style);
		TitleUtil.initTitle(this, "翻页样式");
		List<View> pages = new ArrayList<View>();
		for (int i = 0; i < COLORS.length; i++) {
			TextView page = new TextView(this);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(COLORS[i]);
			page.setTextColor(Color.WHITE);
			page.setText("第" + (i + 1) + "页");
			pages.add(page);
		}
		// Using test_viewpager before setContentView above would throw a NullPointerException,
		// because injection has not filled the field yet.
		test_viewpager.setAdapter(new HomeADViewPagerAdapter(pages));
	}
}
