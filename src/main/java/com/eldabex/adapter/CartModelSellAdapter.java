/*
 * Fills cart_list_item rows from a list of ServiceModelSellBean entries, showing for each the
 * picture, model name, sale price, quantity and service level name. The list passed in is held by
 * reference and only read, so edits made elsewhere show up once notifyDataSetChanged is called.
 * Images load through the owning BaseActivity's imageLoader using one set of square placeholder
 * options created in the constructor.
 */
package com.eldabex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.beans.ServiceModelSellBean;
import com.eldabex.util.ImageOptions;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NormalUtils;

import java.util.List;

/**
 * @file CartModelSellAdapter.java
 * @description 购物车型号商家产品适配器类
 */
public class CartModelSellAdapter extends BaseAdapter {


	private LayoutInflater layoutInflater;
	private List<ServiceModelSellBean> data;
	private BaseActivity context;
	private DisplayImageOptions options;
	
	public CartModelSellAdapter(BaseActivity context,List<ServiceModelSellBean> data) 
	{
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.data = data;
		// One options object serves every row instead of one per request.
		options = ImageOptions.getList(R.drawable.img_default_square);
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
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflation happens only when there is no view to recycle; afterwards the tagged
			// holder gives direct access to the five child views.
			convertView = layoutInflater.inflate(R.layout.cart_list_item, null);
			holder.productImage = (ImageView)convertView.findViewById(R.id.cartlist_pro_iv);
			holder.productName = (TextView)convertView.findViewById(R.id.cartlist_pro_name_tv);
			holder.productPrice = (TextView)convertView.findViewById(R.id.cartlist_pro_price_tv);
			holder.cartlist_pro_num_tv = (TextView)convertView.findViewById(R.id.cartlist_pro_num_tv);
			holder.cartlist_pro_type_tv = (TextView)convertView.findViewById(R.id.cartlist_pro_type_tv);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty picture path skips the load entirely; otherwise each backslash is rewritten as
		// a forward slash, as in img\m.png to img/m.png.
		if(!NormalUtils.isEmpty(data.get(position).getPicPathS()))
		{
			context.imageLoader.displayImage(data.get(position).getPicPathS().replace("\\", "/"), holder.productImage, options);
		}
		holder.productName.setText("名称："+data.get(position).getModelName());
		// When the service level carries a rate, the sale price is multiplied by that rate and by
		// the count; for example, "80", "2" and count 3 show 价格：480.0. A non-numeric price or rate
		// makes parseDouble throw NumberFormatException.
		if (!NormalUtils.isEmpty(data.get(position).getSlaTypeBean().getPriceRate())) {
			holder.productPrice.setText("价格："+
					Double.parseDouble(data.get(position).getSaleCurrentPrice()) 
					* Double.parseDouble(data.get(position).getSlaTypeBean().getPriceRate())
					* (data.get(position).getProduct_count()));
		} else {
			// With no rate, the sale price string appears unchanged and the count is not applied.
			holder.productPrice.setText("价格："+data.get(position).getSaleCurrentPrice());
		}
		holder.cartlist_pro_num_tv.setText("数量："+data.get(position).getProduct_count());
		// Every bean is expected to carry a service level bean, since it is read twice per row.
		holder.cartlist_pro_type_tv.setText("服务级别："+data.get(position).getSlaTypeBean().getTypeName());
		return convertView;
	}

	public static final class ViewHolder {
		public ImageView productImage;
		public TextView productName;
		public TextView productPrice;
		public TextView cartlist_pro_num_tv;
		public TextView cartlist_pro_type_tv;
	}

	
}
