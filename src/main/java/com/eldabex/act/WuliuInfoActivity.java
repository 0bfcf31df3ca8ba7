/*
 * Loads a list of timed text entries for one order and shows them in a list. The "express_type"
 * extra picks the request: "0" posts to the customer endpoint and "1" to the supply endpoint, with
 * different function names and parameter keys for the order id. Both responses are parsed into the
 * same bean list and given to an inner adapter that renders a time and a text per row using a
 * recycled view holder.
 */
package com.eldabex.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.WuliuInfoBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.widgets.ScrollListView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class WuliuInfoActivity extends BaseActivity {

	@ViewInject(R.id.order_see_listview)
	private ScrollListView order_see_listview;
	private String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wuliuinfo);
		TitleUtil.initTitle(this, "物流信息");
		// The request starts only when an intent is present; orderId may still be null if the
		// extra is missing.
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			requestData();
		}
	}
	
	private void requestData() {
		// Constant-first equals tolerates a missing extra; any value other than "0" or "1" sends
		// no request and the list stays empty.
		if ("0".equals(getIntent().getStringExtra("express_type"))) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "SELCEXPRESS");
			params.addBodyParameter("orders_id", orderId);
			params.addBodyParameter("express_type", "0");
			Type type = new TypeToken<List<WuliuInfoBean>>(){}.getType();
			UtilHttp.post(this, ConstantUrl.customerUrl, params, type, new NetCallback() {
				@Override
				public void onSuccess(Object result) {
					List<WuliuInfoBean> beans = (List<WuliuInfoBean>) result;
					// A fresh adapter is built from each response rather than updating an existing
					// one.
					FooterViewAdapter adapter = new FooterViewAdapter(WuliuInfoActivity.this, beans);
					order_see_listview.setAdapter(adapter);
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					
				}
			});
		} else if ("1".equals(getIntent().getStringExtra("express_type"))) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "CUSSELSEEXPRESS");
			params.addBodyParameter("orderid", orderId);
			Type type = new TypeToken<List<WuliuInfoBean>>(){}.getType();
			UtilHttp.post(this, ConstantUrl.supplyUrl, params, type, new NetCallback() {
				@Override
				public void onSuccess(Object result) {
					List<WuliuInfoBean> beans = (List<WuliuInfoBean>) result;
					FooterViewAdapter adapter = new FooterViewAdapter(WuliuInfoActivity.this, beans);
					order_see_listview.setAdapter(adapter);
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					
				}
			});
		}
	}
	
	
	/**
	 * Reads directly from the list it was given, so count and rows follow that list; item ids are
	 * simply positions.
	 */
	public class FooterViewAdapter extends BaseAdapter{
		private LayoutInflater layoutInflater;
		private List<WuliuInfoBean> data;

		public FooterViewAdapter(Context context, List<WuliuInfoBean> data){
			this.layoutInflater = LayoutInflater.from(context);			
			this.data = data;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row only when no recycled view is offered, storing its two TextViews in
			// the view's tag for reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.ordersee_item, null);
				holder.ordersee_item_time = (TextView) convertView.findViewById(R.id.ordersee_item_time);
				holder.ordersee_item_memo = (TextView) convertView.findViewById(R.id.ordersee_item_memo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The time goes in the first TextView and getContext's text in the memo TextView.
			holder.ordersee_item_time.setText(data.get(position).getTime());
			holder.ordersee_item_memo.setText(data.get(position).getContext());
			return convertView;
		}
		
	}
	
	/**
	 * Caches the two row TextViews so findViewById runs only once per inflated row.
	 */
	public final static class ViewHolder {
		public TextView ordersee_item_time;
		public TextView ordersee_item_memo;
	}
	
}
