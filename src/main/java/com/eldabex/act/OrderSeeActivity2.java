/*
 * Shows the details of one order. onCreate reads the order id, number, product type, status and a
 * MyOrderBean from the launching Intent, fills the basic fields and price block, then builds a
 * progress strip whose step labels and icons depend on the product type and whose highlighted
 * steps depend on the status. requestData posts separate requests for the order log, contact,
 * invoice, ratings and, for product types 2 and 4, the product lines; each success callback fills
 * only its own views. Two BaseAdapters render the log rows and the rating rows, and two click
 * handlers open EngineerActivity or show a notice dialog.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.MyOrderBean;
import com.eldabex.beans.OrderDetailBean;
import com.eldabex.beans.OrderInvoiceBean;
import com.eldabex.beans.OrderLinkerBean;
import com.eldabex.beans.OrderLogBean;
import com.eldabex.beans.OrderSeeCommentsBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.widgets.ScrollListView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.widget.HotlinePhoneView;
import com.fenvetia.frame.widget.ListViewInScrollView;

import java.lang.reflect.Type;
import java.util.List;

public class OrderSeeActivity2 extends BaseActivity {
	@ViewInject(R.id.order_see_listview)
	private ScrollListView order_see_listview;
	/**
	 * Read from the "order_id" extra; sent as ORDERID or orders_id in every request and passed on
	 * to EngineerActivity.
	 */
	private String orderId;
	@ViewInject(R.id.order_see_orderid)
	private TextView order_see_orderid;
	// 我的订单
	private MyOrderBean myorderbean;
	/**
	 * Selects which onCreate branch fills the screen and whether the ORDERDETAIL request is sent;
	 * it defaults to 0 when the extra is absent, which matches no branch, so no progress strip is
	 * built.
	 */
	private int PRODUCT_TYPE;
	@ViewInject(R.id.myorder_orderno)
	private TextView myorder_orderno;
	@ViewInject(R.id.myorder_schedule_name)
	private TextView myorder_schedule_name;
	@ViewInject(R.id.myorder_pro_name)
	private TextView myorder_pro_name;
	@ViewInject(R.id.myorder_customer_desc)
	private TextView myorder_customer_desc;
	@ViewInject(R.id.myorder_arrived_time)
	private TextView myorder_arrived_time;
	@ViewInject(R.id.myorder_woke_period)
	private TextView myorder_woke_period;
	@ViewInject(R.id.myorder_order_memo)
	private TextView myorder_order_memo;
	@ViewInject(R.id.myorder_create_time)
	private TextView myorder_create_time;
	@ViewInject(R.id.myorder_service_name)
	private TextView myorder_service_name;

	
	@ViewInject(R.id.order_see_link_person)
	private TextView order_see_link_person;
	@ViewInject(R.id.order_see_link_address)
	private TextView order_see_link_address;
	@ViewInject(R.id.order_see_link_phone)
	private HotlinePhoneView order_see_link_phone;
	@ViewInject(R.id.order_see_link_postcode)
	private TextView order_see_link_postcode;
	
	@ViewInject(R.id.order_see_link_invoice)
	private TextView order_see_link_invoice;
	@ViewInject(R.id.order_service_address)
	private TextView order_service_address;
	@ViewInject(R.id.order_link_people_title)
	private TextView order_link_people_title;
	
	
	@ViewInject(R.id.order_content)
	private TextView order_content;
	@ViewInject(R.id.order_listview)
	private ListViewInScrollView order_listview;
	
	
	@ViewInject(R.id.order_see_img_layout)
	private LinearLayout order_see_img_layout;

	/**
	 * Parsed from the "order_status" extra; each product-type branch maps it to the index of the
	 * last highlighted progress step.
	 */
	private int order_status;

	/**
	 * Hidden for product types 2 and 4 and shown for 5, 7, 8, 9 and 10; tapping it runs
	 * goto_engineerClick.
	 */
	@ViewInject(R.id.goto_engineer)
	private LinearLayout goto_engineer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_see2);
		TitleUtil.initTitle(this, "订单详情");

		
		

		if (getIntent()!=null) {
			orderId=getIntent().getStringExtra("order_id");
			order_see_orderid.setText("订单号: "+getIntent().getStringExtra("order_no"));
			PRODUCT_TYPE=getIntent().getIntExtra("product_type", 0);
			// The caller must pass order_status as a decimal string, because Integer.parseInt
			// throws on null or non-numeric text.
			order_status=Integer.parseInt(getIntent().getStringExtra("order_status"));
			myorderbean=(MyOrderBean) getIntent().getExtras().get("MY_ORDER_BEAN");
		}
		// Called only after the extras are read, because requestData uses orderId and
		// PRODUCT_TYPE; the view filling below does not wait for its responses.
		requestData();

		
		// Index of the last completed progress step; -1 highlights none, which is what any status
		// not listed in the chosen branch produces.
		int sel_position=-1 ;
		//设置基础信息部分
		myorder_orderno.setText("订单号："+myorderbean.getOrderNo());
		myorder_create_time.setText("下单时间："+myorderbean.getCreateTime());
		myorder_service_name.setText("服务产品："+myorderbean.getServiceName());
		pay_type_name.setText(myorderbean.getPay_name());
		// When the sum is empty the view keeps whatever text the layout gives it; the discount
		// below follows the same rule.
		if (!NormalUtils.isEmpty(myorderbean.getOrderSum())) {
			order_sum.setText("¥"+myorderbean.getOrderSum());
		}
		if (!NormalUtils.isEmpty(myorderbean.getOrder_discount())) {
			order_discount.setText("-¥"+myorderbean.getOrder_discount());
		}
		
		// The coupon line always shows zero, independent of the order data.
		order_coupon.setText("-¥0");
		
		// A non-empty pay sum gets the ¥ prefix; otherwise the raw value is appended without the
		// currency sign.
		if (!NormalUtils.isEmpty(myorderbean.getPay_sum())) {
			order_pay_sum.setText("支付    ¥"+myorderbean.getPay_sum());
		}else {
			order_pay_sum.setText("支付    "+myorderbean.getPay_sum());
		}
		
		int[] iArray_completed=null;
		int[] iArray_uncompleted=null;
		String[] strname = null;
		// Type 2 uses a ten-step flow with the receiver labels and the product-detail block.
		// Statuses 5 and 6 both land on index 4, so every later status shifts down by one: status
		// 7 gives 5, and status 11 gives 9, the last step.
		if (PRODUCT_TYPE==2) {
			order_link_people_title.setText("收货人姓名:");
			order_service_address.setText("收货地址:");
			myorder_schedule_name.setVisibility(View.GONE);
			myorder_pro_name.setVisibility(View.GONE);
			myorder_customer_desc.setVisibility(View.GONE);
			myorder_arrived_time.setVisibility(View.GONE);
			myorder_woke_period.setVisibility(View.GONE);
			myorder_order_memo.setVisibility(View.GONE);
			goto_engineer.setVisibility(View.GONE);
			pro_detail.setVisibility(View.VISIBLE);
			strname= new String[]{"1.已下单","2.已寄送","3.已收货","4.已报价","5.已确认","6.已终检","7.已支付","8.已返还","9.已签收","10.已完成"};
			iArray_completed=new int[]{R.drawable.order_see_fix_1_selected,R.drawable.order_see_fix_2_selected,R.drawable.order_see_fix_3_selected,R.drawable.order_see_fix_4_selected,
					R.drawable.order_see_fix_5_selected,R.drawable.order_see_fix_6_selected,R.drawable.order_see_fix_7_selected,R.drawable.order_see_fix_8_selected,
					R.drawable.order_see_fix_9_selected,R.drawable.order_see_fix_10_selected};
			iArray_uncompleted=new int[]{R.drawable.order_see_fix_1_normal,R.drawable.order_see_fix_2_normal,R.drawable.order_see_fix_3_normal,R.drawable.order_see_fix_4_normal,
					R.drawable.order_see_fix_5_normal,R.drawable.order_see_fix_6_normal,R.drawable.order_see_fix_7_normal,R.drawable.order_see_fix_8_normal,
					R.drawable.order_see_fix_9_normal,R.drawable.order_see_fix_10_normal};
			// Each status maps to one strip index; the three arrays above must stay the same
			// length, because the loop below indexes all of them by the same i.
			if (order_status==1) {
				sel_position=0;
			}else if (order_status==2) {
				sel_position=1;
			}
			else if (order_status==3) {
				sel_position=2;
			}
			else if (order_status==4) {
				sel_position=3;
			}
			
			else if (order_status==5) {
				sel_position=4;
			}
			else if (order_status==6) {
				sel_position=4;
			}
			
			
			else if (order_status==7) {
				sel_position=5;
			}
			else if (order_status==8) {
				sel_position=6;
			}
			else if (order_status==9) {
				sel_position=7;
			}
			else if (order_status==10) {
				sel_position=8;
			}
			else if (order_status==11) {
				sel_position=9;
			}
			
		}else if (PRODUCT_TYPE==4) {
			order_link_people_title.setText("收货人姓名:");
			order_service_address.setText("收货地址:");
			myorder_schedule_name.setVisibility(View.GONE);
			myorder_pro_name.setVisibility(View.GONE);
			myorder_customer_desc.setVisibility(View.GONE);
			myorder_arrived_time.setVisibility(View.GONE);
			myorder_woke_period.setVisibility(View.GONE);
			myorder_order_memo.setVisibility(View.GONE);
			goto_engineer.setVisibility(View.GONE);
			pro_detail.setVisibility(View.VISIBLE);
			strname= new String[]{"1.已下单","2.已支付","3.已发货","4.已签收","5.已完成"};
			iArray_completed=new int[]{R.drawable.order_see_ershou_1_selected,R.drawable.order_see_ershou_2_selected,R.drawable.order_see_ershou_3_selected,R.drawable.order_see_ershou_4_selected,
					R.drawable.order_see_ershou_5_selected};
			iArray_uncompleted=new int[]{R.drawable.order_see_ershou_1_normal,R.drawable.order_see_ershou_2_normal,R.drawable.order_see_ershou_3_normal,R.drawable.order_see_ershou_4_normal,
					R.drawable.order_see_ershou_5_normal};
			if (order_status==1) {
				sel_position=0;
			}else if (order_status==2) {
				sel_position=1;
			}
			else if (order_status==3) {
				sel_position=2;
			}
			else if (order_status==4) {
				sel_position=3;
			}
			else if (order_status==5) {
				sel_position=4;
			}
		}else if (PRODUCT_TYPE==5) {
			myorder_pro_name.setVisibility(View.VISIBLE);
			goto_engineer.setVisibility(View.VISIBLE);
			pro_detail.setVisibility(View.GONE);
			myorder_schedule_name.setText("设备信息："+myorderbean.getProName());
			myorder_pro_name.setText("序列号："+myorderbean.getSERIAL_NO());
			myorder_customer_desc.setText("故障类别/现象："+myorderbean.getFault_name()+"/"+myorderbean.getFaultf_name());
			myorder_arrived_time.setText("描         述："+myorderbean.getFaultDesc());
			myorder_woke_period.setText("到场时间："+myorderbean.getVisit_time());
			myorder_order_memo.setText("备         注："+myorderbean.getServiceMemo());
			strname= new String[]{"1.已下单","2.已付款","3.已派遣","4.已沟通","5.已到场","6.已完成","7.已评价"};
			iArray_completed=new int[]{R.drawable.order_see_guzhang_1_selected,R.drawable.order_see_guzhang_2_selected,R.drawable.order_see_guzhang_3_selected,R.drawable.order_see_guzhang_4_selected,
					R.drawable.order_see_guzhang_5_selected,R.drawable.order_see_guzhang_6_selected,R.drawable.order_see_guzhang_7_selected};
			iArray_uncompleted=new int[]{R.drawable.order_see_guzhang_1_normal,R.drawable.order_see_guzhang_2_normal,R.drawable.order_see_guzhang_3_normal,R.drawable.order_see_guzhang_4_normal,
					R.drawable.order_see_guzhang_5_normal,R.drawable.order_see_guzhang_6_normal,R.drawable.order_see_guzhang_7_normal};

			// Grouped statuses make two different status values highlight the same number of
			// steps.
			if (order_status==1||order_status==2) {
				sel_position=0;
			}else if (order_status==3) {
				sel_position=1;
			}
			else if (order_status==4) {
				sel_position=2;
			}
			else if (order_status==5) {
				sel_position=3;
			}
			else if (order_status==6||order_status==7) {
				sel_position=4;
			}
			else if (order_status==8) {
				sel_position=5;
			}
			else if (order_status==9) {
				sel_position=6;
			}
		}else if (PRODUCT_TYPE==7) {
			myorder_pro_name.setVisibility(View.VISIBLE);
			goto_engineer.setVisibility(View.VISIBLE);
			pro_detail.setVisibility(View.GONE);
			myorder_schedule_name.setText("项目名称："+myorderbean.getSchedule_name());
			myorder_pro_name.setText("设备信息："+myorderbean.getProName());
			myorder_customer_desc.setText("描        述："+myorderbean.getCustomerDesc());
			myorder_arrived_time.setText("到场时间："+myorderbean.getArrived_time());
			myorder_woke_period.setText("工        期："+myorderbean.getWoke_period());
			myorder_order_memo.setText("备         注："+myorderbean.getServiceMemo());
			strname= new String[]{"1.已下单","2.已付款","3.已派遣","4.已沟通","5.已到场","6.已完成","7.已评价"};
			iArray_completed=new int[]{R.drawable.order_see_guzhang_1_selected,R.drawable.order_see_guzhang_2_selected,R.drawable.order_see_guzhang_3_selected,R.drawable.order_see_guzhang_4_selected,
					R.drawable.order_see_guzhang_5_selected,R.drawable.order_see_guzhang_6_selected,R.drawable.order_see_guzhang_7_selected};
			iArray_uncompleted=new int[]{R.drawable.order_see_guzhang_1_normal,R.drawable.order_see_guzhang_2_normal,R.drawable.order_see_guzhang_3_normal,R.drawable.order_see_guzhang_4_normal,
					R.drawable.order_see_guzhang_5_normal,R.drawable.order_see_guzhang_6_normal,R.drawable.order_see_guzhang_7_normal};
			if (order_status==1) {
				sel_position=0;
			}else if (order_status==2) {
				sel_position=1;
			}
			else if (order_status==3) {
				sel_position=2;
			}
			else if (order_status==4) {
				sel_position=3;
			}else if (order_status==5||order_status==6) {
				sel_position=4;
			}
			else if (order_status==7) {
				sel_position=5;
			}
			else if (order_status==8) {
				sel_position=6;
			}
		}else if (PRODUCT_TYPE==9) {
			myorder_pro_name.setVisibility(View.VISIBLE);
			goto_engineer.setVisibility(View.VISIBLE);
			pro_detail.setVisibility(View.GONE);
			myorder_schedule_name.setText("项目名称："+myorderbean.getSchedule_name());
			myorder_pro_name.setText("设备信息："+myorderbean.getProName());
			myorder_customer_desc.setText("描        述："+myorderbean.getCustomerDesc());
			myorder_arrived_time.setText("到场时间："+myorderbean.getArrived_time());
			myorder_woke_period.setText("工        期："+myorderbean.getWoke_period());
			myorder_order_memo.setText("备         注："+myorderbean.getServiceMemo());
			strname= new String[]{"1.已下单","2.已付款","3.已派遣","4.已沟通","5.已到场","6.已完成","7.已评价"};
			iArray_completed=new int[]{R.drawable.order_see_guzhang_1_selected,R.drawable.order_see_guzhang_2_selected,R.drawable.order_see_guzhang_3_selected,R.drawable.order_see_guzhang_4_selected,
					R.drawable.order_see_guzhang_5_selected,R.drawable.order_see_guzhang_6_selected,R.drawable.order_see_guzhang_7_selected};
			iArray_uncompleted=new int[]{R.drawable.order_see_guzhang_1_normal,R.drawable.order_see_guzhang_2_normal,R.drawable.order_see_guzhang_3_normal,R.drawable.order_see_guzhang_4_normal,
					R.drawable.order_see_guzhang_5_normal,R.drawable.order_see_guzhang_6_normal,R.drawable.order_see_guzhang_7_normal};
			if (order_status==1) {
				sel_position=0;
			}else if (order_status==2) {
				sel_position=1;
			}
			else if (order_status==3) {
				sel_position=2;
			}
			else if (order_status==4) {
				sel_position=3;
			}else if (order_status==5||order_status==6) {
				sel_position=4;
			}
			else if (order_status==7) {
				sel_position=5;
			}
			else if (order_status==8) {
				sel_position=6;
			}
		}else if (PRODUCT_TYPE==8) {
			myorder_pro_name.setVisibility(View.GONE);
			goto_engineer.setVisibility(View.VISIBLE);
			pro_detail.setVisibility(View.GONE);
			myorder_schedule_name.setText("项目名称："+myorderbean.getSchedule_name());
			myorder_pro_name.setText("设备信息："+myorderbean.getProName());
			myorder_customer_desc.setText("描        述："+myorderbean.getCustomerDesc());
			myorder_arrived_time.setText("服务开始时间："+myorderbean.getArrived_time());
			myorder_woke_period.setText("工        期："+myorderbean.getWoke_period());
			myorder_order_memo.setText("备        注："+myorderbean.getServiceMemo());
			strname= new String[]{"1.已下单","2.已付款","3.已派遣","4.已沟通","5.服务中","6.已完成","7.已评价"};
			iArray_completed=new int[]{R.drawable.order_see_zhuanjia_1_selected,R.drawable.order_see_zhuanjia_2_selected,R.drawable.order_see_zhuanjia_3_selected,R.drawable.order_see_zhuanjia_4_selected,
					R.drawable.order_see_zhuanjia_5_selected,R.drawable.order_see_zhuanjia_6_selected,R.drawable.order_see_zhuanjia_7_selected};
			iArray_uncompleted=new int[]{R.drawable.order_see_zhuanjia_1_normal,R.drawable.order_see_zhuanjia_2_normal,R.drawable.order_see_zhuanjia_3_normal,R.drawable.order_see_zhuanjia_4_normal,
					R.drawable.order_see_zhuanjia_5_normal,R.drawable.order_see_zhuanjia_6_normal,R.drawable.order_see_zhuanjia_7_normal};
			if (order_status==1) {
				sel_position=0;
			}else if (order_status==2) {
				sel_position=1;
			}
			else if (order_status==3) {
				sel_position=2;
			}
			else if (order_status==4) {
				sel_position=3;
			}else if (order_status==5||order_status==6) {
				sel_position=4;
			}
			else if (order_status==7) {
				sel_position=5;
			}
			else if (order_status==8) {
				sel_position=6;
			}
		}else if (PRODUCT_TYPE==10) {
			myorder_pro_name.setVisibility(View.GONE);
			goto_engineer.setVisibility(View.VISIBLE);
			pro_detail.setVisibility(View.GONE);
			myorder_schedule_name.setText("项目名称："+myorderbean.getSchedule_name());
			myorder_pro_name.setText("设备信息："+myorderbean.getProName());
			myorder_customer_desc.setText("描        述："+myorderbean.getCustomerDesc());
			myorder_arrived_time.setText("服务开始时间："+myorderbean.getArrived_time());
			myorder_woke_period.setText("工        期："+myorderbean.getWoke_period());
			myorder_order_memo.setText("备        注："+myorderbean.getServiceMemo());
			strname= new String[]{"1.已下单","2.已付款","3.已派遣","4.已沟通","5.服务中","6.已完成","7.已评价"};
			iArray_completed=new int[]{R.drawable.order_see_zhuanjia_1_selected,R.drawable.order_see_zhuanjia_2_selected,R.drawable.order_see_zhuanjia_3_selected,R.drawable.order_see_zhuanjia_4_selected,
					R.drawable.order_see_zhuanjia_5_selected,R.drawable.order_see_zhuanjia_6_selected,R.drawable.order_see_zhuanjia_7_selected};
			iArray_uncompleted=new int[]{R.drawable.order_see_zhuanjia_1_normal,R.drawable.order_see_zhuanjia_2_normal,R.drawable.order_see_zhuanjia_3_normal,R.drawable.order_see_zhuanjia_4_normal,
					R.drawable.order_see_zhuanjia_5_normal,R.drawable.order_see_zhuanjia_6_normal,R.drawable.order_see_zhuanjia_7_normal};
			if (order_status==1) {
				sel_position=0;
			}else if (order_status==2) {
				sel_position=1;
			}
			else if (order_status==3) {
				sel_position=2;
			}
			else if (order_status==4) {
				sel_position=3;
			}else if (order_status==5||order_status==6) {
				sel_position=4;
			}
			else if (order_status==7) {
				sel_position=5;
			}
			else if (order_status==8) {
				sel_position=6;
			}
		}

		// Null only when PRODUCT_TYPE matched no branch; in that case the strip container stays
		// empty.
		if (strname!=null) {
			for (int i = 0; i < strname.length; i++) {
				// Each step inflates its own item view holding an icon, a connecting arrow and a
				// label, and appends it to order_see_img_layout in step order.
				View viewItem = View.inflate(this, R.layout.ordersee_hscrollview_item, null);
				ImageView order_see_img_item_iv = (ImageView) viewItem.findViewById(R.id.order_see_img_item_iv);
				ImageView order_see_img_item_arrow = (ImageView) viewItem.findViewById(R.id.order_see_img_item_arrow);
				TextView order_see_img_item_tv = (TextView) viewItem.findViewById(R.id.order_see_img_item_tv);

				// Steps up to and including sel_position get the selected icon and arrow. For
				// example, sel_position 2 on a seven-step flow marks indices 0, 1 and 2 and leaves
				// 3 to 6 normal; -1 leaves all of them normal.
				if (i<=sel_position) {
					order_see_img_item_iv.setImageResource(iArray_completed[i]);
					order_see_img_item_arrow.setImageResource(R.drawable.order_see_arrow_selected);
				}else {
					order_see_img_item_iv.setImageResource(iArray_uncompleted[i]);
					order_see_img_item_arrow.setImageResource(R.drawable.order_see_arrow_normal);
				}
				
				// The final step has nothing after it, so its arrow is hidden.
				if (i==strname.length-1) {
					order_see_img_item_arrow.setVisibility(View.GONE);
				}
				order_see_img_item_tv.setText(strname[i]);
				order_see_img_layout.addView(viewItem);
			}
		}
	}

	/**
	 * Opens EngineerActivity and passes only the order id, under the same "order_id" key this
	 * activity reads.
	 */
	@OnClick(R.id.goto_engineer)
	public void goto_engineerClick(View view){
		Intent it =new Intent();
		it.putExtra("order_id", orderId);
		it.setClass(this, EngineerActivity.class);
		startActivity(it);
	}
	
	/**
	 * Each request names its server operation in the "fun" body parameter and passes a Gson
	 * TypeToken so the callback receives a typed list. The requests share no state and each
	 * callback writes only its own views, so none depends on another's result; failures are
	 * ignored and leave the views unchanged.
	 */
	private void requestData() {
		RequestParams bodyParams_order = new RequestParams();

		bodyParams_order.addBodyParameter("fun", "ORDERLOG");
		bodyParams_order.addBodyParameter("ORDERID", orderId);

		Type getorderlog = new TypeToken<List<OrderLogBean>>(){}.getType();

		UtilHttp.post(this, ConstantUrl.deliveryUrl, bodyParams_order,getorderlog, new NetCallback() {

			@Override
			public void onSuccess(Object object) {
				// The unchecked cast relies on UtilHttp having parsed the response into the Type
				// passed above.
				List<OrderLogBean> list = (List<OrderLogBean>) object;
				FooterViewAdapter fooadapter = new FooterViewAdapter(
						OrderSeeActivity2.this, list);
				// Each successful response builds a new adapter, replacing any previous one on the
				// log list.
				order_see_listview.setAdapter(fooadapter);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
		RequestParams bodyParams_link = new RequestParams();
		bodyParams_link.addBodyParameter("fun", "ORDERLINKER");
		bodyParams_link.addBodyParameter("ORDERID", orderId);
		Type getOrderLinker = new TypeToken<List<OrderLinkerBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.deliveryUrl, bodyParams_link,getOrderLinker, new NetCallback() {
			@Override
			public void onSuccess(Object object) {
				List<OrderLinkerBean> list = (List<OrderLinkerBean>) object;
				// Only the first contact row is shown; an empty response list makes get(0) throw.
				OrderLinkerBean linkerbean = list.get(0);
				order_see_link_person.setText(linkerbean.getInceptName());
				// Province, city, district and street are joined with no separator between them.
				order_see_link_address.setText(linkerbean.getInceptProvince()+linkerbean.getInceptCity()+linkerbean.getInceptDistrict()+linkerbean.getInceptAddress());
				// The same value serves as both the displayed text and the dialed number of the
				// hotline view.
				order_see_link_phone.setPhoneText(linkerbean.getInceptPhone());
				order_see_link_phone.setPhoneNumber(linkerbean.getInceptPhone());
				order_see_link_postcode.setText(linkerbean.getInceptPostcode());
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
		//发票类型
		RequestParams bodyParams_invoice = new RequestParams();
		bodyParams_invoice.addBodyParameter("fun", "ORDERINVOICE");
		bodyParams_invoice.addBodyParameter("ORDERID", orderId);
		Type getOrderInvoice = new TypeToken<List<OrderInvoiceBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.deliveryUrl, bodyParams_invoice,getOrderInvoice, new NetCallback() {

			@Override
			public void onSuccess(Object object) {
				List<OrderInvoiceBean> list = (List<OrderInvoiceBean>) object;
				// Only the first invoice row is used, and an empty list makes get(0) throw, as
				// with the contact request.
				OrderInvoiceBean invoicebean = list.get(0);
				order_see_link_invoice.setText(invoicebean.getTypes());
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
		
		//评论星星个数...
		RequestParams bodyParams_com = new RequestParams();
		// This request goes to raiseUrl and names the order with orders_id, not ORDERID like the
		// three requests above.
		bodyParams_com.addBodyParameter("fun", "SEL");
		bodyParams_com.addBodyParameter("orders_id", orderId);
		bodyParams_com.addBodyParameter("N","1");
		Type getComments = new TypeToken<List<OrderSeeCommentsBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.raiseUrl, bodyParams_com,getComments, new NetCallback() {

			@Override
			public void onSuccess(Object object) {
				List<OrderSeeCommentsBean> list = (List<OrderSeeCommentsBean>) object;
				// Every returned row becomes one rating row in order_listview.
				OrderFooterViewAdapter adapter= new OrderFooterViewAdapter(OrderSeeActivity2.this, list);
				order_listview.setAdapter(adapter);
				
				// The emptiness check must come first so that get(0) is never called on an empty
				// list; the review text is taken from the first row only.
				if (!list.isEmpty() && !NormalUtils.isEmpty(list.get(0).getAppraise_content())) {
					order_content.setText("内容:"+list.get(0).getAppraise_content());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
		
		// Only types 2 and 4 make pro_detail visible in onCreate, so only they ask for the product
		// lines that fill it.
		if (PRODUCT_TYPE==2||PRODUCT_TYPE==4) {
			RequestParams detailParam = new RequestParams();
			detailParam.addBodyParameter("fun", "ORDERDETAIL");
			detailParam.addBodyParameter("orders_id", orderId);
			Type getOrderDetail = new TypeToken<List<OrderDetailBean>>(){}.getType();
			UtilHttp.post(this, ConstantUrl.orderUrl, detailParam,getOrderDetail, new NetCallback() {

				@Override
				public void onSuccess(Object object) {
					List<OrderDetailBean> list = (List<OrderDetailBean>) object;
					
					// Example: two products A and B give the heading followed by "\r\nA\r\nB", one
					// name per line; an empty list leaves just the heading.
					StringBuilder sb =new StringBuilder();
					sb.append("设备信息:");
					for (int i = 0; i < list.size(); i++) {
						sb.append("\r\n"+list.get(i).getProName());
					}
					pro_name_detail.setText(sb.toString());
					pro_name_detail.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailure(HttpException error, String msg) {

				}
			});
		}
	}

	/**
	 * Lists the order log as one row per OrderLogBean, showing its creation time and memo. It
	 * holds the caller's list directly, so the row count is always the list size.
	 */
	public class FooterViewAdapter extends BaseAdapter
	{
		private LayoutInflater layoutInflater;

		private List<OrderLogBean> data;

		public FooterViewAdapter(Context context, List<OrderLogBean> data)
		{
			this.layoutInflater = LayoutInflater.from(context);
			this.data = data;
		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The position doubles as the id, since the log entries carry no id of their own here.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// A fresh row is inflated only when no recycled view is offered; its two TextViews are
			// looked up once and kept in the tag so recycled rows skip findViewById.
			if (convertView == null)
			{
				holder = new ViewHolder();

				convertView = layoutInflater.inflate(R.layout.ordersee_item, null);

				holder.ordersee_item_time = (TextView) convertView.findViewById(R.id.ordersee_item_time);
				holder.ordersee_item_memo = (TextView) convertView.findViewById(R.id.ordersee_item_memo);

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Text is set on every call, including for recycled views, so a reused row never shows
			// a previous entry's time or memo.
			holder.ordersee_item_time.setText(data.get(position).getCreateTime());
			holder.ordersee_item_memo.setText(data.get(position).getOptMemo());

			return convertView;
		}
	}

	/**
	 * Caches the two TextViews of one log row; FooterViewAdapter stores it as the row view's tag.
	 */
	public static final class ViewHolder
	{
		public TextView ordersee_item_time;
		public TextView ordersee_item_memo;
	}
	
	/**
	 * Lists one rating row per OrderSeeCommentsBean, with a type name and a star bar, holding the
	 * caller's list directly.
	 */
	public class OrderFooterViewAdapter extends BaseAdapter
	{
		private LayoutInflater layoutInflater;

		private List<OrderSeeCommentsBean> data;

		public OrderFooterViewAdapter(Context context, List<OrderSeeCommentsBean> data)
		{
			this.layoutInflater = LayoutInflater.from(context);
			this.data = data;
		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Uses the same recycle-and-tag pattern as FooterViewAdapter, with a holder for the
			// rating row layout.
			PorgressViewHolder holder = null;
			if (convertView == null)
			{
				holder = new PorgressViewHolder();

				convertView = layoutInflater.inflate(R.layout.order_seereview_listitem, null);

				holder.order_seereview_listitem_typename = (TextView) convertView.findViewById(R.id.order_seereview_listitem_typename);
				holder.order_seereview_listitem_score = (TextView) convertView.findViewById(R.id.order_seereview_listitem_score);
				holder.order_seereview_ratingbar = (RatingBar) convertView.findViewById(R.id.order_seereview_ratingbar);

				convertView.setTag(holder);
			}
			else
			{
				holder = (PorgressViewHolder) convertView.getTag();
			}
			
			holder.order_seereview_listitem_typename.setText(data.get(position).getType_name());
			// The score is parsed as a float, so "4.5" gives four and a half stars; an empty score
			// resets the bar to 0 so a recycled row doesn't keep an earlier rating. A non-numeric
			// score makes parseFloat throw.
			if (!NormalUtils.isEmpty(data.get(position).getAppraise_score())) {
				holder.order_seereview_ratingbar.setRating(Float.parseFloat(data.get(position).getAppraise_score()));
			}else {
				holder.order_seereview_ratingbar.setRating(0);
			}

			return convertView;
		}
	}
	
	/**
	 * Caches the views of one rating row; OrderFooterViewAdapter stores it as the row view's tag.
	 */
	public static final class PorgressViewHolder
	{
		public TextView order_seereview_listitem_typename;
		public TextView order_seereview_listitem_score;
		public RatingBar order_seereview_ratingbar;
	}

	/**
	 * Downloads are not done in the app: the dialog only tells the user to fetch the document from
	 * the website, and its single button just dismisses it.
	 */
	@OnClick(R.id.order_upload)
	public void order_uploadClick(View view){

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("文档下载（请登录网站下载）");
		dialog.setInverseBackgroundForced(true);
		dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int which) {
				dia.dismiss();
			}
		});
		dialog.create().show();
	}
	
	/**
	 * The price block is filled once in onCreate from myorderbean and is not updated by any of the
	 * network responses.
	 */
	@ViewInject(R.id.order_sum)
	private TextView order_sum;

	@ViewInject(R.id.order_discount)
	private TextView order_discount;

	@ViewInject(R.id.pay_type_name)
	private TextView pay_type_name;

	@ViewInject(R.id.order_coupon)
	private TextView order_coupon;

	@ViewInject(R.id.order_pay_sum)
	private TextView order_pay_sum;

	@ViewInject(R.id.order_see_detail)
	private TextView order_see_detail;

	/**
	 * Visible only for product types 2 and 4 and hidden for the other handled types.
	 */
	@ViewInject(R.id.pro_detail)
	private LinearLayout pro_detail;

	/**
	 * Filled only by the ORDERDETAIL callback, which also makes it visible.
	 */
	@ViewInject(R.id.pro_name_detail)
	private TextView pro_name_detail;
	private double orders_discount;
	
	@ViewInject(R.id.order_see_engineer)
	private TextView order_see_engineer;

}
