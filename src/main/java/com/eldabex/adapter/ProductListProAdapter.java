/*
 * Shows service products as rows with an image, service name and current price, and opens
 * ProductDetailProActivity when a row is tapped. The host BaseActivity's imageLoader fetches each
 * picture with options made once in the constructor, and the tapped bean is passed on under
 * "service_pro_bean".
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
import com.eldabex.act.ProductDetailProActivity;
import com.eldabex.beans.ServiceProBean;
import com.eldabex.util.ImageOptions;
import com.fenvetia.frame.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ProductListProAdapter extends BaseAdapter {

	private BaseActivity context;
	private List<ServiceProBean> data;
	private DisplayImageOptions listOptions;

	public ProductListProAdapter(BaseActivity context,
			List<ServiceProBean> data) {
		this.context = context;
		this.data = data;
		// One options object, built from the default square drawable, serves every row.
		listOptions = ImageOptions.getList(R.drawable.img_default_square);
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

		// View lookups happen once per inflated row and are kept in the holder stored as the row's
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.productlist_list_item, null);

			holder.productlist_adapter_iv = (ImageView) convertView
					.findViewById(R.id.productlist_adapter_iv);
			holder.productlist_adapter_tv = (TextView) convertView
					.findViewById(R.id.productlist_adapter_tv);
			holder.productlist_adapter_price_tv = (TextView) convertView
					.findViewById(R.id.productlist_adapter_price_tv);

			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}

		// Backslash separators in the path are swapped for forward slashes, so "p\s1.jpg" loads as
		// "p/s1.jpg".
		context.imageLoader.displayImage(data.get(position).getPicPathS()
				.replace("\\", "/"), holder.productlist_adapter_iv, listOptions);

		holder.productlist_adapter_tv
				.setText(data.get(position).getServiceName());

		holder.productlist_adapter_price_tv.setText(data.get(position)
				.getCurrentPrice());

		// Replaced on each bind because convertView may be a recycled row that last showed another
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The cast requires ServiceProBean to be Serializable; otherwise it throws.
				intent.putExtra("service_pro_bean", (Serializable) data.get(position));
				intent.setClass(context, ProductDetailProActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public static final class ViewHolder {
		public ImageView productlist_adapter_iv;
		public TextView productlist_adapter_tv;
		public TextView productlist_adapter_price_tv;
	}

}
