/*
 * Shows a read-only view of one order. The order id, order number and product type come from the
 * launching Intent. The rest is fetched by three posts to the delivery endpoint (log, recipient
 * and invoice), plus a fourth post to the order endpoint for the repaired items when the product
 * type is 2. Each post has its own callback that fills only its own views, and none of them reads
 * another's result. The log list is shown through the inner adapter. The engineer entry is made
 * visible only for certain product type and status pairs, and it opens EngineerActivity with the
 * same order id.
 */
package com.eldabex.act;

import android.content.Context;
import android.content.Intent;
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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.OrderDetailBean;
import com.eldabex.beans.OrderInvoiceBean;
import com.eldabex.beans.OrderLinkerBean;
import com.eldabex.beans.OrderLogBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.widgets.ScrollListView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.widget.HotlinePhoneView;

import java.lang.reflect.Type;
import java.util.List;

public class OrderSeeActivity extends BaseActivity {

	@ViewInject(R.id.order_see_orderid)
	private TextView order_see_orderid;
	@ViewInject(R.id.order_see_link_person)
	private TextView order_see_link_person;
	@ViewInject(R.id.order_see_link_address)
	private TextView order_see_link_address;
	@ViewInject(R.id.order_see_link_phone)
	private HotlinePhoneView order_see_link_phone;
	@ViewInject(R.id.order_see_link_invoice)
	private TextView order_see_link_invoice;
	@ViewInject(R.id.order_see_link_postcode)
	private TextView order_see_link_postcode;
	
	@ViewInject(R.id.order_see_listview)
	private ScrollListView order_see_listview;
	
	@ViewInject(R.id.order_see_engineer)
	private TextView order_see_engineer;
	@ViewInject(R.id.order_see_detail)
	private TextView order_see_detail;
	
	/**
	 * Sent as ORDERID or orders_id in every request, and passed on to EngineerActivity. It stays
	 * null when the Intent lacks the extra.
	 */
	private String orderId;
	private String order_status;
	/**
	 * getIntExtra falls back to 0 when the extra is absent. Zero matches none of the visibility
	 * branches below and skips the detail request.
	 */
	private int PRODUCT_TYPE;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_see);
		TitleUtil.initTitle(this, "查看订单");
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			order_see_orderid.setText("订单号: "+getIntent().getStringExtra("order_no"));
			PRODUCT_TYPE = getIntent().getIntExtra("product_type", 0);
		}
		// The status arrives as a string and is parsed again in each branch. For example, type 5
		// with "3" keeps the entry hidden, while type 7 with "3" shows it. Types other than 5, 7,
		// 8, 9 and 10 never change the entry's visibility here, so it keeps whatever the layout
		// sets.
		if(!NormalUtils.isEmpty(getIntent().getStringExtra("order_status"))){
			// show the engineer entry once the order has reached the status required for its product type
			if(PRODUCT_TYPE==5  && Integer.parseInt(getIntent().getStringExtra("order_status"))>=4){
				order_see_engineer.setVisibility(View.VISIBLE);
			}else if(PRODUCT_TYPE==7  && Integer.parseInt(getIntent().getStringExtra("order_status"))>=3){
				order_see_engineer.setVisibility(View.VISIBLE);
			}else if(PRODUCT_TYPE==8  && Integer.parseInt(getIntent().getStringExtra("order_status"))>=3){
				order_see_engineer.setVisibility(View.VISIBLE);
			}else if(PRODUCT_TYPE==9&& Integer.parseInt(getIntent().getStringExtra("order_status"))>=3){
				order_see_engineer.setVisibility(View.VISIBLE);
			}else if(PRODUCT_TYPE==10&&Integer.parseInt(getIntent().getStringExtra("order_status"))>=3){
				order_see_engineer.setVisibility(View.VISIBLE);
			}
		}
		// Must run after orderId and PRODUCT_TYPE are read, because both decide what is requested
		// and sent.
		requestData();
	}
	/**
	 * Posts each query with its own typed callback. Every failure callback is empty, so the views
	 * for a failed query keep their layout values.
	 */
	private void requestData() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("fun", "ORDERLOG");
		rp.addBodyParameter("ORDERID", orderId);
		// The anonymous TypeToken subclass keeps the generic element type, so the response can be
		// parsed into a List of OrderLogBean rather than raw objects.
		Type typeAT = new TypeToken<List<OrderLogBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.deliveryUrl, rp, typeAT,
				new NetCallback() {

					@Override
					public void onSuccess(Object t) {
						List<OrderLogBean> responseBeans = (List<OrderLogBean>) t;
						// A new adapter is built for each successful response and replaces any
						// adapter already on the list.
						FooterViewAdapter adapter = new FooterViewAdapter(
								OrderSeeActivity.this, responseBeans);
						order_see_listview.setAdapter(adapter);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
		
		RequestParams rp2 = new RequestParams();
		rp2.addBodyParameter("fun", "ORDERLINKER");
		rp2.addBodyParameter("ORDERID", orderId);
		Type typeAT2 = new TypeToken<List<OrderLinkerBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.deliveryUrl, rp2, typeAT2,
				new NetCallback() {

					@Override
					public void onSuccess(Object t) {
						List<OrderLinkerBean> responseBeans = (List<OrderLinkerBean>) t;
						// Only the first linker record is used; UtilHttp sends an empty list to onFailure.
						OrderLinkerBean order=responseBeans.get(0);
						order_see_link_person.setText(order.getInceptName());
						// The parts are joined with no separator. For example, "P", "C", "D" and
						// "12 Road" display as "PCD12 Road".
						order_see_link_address.setText(order.getInceptProvince()+order.getInceptCity()+order.getInceptDistrict()+order.getInceptAddress());
						// The same phone string serves as both the shown text and the number the
						// hotline view uses.
						order_see_link_phone.setPhoneText(order.getInceptPhone());
						order_see_link_phone.setPhoneNumber(order.getInceptPhone());
						order_see_link_postcode.setText(order.getInceptPostcode());
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
		RequestParams rp3 = new RequestParams();
		rp3.addBodyParameter("fun", "ORDERINVOICE");
		rp3.addBodyParameter("ORDERID", orderId);
		Type typeAT3 = new TypeToken<List<OrderInvoiceBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.deliveryUrl, rp3, typeAT3,
				new NetCallback() {

					@Override
					public void onSuccess(Object t) {
						List<OrderInvoiceBean> responseBeans = (List<OrderInvoiceBean>) t;
						// Only the first invoice record is used; UtilHttp sends an empty list to onFailure.
						OrderInvoiceBean order=responseBeans.get(0);
						order_see_link_invoice.setText(order.getTypes());
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
		// Only product type 2 requests repaired items. This request sends the id under orders_id
		// and uses orderUrl instead of deliveryUrl.
		if(PRODUCT_TYPE==2){
			RequestParams rp4 = new RequestParams();
			rp4.addBodyParameter("fun", "ORDERDETAIL");
			rp4.addBodyParameter("orders_id", orderId);
			Type typeAT4 = new TypeToken<List<OrderDetailBean>>() {
			}.getType();
			UtilHttp.post(this, ConstantUrl.orderUrl, rp4, typeAT4,
					new NetCallback() {
						@Override
						public void onSuccess(Object t) {
							List<OrderDetailBean> responseBeans = (List<OrderDetailBean>) t;
							// For items "X" and "Y" the text is the header, then CRLF and X, then
							// CRLF and Y. An empty list leaves only the header. The view becomes
							// visible only after its text is set.
							StringBuilder sb=new StringBuilder();
							sb.append("维修设备:");
							for(int i=0;i<responseBeans.size();i++){
								sb.append("\r\n").append(responseBeans.get(i).getProName());
							}
							order_see_detail.setText(sb.toString());
							order_see_detail.setVisibility(View.VISIBLE);
						}
						@Override
						public void onFailure(HttpException error, String msg) {
						}
					});
		}
	}
	/**
	 * Reachable only when the status check in onCreate has made the entry visible.
	 */
	@OnClick({ R.id.order_see_engineer})
	public void order_see_engineerClick(View view){
		Intent intent=new Intent();
		intent.putExtra("order_id", orderId);
		intent.setClass(this, EngineerActivity.class);
		startActivity(intent);
	}

	/**
	 * Binds each log entry to a row showing its creation time and operation memo.
	 */
	public class FooterViewAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		private List<OrderLogBean> data;

		public FooterViewAdapter(Context context, List<OrderLogBean> data) {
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
			// Rows have no stable ids, so the position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are inflated and looked up only for a fresh row. A recycled row reuses the
			// holder stored in its tag, so both fields must be set on every call.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(
						R.layout.ordersee_item, null);
				holder.ordersee_item_time = (TextView) convertView
						.findViewById(R.id.ordersee_item_time);
				holder.ordersee_item_memo = (TextView) convertView
						.findViewById(R.id.ordersee_item_memo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.ordersee_item_time.setText(data.get(position).getCreateTime());
			holder.ordersee_item_memo.setText(data.get(position).getOptMemo());
			return convertView;
		}
	}

	/**
	 * Static, so holders keep no reference to the activity.
	 */
	public static final class ViewHolder {
		public TextView ordersee_item_time;
		public TextView ordersee_item_memo;
	}
}
