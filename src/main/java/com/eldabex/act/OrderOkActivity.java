/*
 * Shows the service plan for one order and lets the customer act on it. onCreate reads the order
 * id and product type from the Intent, switches row visibility and button text for types 2 and 5,
 * then calls requestdata. requestdata posts ORDERCASE and fills the text views from the first
 * returned record; for type 2 it also calls ReuqestOrderDetail to fill the model name. The commit
 * button branches on the same type: type 5 hands the order id to PayActivity, and type 2 asks for
 * agreement and then posts CONFIRMCASE with Y or N. Every request is keyed by orderId.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.NormalBean;
import com.eldabex.beans.OrderDetailBean;
import com.eldabex.beans.OrderOkBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class OrderOkActivity extends BaseActivity {

	@ViewInject(R.id.order_ok_modelname_title)
	private TextView order_ok_modelname_title;
	
	@ViewInject(R.id.order_ok_modelname)
	private TextView order_ok_modelname;
	
	@ViewInject(R.id.order_ok_serialno)
	private TextView order_ok_serialno;
	
	@ViewInject(R.id.order_ok_faultdesc)
	private TextView order_ok_faultdesc;
	
	@ViewInject(R.id.order_ok_checkinfo)
	private TextView order_ok_checkinfo;
	
	@ViewInject(R.id.order_ok_price)
	private TextView order_ok_price;
	
	@ViewInject(R.id.order_ok_should_price)
	private TextView order_ok_should_price;
	
	//订单号和类型
	private String orderId;
	private String orderNo;
	/**
	 * Stays 0 when the extra is absent. Only the values 2 and 5 change the layout and give the
	 * commit button an action; any other value keeps the layout defaults and a button that does
	 * nothing.
	 */
	private int PRODUCT_TYPE;
	
	@ViewInject(R.id.order_ok_commit)
	private Button order_ok_commit;
	
	@ViewInject(R.id.order_ok_serialno_layout)
	private View order_ok_serialno_layout;
	@ViewInject(R.id.order_ok_checkinfo_layout)
	private View order_ok_checkinfo_layout;
	
	@ViewInject(R.id.order_ok_price_layout)
	private View order_ok_price_layout;
	
	@ViewInject(R.id.order_ok_sla_name_layout)
	private View order_ok_sla_name_layout;
	@ViewInject(R.id.order_ok_fault_name_layout)
	private View order_ok_fault_name_layout;
	//故障类型
	@ViewInject(R.id.order_ok_sla_name)
	private TextView order_ok_sla_name;
	//故障名字
	@ViewInject(R.id.order_ok_fault_name)
	private TextView order_ok_fault_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_ok);
		TitleUtil.initTitle(this, "确认方案");
		
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			orderNo = getIntent().getStringExtra("order_no");
			PRODUCT_TYPE = getIntent().getIntExtra("product_type", 0);
		}
		
		// Type 2 shows the serial number, check info and price rows and hides the service-level
		// and fault-name rows, and type 5 does the reverse. The type must be set before
		// requestdata runs, because its callback branches on it too.
		if (PRODUCT_TYPE == 2) {
			order_ok_serialno_layout.setVisibility(View.VISIBLE);
			order_ok_checkinfo_layout.setVisibility(View.VISIBLE);
			order_ok_price_layout.setVisibility(View.VISIBLE);
			
			order_ok_sla_name_layout.setVisibility(View.GONE);
			order_ok_fault_name_layout.setVisibility(View.GONE);
			
			order_ok_modelname_title.setText("设备信息:");
			order_ok_commit.setText("确认方案");
			
		}
		else if (PRODUCT_TYPE == 5) {
			order_ok_serialno_layout.setVisibility(View.GONE);
			order_ok_checkinfo_layout.setVisibility(View.GONE);
			order_ok_price_layout.setVisibility(View.GONE);
			
			order_ok_sla_name_layout.setVisibility(View.VISIBLE);
			order_ok_fault_name_layout.setVisibility(View.VISIBLE);
			
			order_ok_commit.setText("确认支付");
		}
		
		requestdata();
		
	}

	private void requestdata() {

		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "ORDERCASE");
		params.addBodyParameter("ORDERID", orderId);

		Type type = new TypeToken<List<OrderOkBean>>() {
		}.getType();
		UtilHttp.post(OrderOkActivity.this, ConstantUrl.deliveryUrl ,  params, type, new NetCallback() {

			@Override
			public void onSuccess(Object o) {

				List<OrderOkBean> beans = (List<OrderOkBean>) o;
				// Only the first record is read, so the call needs the response list to hold at
				// least one entry.
				OrderOkBean orderOkBean = beans.get(0);
				
				//类型为2时通过ORDERDETAIL接口查询产品名称
				if (PRODUCT_TYPE == 2) {
					ReuqestOrderDetail();
				}else {
					// For types other than 2 the model comes straight from ORDERCASE. For type 2
					// this view is left to the ORDERDETAIL request, which writes only the model
					// name, so it does not matter which response arrives first.
					order_ok_modelname.setText(orderOkBean.getModel());
				}
				order_ok_serialno.setText(orderOkBean.getSerialNo());
				order_ok_faultdesc.setText(orderOkBean.getFaultDesc());
				order_ok_checkinfo.setText(orderOkBean.getCheckInfo());
				order_ok_price.setText(orderOkBean.getPriceMemo());
				// Example: a pay_sum of 120 shows as "¥ 120". Every field is filled whatever the
				// type, so hidden rows just hold text that is not seen.
				order_ok_should_price.setText("¥ " + orderOkBean.getPay_sum());
				
				order_ok_sla_name.setText(orderOkBean.getType_name());
				order_ok_fault_name.setText(orderOkBean.getFault_name());
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	@OnClick(R.id.order_ok_commit)
	public void order_ok_commitClick(View v){
		
		// Type 5 goes straight to payment and finishes this screen, so going back does not return
		// here. Type 2 needs an explicit agree or refuse choice in a dialog first.
		if (PRODUCT_TYPE == 5 ) {
			Intent intent = new Intent();
			intent.putExtra("order_id", orderId);
			intent.setClass(OrderOkActivity.this, PayActivity.class);
			startActivity(intent);
			finish();
		}else if (PRODUCT_TYPE == 2) {
			AlertDialog.Builder builder = new AlertDialog.Builder(OrderOkActivity.this);
			builder.setMessage("确认方案?");
			builder.setTitle("提示");
			builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 同意方案
					requestConfirmCase("Y");
					dialog.dismiss();
				}
			});

			builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 拒绝方案
					requestConfirmCase("N");
					dialog.dismiss();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	
	/**
	 * status is "Y" when the customer agrees and "N" when they refuse. The server's message is
	 * always shown, and the screen closes only when result equals 1; on any other result it stays
	 * open so the choice can be made again.
	 */
	private void requestConfirmCase(String status){
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "CONFIRMCASE");
		params.addBodyParameter("orders_id", orderId);
		params.addBodyParameter("status", status);
		

		Type type = new TypeToken<List<NormalBean>>() {
		}.getType();
		UtilHttp.post(OrderOkActivity.this, ConstantUrl.customerUrl , params, type, new NetCallback() {

			@Override
			public void onSuccess(Object o) {

				List<NormalBean> beans = (List<NormalBean>) o;
				Toast.makeText(OrderOkActivity.this, beans.get(0).getMessage(), Toast.LENGTH_SHORT).show();
				if (beans.get(0).getResult() == 1) {
					finish();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(OrderOkActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailResult0(HttpException error, String msg) {
				// Shows the server-supplied message rather than the generic failure text used in
				// onFailure.
				Toast.makeText(OrderOkActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@OnClick(R.id.order_ok_coupon_commit)
	public void order_ok_coupon_commitClick(View v){
		
		Toast.makeText(this, "优惠码错误，请核对后重新输入。", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Posts ORDERDETAIL and joins the product name of every returned record into the model-name
	 * view, one per line. Example: names A and B give "A\r\nB", and an empty list gives an empty
	 * string.
	 */
	private void ReuqestOrderDetail() {
		RequestParams params3 = new RequestParams();
		params3.addBodyParameter("fun", "ORDERDETAIL");
		params3.addBodyParameter("orders_id", orderId);
		Type type3 = new TypeToken<List<OrderDetailBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.orderUrl, params3, type3, new NetCallback() { 
			
			@Override
			public void onSuccess(Object o) {
				List<OrderDetailBean> beans = (List<OrderDetailBean>)o;
				StringBuilder sb = new StringBuilder();
				for(int i=0;i<beans.size();i++){
					if(i==0){
						sb.append(beans.get(i).getProName());
					}else{
						sb.append("\r\n").append(beans.get(i).getProName());
					}
				}
				order_ok_modelname.setText(sb.toString());
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
}
