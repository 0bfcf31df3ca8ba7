/*
 * Fills grid cells with a brand image and name from each bean, reusing inflated cells through a
 * ViewHolder kept in the view tag. The selected look is read from the bean on every bind, so a
 * changed isSelected shows once the cell is bound again.
 */
package com.eldabex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valbevio.R;
import com.eldabex.beans.BrandInfoItemBean;
import com.eldabex.util.ImageOptions;

import java.util.List;

/**
 * 一组产品品牌的格子：品牌图片和名称，选中的品牌加底色
 */
public class BrandInfoGridAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<BrandInfoItemBean> data;
	private DisplayImageOptions options;

	public BrandInfoGridAdapter(Activity context, List<BrandInfoItemBean> data) {
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
		options = ImageOptions.getGrid();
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
		// Ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.brandinfo_grid_item, parent, false);
			holder.brandinfo_grid_item_iv = (ImageView) convertView.findViewById(R.id.brandinfo_grid_item_iv);
			holder.brandinfo_grid_item_tv = (TextView) convertView.findViewById(R.id.brandinfo_grid_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BrandInfoItemBean bean = data.get(position);
		// Backslashes in the stored path become forward slashes before loading, so a\b.jpg is
		// requested as a/b.jpg.
		ImageLoader.getInstance().displayImage(bean.getBrandSpic().replace("\\", "/"), holder.brandinfo_grid_item_iv, options);
		holder.brandinfo_grid_item_tv.setText(bean.getBrandFname());
		// Both states set a colour, so a recycled cell never keeps the background of the brand it
		// showed before.
		convertView.setBackgroundColor(bean.isSelected() ? 0xFFBBDEFB : 0xFFFFFFFF);
		return convertView;
	}

	public static final class ViewHolder {
		public ImageView brandinfo_grid_item_iv;
		public TextView brandinfo_grid_item_tv;
	}
}
