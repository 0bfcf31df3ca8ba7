/*
 * A LinearLayout that inflates a horizontally scrolling strip set between a left button and a
 * right button. Callers fill the strip through addHView and empty it with removeAllHViews; both go
 * to the inner LinearLayout inside the scroll view. Each button press calls arrowScroll once in
 * its direction.
 */
package com.eldabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valbevio.R;

/**
 * 水平的滚动的控件
 * 
 */
public class HScrollView extends LinearLayout {

	private LinearLayout hscroll_scrollview_linelayout;

	/**
	 * The only constructor takes an AttributeSet, so instances come from layout XML or from
	 * callers that pass attributes.
	 */
	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		View layout = View.inflate(getContext(), R.layout.hscrollview_layout, null);
		// The inflated layout fills the parent's width and wraps its height.
		LayoutParams layoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(layout, layoutParam);
		hscroll_scrollview_linelayout = (LinearLayout) layout.findViewById(R.id.hscroll_scrollview_linelayout);
		View hscroll_left_btn = layout.findViewById(R.id.hscroll_left_btn);
		View hscroll_right_btn = layout.findViewById(R.id.hscroll_right_btn);
		
		hscroll_left_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The scroll view is looked up again on every click instead of being cached.
				HorizontalScrollView hscroll_scrollview = (HorizontalScrollView)findViewById(R.id.hscroll_scrollview);
				hscroll_scrollview.arrowScroll(View.FOCUS_LEFT);
			}
		});
		hscroll_right_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HorizontalScrollView hscroll_scrollview = (HorizontalScrollView)findViewById(R.id.hscroll_scrollview);
				hscroll_scrollview.arrowScroll(View.FOCUS_RIGHT);
			}
		});
	}
	
	public void addHView(View child) {
		// The inner layout is set in init only if the inflated layout has that id; without it,
		// added children are dropped.
		if (hscroll_scrollview_linelayout != null) {
			hscroll_scrollview_linelayout.addView(child);
		}
	}
	
	public void removeAllHViews() {
		if (hscroll_scrollview_linelayout != null) {
			hscroll_scrollview_linelayout.removeAllViews();
		}
	}

}
