/*
 * Base for the product grids: each cell shows an image, name and price taken from the bean through
 * three abstract getters. A tap starts the detail activity given to the constructor, with the
 * tapped bean put in the Intent under the given extra key. Images load through the host
 * BaseActivity's imageLoader, and T must be Serializable so the bean fits putExtra.
 */
package com.eldabex.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.util.ImageOptions;
import com.fenvetia.frame.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 相关产品的格子：图片、名称、价格，点击打开详情（子类给出各自产品的字段和详情页）
 */
public abstract class ProductGridAdapter<T extends Serializable> extends BaseAdapter {

	private BaseActivity context;
	private List<T> data;
	private DisplayImageOptions gridOptions;
	private Class<?> detail;
	private String extra;

	protected ProductGridAdapter(BaseActivity context, List<T> data, Class<?> detail, String extra) {
		this.context = context;
		this.data = data;
		this.detail = detail;
		this.extra = extra;
		gridOptions = ImageOptions.getGrid(R.drawable.img_default_square);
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

	/**
	 * position is final because the click listener created below captures it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.productgrid_item, parent, false);
			holder.productgrid_item_iv = (ImageView) convertView.findViewById(R.id.productgrid_item_iv);
			holder.productgrid_item_tv = (TextView) convertView.findViewById(R.id.productgrid_item_tv);
			holder.productgrid_item_price_tv = (TextView) convertView.findViewById(R.id.productgrid_item_price_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T bean = data.get(position);
		// picture must not return null, since replace is called on its result; backslashes become
		// forward slashes.
		context.imageLoader.displayImage(picture(bean).replace("\\", "/"), holder.productgrid_item_iv, gridOptions);
		holder.productgrid_item_tv.setText(name(bean));
		holder.productgrid_item_price_tv.setText(price(bean));
		// A new listener is set on every bind, replacing the one a recycled cell carried from its
		// old position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra(extra, data.get(position));
				intent.setClass(context, detail);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Subclass hooks, one per cell field: image path, name text and price text.
	 */
	protected abstract String picture(T bean);

	protected abstract String name(T bean);

	protected abstract String price(T bean);

	public static final class ViewHolder {
		public ImageView productgrid_item_iv;
		public TextView productgrid_item_tv;
		public TextView productgrid_item_price_tv;
	}
}
