/*
 * Feeds a list view with the selected repair products, one row per bean, showing brand image,
 * names, price and a count. The adapter keeps the caller's list itself, so the plus, minus and
 * remove buttons change that same list, and getData hands it back with those changes. The
 * clickable flag decides whether those buttons are shown and whether their taps do anything. Every
 * change made by a button is followed by notifyDataSetChanged, so getView rebinds all rows from
 * the updated list.
 */
package com.eldabex.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.beans.Fix0SelectedFixProBean;
import com.eldabex.util.ImageOptions;
import com.fenvetia.frame.BaseActivity;

import java.util.List;

/**
 * Rows are inflated with a null parent, which would otherwise raise this lint warning; the root
 * layout params of the row layout are then not applied against the list.
 */
@SuppressLint("InflateParams")
public class SelectedFixProListAdapter extends BaseAdapter {

	/**
	 * Typed as BaseActivity rather than a plain context because getView uses its imageLoader field
	 * to load brand images.
	 */
	private BaseActivity context;
	private LayoutInflater layoutInflater;
	private DisplayImageOptions listOptions;
	private List<Fix0SelectedFixProBean> data;
	/**
	 * Starts false, so rows hide their buttons and ignore taps until setClickable(true) is called.
	 */
	private boolean clickable;
	
	public SelectedFixProListAdapter(BaseActivity context, List<Fix0SelectedFixProBean> data) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.data = data;
		listOptions = ImageOptions.getList();
	}
	
	@Override
	public int getCount() {
		// The list must not be null; its size is the row count, and removals shrink it at once.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when a row above is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are recycled: a new view is inflated and its child views looked up once, then the
		// holder stored as the tag is reused on later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.fix0_selectedfixpro, null);
			holder.fix0_selected_brand_name = (TextView) convertView.findViewById(R.id.fix0_selected_brand_name);
			holder.fix0_selected_brand_iv = (ImageView) convertView.findViewById(R.id.fix0_selected_brand_iv);
			holder.fix0_selected_category_name = (TextView) convertView.findViewById(R.id.fix0_selected_category_name);
			holder.fix0_selected_series_name = (TextView) convertView.findViewById(R.id.fix0_selected_series_name);
			holder.fix0_selected_product_name = (TextView) convertView.findViewById(R.id.fix0_selected_product_name);
			holder.fix0_selected_price = (TextView) convertView.findViewById(R.id.fix0_selected_price);
			holder.fix0_reduce = (ImageView) convertView.findViewById(R.id.fix0_reduce);
			holder.fix0_num = (TextView) convertView.findViewById(R.id.fix0_num);
			holder.fix0_plus = (ImageView) convertView.findViewById(R.id.fix0_plus);
			holder.fix0_selected_remove = (TextView) convertView.findViewById(R.id.fix0_selected_remove);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		context.imageLoader.displayImage(data.get(position).getBrandSpic(), holder.fix0_selected_brand_iv, listOptions);
		holder.fix0_selected_category_name.setText(data.get(position).getCategoryName());
		holder.fix0_selected_series_name.setText(data.get(position).getSeriesName());
		holder.fix0_selected_product_name.setText(data.get(position).getProductName());
		holder.fix0_selected_brand_name.setText(data.get(position).getBrand_name());
		holder.fix0_selected_price.setText(data.get(position).getPrice());
		// Appending "" turns the numeric count into text before it is shown.
		holder.fix0_num.setText(data.get(position).getNumber() + "");
		// Listeners are made anew on every bind so each one captures this row's current position,
		// not the one a recycled view had before. Plus has no upper limit, e.g. a count of 3
		// becomes 4.
		holder.fix0_plus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickable) {
					data.get(position).setNumber(data.get(position).getNumber() + 1);
					SelectedFixProListAdapter.this.notifyDataSetChanged();
				}
			}
		});
		holder.fix0_reduce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reduce only acts above 1, so the count never goes below 1 by this button: 2
				// becomes 1, and 1 stays 1.
				if (clickable && data.get(position).getNumber() > 1) {
					data.get(position).setNumber(data.get(position).getNumber() - 1);
					SelectedFixProListAdapter.this.notifyDataSetChanged();
				}
			}
		});
		// Visibility is set on both branches at every bind, since a recycled row would otherwise
		// keep the state of the item it showed before.
		if (clickable) {
			holder.fix0_selected_remove.setVisibility(View.VISIBLE);
			holder.fix0_plus.setVisibility(View.VISIBLE);
			holder.fix0_reduce.setVisibility(View.VISIBLE);
		} else {
			holder.fix0_selected_remove.setVisibility(View.GONE);
			holder.fix0_plus.setVisibility(View.GONE);
			holder.fix0_reduce.setVisibility(View.GONE);
		}
		
		holder.fix0_selected_remove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickable) {
					// Removing shifts each later item down by one index; the following refresh
					// rebinds the rows so their listeners capture the new positions.
					data.remove(position);
					SelectedFixProListAdapter.this.notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	public final static class ViewHolder {
		public TextView fix0_selected_brand_name;
		public ImageView fix0_selected_brand_iv;
		public TextView fix0_selected_category_name;
		public TextView fix0_selected_series_name;
		public TextView fix0_selected_product_name;
		public TextView fix0_selected_price;
		public ImageView fix0_reduce;
		public TextView fix0_num;
		public ImageView fix0_plus;
		public TextView fix0_selected_remove;
	}
	
	/**
	 * Returns the live list, including counts and removals made through the buttons, not a copy.
	 */
	public List<Fix0SelectedFixProBean> getData() {
		return data;
	}

	/**
	 * Does not refresh the list: taps see the new value at once, but the button visibility changes
	 * only at the next getView, so a refresh call is needed to show it.
	 */
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}
	
}
