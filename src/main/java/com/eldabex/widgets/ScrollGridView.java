/*
 * Lets a GridView inside a ScrollView lay out every row at full height instead of scrolling on its
 * own.
 */
package com.eldabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**放在 ScrollView 里的 GridView，高度为全部内容的高度*/
public class ScrollGridView extends GridView {

	public ScrollGridView(Context context) {
		super(context);
	}

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because a measure spec keeps its mode in the top two
		// bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
