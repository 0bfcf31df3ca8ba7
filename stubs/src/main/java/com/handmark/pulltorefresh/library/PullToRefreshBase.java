/*
 * The subclass builds the refreshable view once in the constructor and it fills the layout;
 * setRefreshing reads the mode, listener and refreshing flag that the plain setters store.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshBase: a layout holding the refreshable view, no pull gesture.
 * setRefreshing() fires the listener: onPullUpToRefresh in Mode.PULL_FROM_END, else onPullDownToRefresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * This stub has only three modes; the library also has DISABLED and MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private OnRefreshListener2<T> mOnRefreshListener2;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	public final void setRefreshing() {
		if (mRefreshing) {
			return;
		}
		mRefreshing = true;
		if (mOnRefreshListener2 == null) {
			return;
		}
		if (mMode == Mode.PULL_FROM_END) {
			mOnRefreshListener2.onPullUpToRefresh(this);
		} else {
			mOnRefreshListener2.onPullDownToRefresh(this);
		}
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
	}
}
