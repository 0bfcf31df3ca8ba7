/*
 * Lists device series with a tick per row and returns the tapped series to the calling Activity
 * with result code 203 under "selected_series". isSelected, keyed by position, drives each row's
 * tick in getView and is rewritten by the click listener so only the tapped row is true. The "其他"
 * row instead opens MulFixActivity and then clears its own tick, so on return nothing is ticked
 * and the row can be tapped again.
 */
package com.eldabex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevio.R;
import com.eldabex.act.MulFixActivity;
import com.eldabex.beans.MyDeviceSeriesBean;

import java.util.HashMap;
import java.util.List;

public class FixSeriesInfoListAdapter extends BaseAdapter {

	private List<MyDeviceSeriesBean> data;
	private MyDeviceSeriesBean selectedSeriesBean;

	/**
	 * Shared by every instance because it is static, and a new adapter replaces it. getView
	 * unboxes each entry, so each shown position needs a flag.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	private Activity context;
	private LayoutInflater layoutInflater;

	@SuppressLint("UseSparseArrays")
	public FixSeriesInfoListAdapter(Activity context,
			List<MyDeviceSeriesBean> mdata) {
		this.context = context;
		this.data = mdata;
		layoutInflater = LayoutInflater.from(context);

		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		for (int i = 0; i < data.size(); i++) {
			isSelected.put(i, false);
		}
	}

	/**
	 * Only positions from (N - 1) * 20 up are reset; for N = 4 and a 70-item list, that is 60 to
	 * 69.
	 */
	public void RefreshData(int N, List<MyDeviceSeriesBean> mdata) {
		this.data = mdata;
		for (int i = (N - 1) * 20; i < data.size(); i++) {
			isSelected.put(i, false);
		}
	}

	@Override
	public int getCount() {

		return data.size();// 返回数组的长度
	}

	@Override
	public Object getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			// 获得ViewHolder对象
			holder = new ViewHolder();

			// 导入布局并赋值给convertview
			convertView = layoutInflater.inflate(
					R.layout.layout_text_duigou_item, null);
			holder.text_duigou_textview = (TextView) convertView
					.findViewById(R.id.text_duigou_textview);
			holder.text_duigou_duigou = (ImageView) convertView
					.findViewById(R.id.text_duigou_duigou);
			// 为view设置标签
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}

		MyDeviceSeriesBean c = data.get(position);
		holder.text_duigou_textview.setText(c.getSeriesName());
		if (!isSelected.get(position)) {
			holder.text_duigou_duigou.setVisibility(View.GONE);
		} else {
			holder.text_duigou_duigou.setVisibility(View.VISIBLE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// A tap on the row already ticked returns at once; the "其他" row has its tick
				// cleared after opening MulFixActivity, so it passes this check again.
				if (!isSelected.get(position)) {
					// Unticks every other row so at most one stays ticked.
					for (int i = 0; i < data.size(); i++) {
						if (i != position) {
							isSelected.put(i, false);
						} else {
							isSelected.put(i, true);
						}
					}
					FixSeriesInfoListAdapter.this.notifyDataSetChanged();

					selectedSeriesBean = data.get(position);

					if ("其他".equals(getSelectedFixSeries().getSeriesName())) {
						Intent intent = new Intent();
						intent.setClass(context, MulFixActivity.class);
						context.startActivity(intent);
						// Clears the tick just set for "其他", and the redraw below hides it, since
						// this Activity stays open behind MulFixActivity.
						isSelected.put(position, false);
						FixSeriesInfoListAdapter.this.notifyDataSetChanged();
					} else {
						Intent intent = new Intent();
						intent.putExtra("selected_series",
								getSelectedFixSeries());
						context.setResult(
								203,
								intent);
						context.finish();
					}

				} else {
					return;
				}

			}
		});
		return convertView;
	}

	public MyDeviceSeriesBean getSelectedFixSeries() {
		return selectedSeriesBean;
	}

	public static final class ViewHolder {
		public TextView text_duigou_textview;
		public ImageView text_duigou_duigou;
	}

}
