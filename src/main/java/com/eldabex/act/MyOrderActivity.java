/*
 * Shows the logged-in customer's orders in a pull-to-refresh list that is loaded page by page from
 * the order service. Each time the screen resumes, the page counter is set to 1 and requestOrders
 * is called. On success, page 1 replaces the list and its adapter, while any later page is
 * appended to the same list, and then the counter moves forward. The inner adapter fills each
 * row's text from the product type and picks the visible action buttons from the product type and
 * the order status. Each button either opens another screen with the order's id or number, or
 * posts an action; when the server returns result 1, the counter is set back to 1 and page 1 is
 * loaded again.
 */
package com.eldabex.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.MyOrderBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的订单
 */
@SuppressLint("InflateParams")
public class MyOrderActivity extends BaseActivity{
	
	/**
	 * Adapter for the current list. A new one is created each time page 1 arrives. When a later
	 * page is appended, the existing one is only notified.
	 */
	private MyOrderListViewAdapter notpayAdapter;
	/**
	 * All loaded orders, in display order. The adapter holds a reference to this same list object,
	 * so adding to it and calling notifyDataSetChanged is enough to show more rows.
	 */
	private List<MyOrderBean> notpayBeans;
	/**
	 * Number of the next page to request, sent as the "N" body parameter. It is set to 1 before
	 * every full reload and goes up by one only after a successful reply, so a failed request
	 * retries the same page. Example: the first load sends N=1 and leaves the counter at 2; a
	 * pull-up then sends N=2 and leaves it at 3.
	 */
	private int notpayPageIndex=1;//第一页
	/**
	 * The pull-to-refresh list, filled through the xUtils injection annotation. onResume uses it
	 * directly and every network callback calls onRefreshComplete on it, so it must be injected
	 * before the first resume.
	 */
	@ViewInject(R.id.myorder_viewpager_item_listview)
	private PullToRefreshListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only builds the layout and the title here. Loading happens in onResume, so it also runs
		// each time the screen comes back to the front.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		TitleUtil.initTitle(this,"我的订单");
		// The title-bar back button starts the home screen with a new intent. It does not call
		// finish on this activity.
		findViewById(R.id.titlebar_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyOrderActivity.this,SZHomeActivity.class));
			}
		});
	}
	@Override
	protected void onResume() {
		// Reloads from page 1 on every resume, so orders changed on screens opened from this list
		// are current when the user returns.
		super.onResume();
		// Set before the request so that the reply replaces the list instead of being appended to
		// whatever was shown before.
		notpayPageIndex=1;
		requestOrders();
		// Pull-down starts over from the first page. Pull-up asks for the page the counter points
		// to and appends it.
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With the counter at 1, the success callback builds a new adapter over the fresh
				// page, so pages loaded earlier beyond the first are dropped.
				notpayPageIndex=1;
				requestOrders();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The counter is not reset here, because it already points one past the last
				// loaded page. Example: after pages 1 and 2 have loaded, it is 3.
				requestOrders();
			}
		
		});
		
		
	}

	/**
	 * Posts a "SEL" query for page notpayPageIndex of the logged-in customer's orders to the order
	 * URL and has the reply parsed as a list of MyOrderBean. It is the single reload path; every
	 * successful row action below sets the counter to 1 and then calls this method.
	 */
	private void requestOrders() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SEL");
		params.addBodyParameter("N", notpayPageIndex+"");
		// The customer id is read from the login bean stored in preferences under the login key.
		// This call expects that bean to be present and to have an id.
		params.addBodyParameter("wc_customer_id", UtilBeanToPreference.getBeanFromPreferences(this, PreferencesUtils.PREFERENCE_KEY_LOGIN).getId());
		// The anonymous TypeToken subclass keeps the full generic type List<MyOrderBean> at
		// runtime. The reply is therefore parsed into typed beans, which the unchecked cast in
		// onSuccess depends on.
		Type type = new TypeToken<List<MyOrderBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.orderUrl, params, type , new NetCallback() {
			@Override
			public void onSuccess(Object responseInfo) {
				// Called first in both success and failure, so the list never stays stuck in its
				// refreshing state, whatever the reply.
				listView.onRefreshComplete();
				List<MyOrderBean> responseBeans = (List<MyOrderBean>) responseInfo;
				// Page 1 gets a fresh adapter over the new list, and earlier rows are discarded.
				// Any other page number adds its orders to the end of the existing list.
				if (notpayPageIndex==1) {
					notpayBeans=responseBeans;
					notpayAdapter = new MyOrderListViewAdapter(MyOrderActivity.this, notpayBeans);
					listView.setAdapter(notpayAdapter);
				}else {//更多
					// Depends on notpayBeans and notpayAdapter having been set by an earlier
					// page-1 reply. The adapter then sees the added items through its shared list
					// reference.
					notpayBeans.addAll(responseBeans);
					notpayAdapter.notifyDataSetChanged();
				}
				// This is the only place the counter goes up, so the next pull-up asks for the
				// page after the one just received.
				notpayPageIndex++;
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// The counter stays as it was, so pulling again requests the same page.
				listView.onRefreshComplete();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// super finishes this screen in the usual back handling. The home screen is then started,
		// the same target the title-bar back button uses.
		super.onBackPressed();
		startActivity(new Intent(this,SZHomeActivity.class));
    }
	/**
	 * Binds MyOrderBean rows. It is a non-static inner class so that its action callbacks can set
	 * notpayPageIndex and call requestOrders on the enclosing activity after a server action
	 * succeeds.
	 */
	public class MyOrderListViewAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		/**
		 * When built by requestOrders, this is the same list object as notpayBeans, so orders
		 * appended there become rows here.
		 */
		private List<MyOrderBean> data;

		public MyOrderListViewAdapter(Context context, List<MyOrderBean> data) {
			this.layoutInflater = LayoutInflater.from(context);
			this.data = data;
		}

		public int getCount() {
			// Follows the shared list's size, so appended orders count as soon as
			// notifyDataSetChanged is called.
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			// The position also serves as the id, so an id points to a place in the list, not to a
			// particular order.
			return position;
		}

		/**
		 * Binds one order into a row in three passes: text fields chosen by product type, button
		 * visibility chosen by product type and order status, then click listeners. Rows are
		 * recycled, so every visibility and text the row depends on has to be set on each call.
		 * Anything a branch leaves untouched keeps the value it had for the order the view showed
		 * before.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new view is inflated once, and all its child views are looked up once and cached
			// in a ViewHolder stored as the view's tag. Recycled views take the holder from the
			// tag and skip the findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with a null parent. The class-level SuppressLint for InflateParams
				// covers this call.
				convertView = layoutInflater.inflate(R.layout.myorder_listitem, null);
				holder.myorder_viewpager_item_listview_item_order_no = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_order_no);
				holder.myorder_viewpager_item_listview_item_memo = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_memo);
				holder.myorder_viewpager_item_listview_item_servicename = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_servicename);
				holder.myorder_viewpager_item_listview_item_address = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_address);
				holder.myorder_viewpager_item_listview_item_create_time = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_create_time);
				holder.myorder_viewpager_item_listview_item_service_level = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_service_level);
				holder.myorder_viewpager_item_listview_item_guzhangtime = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_guzhangtime);
				holder.myorder_viewpager_item_listview_item_product_price = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_product_price);
				holder.myorder_viewpager_item_listview_item_order_sum = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_order_sum);
				holder.myorder_viewpager_item_listview_item_order_status = (TextView) convertView.findViewById(R.id.myorder_viewpager_item_listview_item_order_status);
				holder.myorder_listview_item_btn_see = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_see);
				holder.myorder_listview_item_btn_send = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_send);
				holder.myorder_listview_item_btn_sendbyself = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_sendbyself);
				holder.myorder_listview_item_btn_ok = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_ok);
				holder.myorder_listview_item_btn_review = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_review);
				holder.myorder_listview_item_btn_seereview = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_seereview);
				holder.myorder_listview_item_btn_wuliuinfo = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_wuliuinfo);
				holder.myorder_listview_item_btn_receivedevice = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_receivedevice);
				holder.myorder_listview_item_btn_makesure = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_makesure);
				holder.myorder_listview_item_btn_makeok = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_makeok);
				holder.myorder_listview_item_btn_pay = (TextView) convertView.findViewById(R.id.myorder_listview_item_btn_pay);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.myorder_viewpager_item_listview_item_order_no.setText(data.get(position).getOrderNo());
			// Default status text as sent by the server. The status branches below may replace it
			// with getMean_status when the means status is "0".
			holder.myorder_viewpager_item_listview_item_order_status.setText(data.get(position).getOrdersStatus());
			holder.myorder_viewpager_item_listview_item_create_time.setText("下单时间："+data.get(position).getCreateTime());
			// A general label for every row. The goods branch below overwrites it with a different
			// label.
			holder.myorder_viewpager_item_listview_item_servicename.setText("服务产品："+data.get(position).getServiceName());
			// The product type selects the labels for the shared text fields. Types 2 and 4 hide
			// the address and level lines and show a device count. Type 5 shows device and fault
			// details with a visit time. Types 7 to 10 show a project name, a time and the work
			// period. Every other value is treated as goods.
			if (data.get(position).getProductType()==2) {//维修
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.GONE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.GONE);
				holder.myorder_viewpager_item_listview_item_memo.setText("设备数量："+data.get(position).getProductCount()+" 台");
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("收货人姓名："+data.get(position).getInceptName());
			}else if(data.get(position).getProductType()==4){
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.GONE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.GONE);
				holder.myorder_viewpager_item_listview_item_memo.setText("设备数量："+data.get(position).getProductCount()+" 台");
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("收货人姓名："+data.get(position).getInceptName());
			}else if(data.get(position).getProductType()==5){
				// Types 5 and 7 to 10 set these lines back to VISIBLE, because a recycled row may
				// come from a type that hid them.
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_memo.setText("设备信息："+data.get(position).getProName());
				// Joins the two fault fields with a slash. Example: getFault_name "A" and
				// getFaultf_name "B" give "故障类别/现象：A/B".
				holder.myorder_viewpager_item_listview_item_address.setText("故障类别/现象："+data.get(position).getFault_name()+"/"+data.get(position).getFaultf_name());
				holder.myorder_viewpager_item_listview_item_service_level.setText("到场时间："+data.get(position).getVisit_time());
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("联系人姓名："+data.get(position).getInceptName());
			}else if(data.get(position).getProductType()==7){
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.VISIBLE);
				// Types 7 to 10 use the same fields in the same places and differ only in the
				// label on the arrived-time line.
				holder.myorder_viewpager_item_listview_item_memo.setText("项目名称："+data.get(position).getSchedule_name());
				holder.myorder_viewpager_item_listview_item_address.setText("到场时间："+data.get(position).getArrived_time());
				holder.myorder_viewpager_item_listview_item_service_level.setText("工       期："+data.get(position).getWoke_period());
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("联系人姓名："+data.get(position).getInceptName());
			}else if(data.get(position).getProductType()==8){
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_memo.setText("项目名称："+data.get(position).getSchedule_name());
				// Types 8 and 10 label the arrived time as a service start time. Types 7 and 9
				// label it as an arrival time.
				holder.myorder_viewpager_item_listview_item_address.setText("服务开始时间："+data.get(position).getArrived_time());
				holder.myorder_viewpager_item_listview_item_service_level.setText("工        期："+data.get(position).getWoke_period());
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("联系人姓名："+data.get(position).getInceptName());
				
			}else if(data.get(position).getProductType()==9){
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_memo.setText("项目名称："+data.get(position).getSchedule_name());
				holder.myorder_viewpager_item_listview_item_address.setText("到场时间："+data.get(position).getArrived_time());
				holder.myorder_viewpager_item_listview_item_service_level.setText("工        期："+data.get(position).getWoke_period());
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("联系人姓名："+data.get(position).getInceptName());
			}else if(data.get(position).getProductType()==10){
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.VISIBLE);
				holder.myorder_viewpager_item_listview_item_memo.setText("项目名称："+data.get(position).getSchedule_name());
				holder.myorder_viewpager_item_listview_item_address.setText("服务开始时间："+data.get(position).getArrived_time());
				holder.myorder_viewpager_item_listview_item_service_level.setText("工        期："+data.get(position).getWoke_period());
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("联系人姓名："+data.get(position).getInceptName());
				
			}
			else{//商品
				// Goods rows hide the address and level lines and reuse the memo line for the
				// product name.
				holder.myorder_viewpager_item_listview_item_address.setVisibility(View.GONE);
				holder.myorder_viewpager_item_listview_item_service_level.setVisibility(View.GONE);
				holder.myorder_viewpager_item_listview_item_guzhangtime.setText("收货人姓名："+data.get(position).getInceptName());
				holder.myorder_viewpager_item_listview_item_memo.setText("商品名称："+data.get(position).getProName());
				// Overwrites the "服务产品：" text set before the branch, so goods rows show "服务类别："
				// followed by the same service name.
				holder.myorder_viewpager_item_listview_item_servicename.setText("服务类别："+data.get(position).getServiceName());
			}
			// When NormalUtils.isEmpty reports the pay sum as empty, only the label is shown,
			// without the currency sign. Example: a pay sum of "99" shows "支付金额：¥99".
			if (!NormalUtils.isEmpty(data.get(position).getPay_sum())) {
				holder.myorder_viewpager_item_listview_item_product_price.setText("支付金额：¥"+data.get(position).getPay_sum());
			}else {
				holder.myorder_viewpager_item_listview_item_product_price.setText("支付金额：");
			}
			// Same rule for the order sum: the currency sign and amount appear only when a value
			// is present.
			if (!NormalUtils.isEmpty(data.get(position).getOrderSum())) {
				holder.myorder_viewpager_item_listview_item_order_sum.setText("订单金额：¥"+data.get(position).getOrderSum());
			}else {
				holder.myorder_viewpager_item_listview_item_order_sum.setText("订单金额：");
			}
			
			
			// Hidden for every row first. Only types 7 to 10 in status "6" make it visible again
			// further down.
			holder.myorder_listview_item_btn_makeok.setVisibility(View.GONE);
			// Button visibility is chosen first by product type and then by the status string.
			// Statuses are compared as strings, so "1" and "10" are separate cases, and a null
			// status matches none of the branches.
			if (data.get(position).getProductType()==2) {//维修
				// Repair orders never show the confirm-resolved button, whatever their status.
				holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				if ("-1".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("1".equals(data.get(position).getOrderStatus())) {
					// In status "1", the repair type chooses the button: "1" shows the
					// upload-tracking button and "2" shows the self-delivery button. Any other
					// value shows neither.
					if ("1".equals(data.get(position).getRepairType())) {//快递
						holder.myorder_listview_item_btn_send.setVisibility(View.VISIBLE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					}else if ("2".equals(data.get(position).getRepairType())) {//自送
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.VISIBLE);
					}else {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					}
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("2".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					// For repair type "1" the logistics button is shown, and for "2" it is hidden.
					// Any other repair type leaves it as it was.
					if ("1".equals(data.get(position).getRepairType())) {//快递
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.VISIBLE);
					}else if ("2".equals(data.get(position).getRepairType())) {//自送
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					}
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("3".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("4".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					// Status "4" shows only the OK button, which opens OrderOkActivity with this
					// order's id, number and type.
					holder.myorder_listview_item_btn_ok.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("5".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("6".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("7".equals(data.get(position).getOrderStatus())) {
					// Status "7" shows the pay button unless the means status is exactly "0". A
					// null means status also shows it, because "0".equals(null) is false. With
					// "0", every button is hidden and the status text is replaced by
					// getMean_status.
					if (!"0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.VISIBLE);
					}else if ("0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
						holder.myorder_viewpager_item_listview_item_order_status.setText(data.get(position).getMean_status());
					}
					
				}else if ("8".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("9".equals(data.get(position).getOrderStatus())) {//待收货
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					// In status "9", both the logistics and the sign-for buttons are shown. The
					// logistics click sends express_type "1" for this status, and signing for the
					// device posts "SIGN" for this product type.
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}else if ("10".equals(data.get(position).getOrderStatus())) {//待评价
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					// Status "10" shows only the review button, which opens OrderReviewActivity.
					holder.myorder_listview_item_btn_review.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
					
				}else if ("11".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				}
			}else if (data.get(position).getProductType()==4) {//销售
				holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				if ("-1".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
				}else if ("2".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
				}else if ("1".equals(data.get(position).getOrderStatus())) {//待付款

					// Same rule as for repair status "7": pay is shown for any means status other
					// than "0", including null. With "0", the status text is replaced instead.
					if (!"0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.VISIBLE);
					}else if ("0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
						holder.myorder_viewpager_item_listview_item_order_status.setText(data.get(position).getMean_status());
					}
				}else if ("3".equals(data.get(position).getOrderStatus())) {//待收货
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					// Status "3" for sales shows logistics, which sends express_type "1", and
					// sign-for, which posts "MODELSIGN" to the model URL.
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.VISIBLE);
				}else if ("4".equals(data.get(position).getOrderStatus())) {//待评价
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
				}else if ("5".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
				}
			}else if(data.get(position).getProductType()==5){
				// Type 5 hides every button in its cancelled and in-progress statuses. Pay can
				// appear only in status "2" and confirm-resolved only in status "7".
				if ("-1".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				
				}else if ("1".equals(data.get(position).getOrderStatus())
						|| "3".equals(data.get(position).getOrderStatus())
						|| "4".equals(data.get(position).getOrderStatus())
						|| "5".equals(data.get(position).getOrderStatus())
						|| "6".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				
				}else if ("2".equals(data.get(position).getOrderStatus())) {
					// Same means-status rule as in the other pay branches: any value other than
					// "0", including null, shows pay. "0" hides it and replaces the status text.
					if (!"0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.VISIBLE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
					}else if ("0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
						holder.myorder_viewpager_item_listview_item_order_status.setText(data.get(position).getMean_status());
					}
					
					
				}else if ("7".equals(data.get(position).getOrderStatus())) {//待确认解决
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					// Shows the confirm-resolved button, which asks for confirmation and posts
					// "RESOLVE" for this order.
					holder.myorder_listview_item_btn_makesure.setVisibility(View.VISIBLE);
				}else if ("8".equals(data.get(position).getOrderStatus())) {//待评价
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}else if ("9".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}
			}else if(data.get(position).getProductType()==7||data.get(position).getProductType()==8||data.get(position).getProductType()==9||data.get(position).getProductType()==10){
				holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				if ("-1".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}else if ("2".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}else if ("3".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}else if ("4".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}else if ("5".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}else if ("1".equals(data.get(position).getOrderStatus())) {
					// Same means-status rule: pay is shown unless the value is exactly "0". With
					// "0", the server's getMean_status text replaces the status line.
					if (!"0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.VISIBLE);
					}else if ("0".equals(data.get(position).getMeans_status())) {
						holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
						holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
						holder.myorder_viewpager_item_listview_item_order_status.setText(data.get(position).getMean_status());
					}
					
				}else if ("6".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
					// The only place the complete-service button becomes visible. Its click posts
					// "RESOLVE" to the order URL.
					holder.myorder_listview_item_btn_makeok.setVisibility(View.VISIBLE);
				}else if ("7".equals(data.get(position).getOrderStatus())) {//待评价
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.VISIBLE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}else if ("8".equals(data.get(position).getOrderStatus())) {
					holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
					holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				}
				
			}else{//商品
				// Goods rows hide every action button, and the complete-service button was already
				// hidden above. Tapping the row to open the detail screen is their only action.
				holder.myorder_listview_item_btn_send.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_sendbyself.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_pay.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_wuliuinfo.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_receivedevice.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_makesure.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_ok.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_review.setVisibility(View.GONE);
				holder.myorder_listview_item_btn_seereview.setVisibility(View.GONE);
			}
			
			// Listeners are attached again on every bind. The final position they capture
			// therefore always refers to the order this view is showing now, even after it has
			// been recycled from another row.
			holder.myorder_listview_item_btn_pay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("order_no", data.get(position).getOrderNo());
					intent.setClass(MyOrderActivity.this, PayActivity.class);
					startActivity(intent);
				}
			});
			// Sends the order id plus an express_type chosen by the row: "1" for sales, "0" for
			// repair status "2", "1" for repair status "9". Other combinations send no
			// express_type. These are the states in which the matrix above shows this button.
			holder.myorder_listview_item_btn_wuliuinfo.setOnClickListener(new OnClickListener() {//物流信息
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("order_id", data.get(position).getId());
					if (data.get(position).getProductType()==4) {
						intent.putExtra("express_type", "1");
					}else if(data.get(position).getProductType()==2){
						if ("2".equals(data.get(position).getOrderStatus())) {
							intent.putExtra("express_type", "0");
						}else if ("9".equals(data.get(position).getOrderStatus())) {
							intent.putExtra("express_type", "1");
						}
					}
					intent.setClass(MyOrderActivity.this, WuliuInfoActivity.class);
					startActivity(intent);
				}
			});
			
			// Asks for confirmation before signing. The positive handler sends a request only for
			// types 2 and 4, the only types whose matrix shows this button. For any other type it
			// sends nothing.
			holder.myorder_listview_item_btn_receivedevice.setOnClickListener(new OnClickListener() {//签收
				@Override
				public void onClick(View v) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderActivity.this);
					builder.setMessage("是否签收设备?");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (data.get(position).getProductType()==2) {//维修
								requestReciveDeviceFix(position, dialog);
							}else if(data.get(position).getProductType()==4){//销售
								requestReciveDeviceSell(position, dialog);
							}
							
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
					
					
				}
			});
			// Asks for confirmation, then posts "RESOLVE" with orders_id to the order URL. It is
			// the same request the confirm-resolved button sends.
			holder.myorder_listview_item_btn_makeok.setOnClickListener(new OnClickListener() {//确认服务完成按钮 待确认服务完成
				@Override
				public void onClick(View v) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderActivity.this);
					builder.setMessage("确认服务是否完成 ?");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RequestParams params = new RequestParams();
							params.addBodyParameter("fun", "RESOLVE");
							params.addBodyParameter("orders_id", data.get(position).getId());
							Type type = new TypeToken<List<NormalBean>>(){}.getType();
							UtilHttp.post(MyOrderActivity.this, ConstantUrl.orderUrl, params,type, new NetCallback() {
								@Override
								public void onSuccess(Object responseInfo) {
									// Expects the reply list to hold at least one NormalBean.
									// Result 1 means the action succeeded and causes a full reload
									// from page 1. The server's message is shown as a toast in
									// either case.
									List<NormalBean> beans = (List<NormalBean>) responseInfo;
									if (beans.get(0).getResult()==1) {
										notpayPageIndex=1;
										requestOrders();
									}
									Toast.makeText(MyOrderActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
								}
								@Override
								public void onFailure(HttpException error, String msg) {
									// On a network failure the list is not reloaded and only a
									// fixed message is shown.
									Toast.makeText(MyOrderActivity.this, "确认完成失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
			// Same "RESOLVE" request as the complete-service button. In addition, it dismisses the
			// dialog passed to its positive handler from both network callbacks.
			holder.myorder_listview_item_btn_makesure.setOnClickListener(new OnClickListener() {//确认是否已解决，待确认解决
				@Override
				public void onClick(View v) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderActivity.this);
					builder.setMessage("确认解决?");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, int which) {
							RequestParams params = new RequestParams();
							params.addBodyParameter("fun", "RESOLVE");
							params.addBodyParameter("orders_id", data.get(position).getId());
							Type type = new TypeToken<List<NormalBean>>(){}.getType();
							UtilHttp.post(MyOrderActivity.this, ConstantUrl.orderUrl, params,type, new NetCallback() {
								@Override
								public void onSuccess(Object responseInfo) {
									dialog.dismiss();
									List<NormalBean> beans = (List<NormalBean>) responseInfo;
									// A result of 1 resets the counter and reloads page 1, so the
									// row is shown again with its new status and buttons.
									if (beans.get(0).getResult()==1) {
										notpayPageIndex=1;
										requestOrders();
									}
									Toast.makeText(MyOrderActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
								}
								@Override
								public void onFailure(HttpException error, String msg) {
									dialog.dismiss();
									Toast.makeText(MyOrderActivity.this, "确认解决失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
			// Opens the tracking-upload screen with only the order id. Courier details are entered
			// there.
			holder.myorder_listview_item_btn_send.setOnClickListener(new OnClickListener() {//上传物流信息
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("order_id", data.get(position).getId());
					intent.setClass(MyOrderActivity.this, OrderSendActivity.class);
					startActivity(intent);
				}
			});
			// Asks for confirmation, then posts "SEND" to the delivery URL with the courier name
			// and code left empty and ISSEND "0".
			holder.myorder_listview_item_btn_sendbyself.setOnClickListener(new OnClickListener() {//自己送修
				@Override
				public void onClick(View v) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderActivity.this);
					builder.setMessage("确定要送修设备吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RequestParams params = new RequestParams();
							params.addBodyParameter("fun", "SEND");
							params.addBodyParameter("ORDERID",data.get(position).getId());
							params.addBodyParameter("EXPRESS_COM", "");
							params.addBodyParameter("EXPRESS_CODE", "");
							params.addBodyParameter("ISSEND", "0");//0为自送，1为快递
							Type typeAT = new TypeToken<List<NormalBean>>(){}.getType();
							UtilHttp.post(MyOrderActivity.this, ConstantUrl.deliveryUrl, params,typeAT,new NetCallback() {
								@Override
								public void onSuccess(Object responseInfo) {
									// Runs the base NetCallback success handling first, then
									// closes the shared loading dialog through UIUtil before
									// reading the reply.
									super.onSuccess(responseInfo);
									UIUtil.dismissLoadingDialog();
									List<NormalBean> beans = (List<NormalBean>) responseInfo;
									// Expects at least one NormalBean in the reply. Result 1
									// reloads from page 1, and the server message is shown as a
									// long toast either way.
									if (beans.get(0).getResult()==1) {
										notpayPageIndex=1;
										requestOrders();
									}
									Toast.makeText(MyOrderActivity.this, beans.get(0).getMessage(),Toast.LENGTH_LONG).show();
								}
								@Override
								public void onFailure(HttpException error, String msg) {
									// The failure path only runs the base handling and closes the
									// loading dialog. No message is shown here.
									super.onFailure(error, msg);
									UIUtil.dismissLoadingDialog();
								}
							});
							// Dismissed right after the request is sent, without waiting for the
							// reply.
							dialog.dismiss(); 
						}
					});
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
					
				}
			});
			holder.myorder_listview_item_btn_ok.setOnClickListener(new OnClickListener() {//维修处理
				@Override
				public void onClick(View v) {
					// Passes the id, the order number and the integer product type to
					// OrderOkActivity.
					Intent intent = new Intent();
					intent.putExtra("order_id", data.get(position).getId());
					intent.putExtra("order_no", data.get(position).getOrderNo());
					intent.putExtra("product_type", data.get(position).getProductType());
					intent.setClass(MyOrderActivity.this, OrderOkActivity.class);
					startActivity(intent);
				}
			});
			holder.myorder_listview_item_btn_review.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the order id and the integer product type to the review screen.
					Intent intent = new Intent();
					intent.putExtra("order_id", data.get(position).getId());
					intent.putExtra("product_type", data.get(position).getProductType());
					intent.setClass(MyOrderActivity.this, OrderReviewActivity.class);
					startActivity(intent);
				}
			});
			holder.myorder_listview_item_btn_seereview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens OrderSeeReviewActivity with only the order id.
					Intent intent = new Intent();
					intent.putExtra("order_id", data.get(position).getId());
					intent.setClass(MyOrderActivity.this, OrderSeeReviewActivity.class);
					startActivity(intent);
				}
			});
			// setOnClickListener keeps only the last listener set. This one, which also passes
			// order_sum, therefore replaces the pay listener attached at the start of the listener
			// block.
			holder.myorder_listview_item_btn_pay.setOnClickListener(new OnClickListener() {//去支付
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("order_no", data.get(position).getOrderNo());
					intent.putExtra("order_sum", data.get(position).getOrderSum());
					intent.setClass(MyOrderActivity.this, PayActivity.class);
					startActivity(intent);
				}
			});
			// A tap anywhere else on the row opens the detail screen. It passes the id, number,
			// type and status separately, plus the whole bean under "MY_ORDER_BEAN".
			convertView.setOnClickListener(new OnClickListener() {//详情页面
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("order_id", data.get(position).getId());
					intent.putExtra("order_no", data.get(position).getOrderNo());
					intent.putExtra("product_type", data.get(position).getProductType());
					intent.putExtra("order_status", data.get(position).getOrderStatus());
					// The cast succeeds only if MyOrderBean implements Serializable; otherwise it
					// throws ClassCastException when the row is tapped.
					intent.putExtra("MY_ORDER_BEAN", (Serializable) data.get(position));
					intent.setClass(MyOrderActivity.this, OrderSeeActivity2.class);
					startActivity(intent);
				}
			});
			return convertView;
		}
		
		
		/**
		 * Signs for a repaired device. It posts "SIGN" with the order id under "orders_id" and the
		 * product type to the order URL, dismisses the confirmation dialog when the reply or error
		 * arrives, and reloads from page 1 when the result is 1.
		 */
		private void requestReciveDeviceFix(final int position,
				final DialogInterface dialog) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "SIGN");
			params.addBodyParameter("orders_id", data.get(position).getId());
			// The integer type is sent as decimal text. Example: product type 2 becomes "2".
			params.addBodyParameter("product_type", data.get(position).getProductType()+"");
			Type type = new TypeToken<List<NormalBean>>(){}.getType();
			UtilHttp.post(MyOrderActivity.this, ConstantUrl.orderUrl, params,
					type , new NetCallback() {
						@Override
						public void onSuccess(Object responseInfo) {
							dialog.dismiss();
							// Expects at least one NormalBean. Only result 1 triggers the reload,
							// and the server message is always shown.
							List<NormalBean> beans = (List<NormalBean>) responseInfo;
							if (beans.get(0).getResult()==1) {
								notpayPageIndex=1;
								requestOrders();
							}
							Toast.makeText(MyOrderActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							// On a network failure the dialog is closed and a fixed sign-for
							// failure toast is shown, without a reload.
							dialog.dismiss();
							Toast.makeText(MyOrderActivity.this, "签收失败", Toast.LENGTH_SHORT).show();
						}
					});
		}
		
		
		/**
		 * Signs for a purchased device. It posts "MODELSIGN" to the model URL, not the order URL,
		 * and sends the id under "order_id" rather than "orders_id". The callbacks behave as in
		 * requestReciveDeviceFix.
		 */
		private void requestReciveDeviceSell(final int position,
				final DialogInterface dialog) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "MODELSIGN");
			params.addBodyParameter("order_id", data.get(position).getId());
			Type type = new TypeToken<List<NormalBean>>(){}.getType();
			UtilHttp.post(MyOrderActivity.this, ConstantUrl.wpmodelUrl, params,
					type , new NetCallback() {
						@Override
						public void onSuccess(Object responseInfo) {
							dialog.dismiss();
							// Same reply rule: the first bean's result decides whether page 1 is
							// reloaded, and its message is shown either way.
							List<NormalBean> beans = (List<NormalBean>) responseInfo;
							if (beans.get(0).getResult()==1) {
								notpayPageIndex=1;
								requestOrders();
							}
							Toast.makeText(MyOrderActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							dialog.dismiss();
							Toast.makeText(MyOrderActivity.this, "签收失败", Toast.LENGTH_SHORT).show();
						}
					});
		}
		
	}
	/**
	 * Caches a row's TextViews, including every action button, so getView looks them up once per
	 * inflated view. It is static, so a holder keeps no reference to the activity.
	 */
	public static final class ViewHolder {
		public TextView  myorder_listview_item_btn_see, myorder_viewpager_item_listview_item_order_no,
		        myorder_viewpager_item_listview_item_create_time, myorder_viewpager_item_listview_item_memo,
		        myorder_viewpager_item_listview_item_address, myorder_viewpager_item_listview_item_guzhangtime,
		        myorder_viewpager_item_listview_item_service_level, myorder_viewpager_item_listview_item_product_price,
		        myorder_viewpager_item_listview_item_order_status, myorder_viewpager_item_listview_item_order_sum,
		        myorder_viewpager_item_listview_item_servicename, myorder_listview_item_btn_receivedevice,myorder_listview_item_btn_makeok,myorder_listview_item_btn_makesure;
		/**
		 * Action buttons whose visibility the status matrix in getView sets, and whose click
		 * listeners getView attaches again on each bind.
		 */
		public	TextView myorder_listview_item_btn_send,myorder_listview_item_btn_sendbyself,
		 myorder_listview_item_btn_ok,myorder_listview_item_btn_review,
		 myorder_listview_item_btn_seereview,myorder_listview_item_btn_wuliuinfo,myorder_listview_item_btn_pay;
	}
}
