/*
 * Binds service level beans to text cells. It inflates only when no cell is recycled and looks up
 * the TextView again on each bind, since no holder is kept.
 */
package com.eldabex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbevio.R;
import com.eldabex.beans.SlaTypeBean;

import java.util.List;

/**
 * 服务级别的格子：级别名称，选中的级别蓝底白字
 */
public class ProductTypeListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<SlaTypeBean> data;

	public ProductTypeListAdapter(Activity context, List<SlaTypeBean> data) {
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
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
		// Ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.producttype_item, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.producttype_item_tv);
		textView.setText(data.get(position).getTypeName());
		boolean selected = data.get(position).isSelected();
		// Selected cells get a 0xFF1976D2 blue background with white text; the others get light
		// grey with that blue as text. Both branches set colours, so a reused cell is always
		// reset.
		textView.setBackgroundColor(selected ? 0xFF1976D2 : 0xFFE0E0E0);
		textView.setTextColor(selected ? 0xFFFFFFFF : 0xFF1976D2);
		return convertView;
	}
}
