/*
 * Shows product names as a single-choice list where a check mark marks the chosen row. The
 * constructor fills a position-to-selected map with false for every index, getView reads that map
 * to show or hide the mark, and a tap on an unmarked row makes it the only marked one. The tap
 * then either opens TecSupportGuzhangCommitActivity, when the name is "其他", or returns the product
 * to the calling activity with result code 203 and finishes it.
 */
package com.eldabex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevio.R;
import com.eldabex.act.TecSupportGuzhangCommitActivity;
import com.eldabex.beans.GuzhangProductBean;

import java.util.HashMap;
import java.util.List;

public class SeriesInfoListAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	private Activity context;
	private List<GuzhangProductBean> data;
	/**
	 * Static, so every instance shares one map and each new adapter's constructor replaces the
	 * state of any earlier one. Keys are row positions.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	/**
	 * Null until the first tap on an unmarked row; it is set before either branch runs.
	 */
	private GuzhangProductBean selectedSeriesBean;
	
	public SeriesInfoListAdapter(Activity context, List<GuzhangProductBean> data) {
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
		// 初始化数据
		isSelected = new HashMap<Integer, Boolean>();  
		// One false entry per position, so getView always finds a value to unbox; three items give
		// keys 0, 1 and 2.
		for (int i = 0; i < data.size(); i++) {
			isSelected.put(i, false);
		}
	}
	
	@Override
	public int getCount() {
		return data.size();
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.layout_text_duigou_item, null);
			holder.text_duigou_textview = (TextView) convertView.findViewById(R.id.text_duigou_textview);
			holder.text_duigou_duigou = (ImageView) convertView.findViewById(R.id.text_duigou_duigou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GuzhangProductBean bean = (GuzhangProductBean) data.get(position);
		holder.text_duigou_textview.setText(bean.getProductName());
		// Set on every bind because a recycled row may still show the previous item's mark.
		if ( !isSelected.get(position)) {
			holder.text_duigou_duigou.setVisibility(View.GONE);
		} else {
			holder.text_duigou_duigou.setVisibility(View.VISIBLE);
		}
		
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row that is already marked does nothing.
				boolean currentState = isSelected.get(position);
				if(!currentState){
					// Makes the choice exclusive: tapping row 2 of four leaves {0: false, 1:
					// false, 2: true, 3: false}.
					for ( int i = 0; i < data.size(); i++) {
						if (i != position) {
							isSelected.put(i, false);
						} else {
							isSelected.put(i, true);
						}
					}
					SeriesInfoListAdapter.this.notifyDataSetChanged();
					selectedSeriesBean = (GuzhangProductBean) data.get(position);
					if ("其他".equals(getSelectedSeries().getProductName())) {
						Intent intent=new Intent();
						intent.setClass(context, TecSupportGuzhangCommitActivity.class);
						context.startActivity(intent);
						// The mark is cleared again for this choice, so the row shows unmarked
						// once the user comes back, while the remembered bean stays set.
						isSelected.put(position, false);
						SeriesInfoListAdapter.this.notifyDataSetChanged();
					} else {
						Intent intent = new Intent();
						// The chosen bean goes back under the key "selected_series" with result
						// code 203, and the activity closes.
						intent.putExtra("selected_series", getSelectedSeries());
						context.setResult(203, intent);
						context.finish();
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's text and check mark views so they are looked up only at inflation.
	 */
	public final static class ViewHolder {
		public TextView text_duigou_textview;
		public ImageView text_duigou_duigou;
	}
	
	/**
	 * Returns the bean from the last tap on an unmarked row, or null if none happened.
	 */
	public GuzhangProductBean getSelectedSeries() {
		return selectedSeriesBean;
	}
}
