/*
 * Only forwards its constructors; the full-height measuring inside a ScrollView comes from
 * ListViewInScrollView.onMeasure.
 */
package com.eldabex.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvetia.frame.widget.ListViewInScrollView;

/**放在 ScrollView 里的 ListView，高度为全部内容的高度*/
public class ScrollListView extends ListViewInScrollView {

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
