package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the old SmartRefreshLayout: a plain layout around its content, no refresh gesture. */
public class SmartRefreshLayout extends FrameLayout {

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
