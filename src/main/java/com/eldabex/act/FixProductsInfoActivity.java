/*
 * Lets the user pick a device model for repair: it loads products by name and series from
 * ConstantUrl.goodUrl page by page, and offers a keyword search, a link to MulFixActivity and a
 * phone call. onCreate reads the preset product name, and onResume resets to page 1 and runs
 * RequestProduct, which the pull-up listener and the search button also call. The first response
 * sets isSearch once, and the search button uses it to decide whether the keyword is joined to the
 * preset name. A failure on page 1 swaps the list for the no_find_product panel.
 */
package com.eldabex.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.adapter.FixProductsInfoListAdapter;
import com.eldabex.beans.ServiceFixProBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.widget.CustomAlertDlg;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备请修 选择产品 选择型号
 */
@SuppressLint("InflateParams")
public class FixProductsInfoActivity extends BaseActivity {
	@ViewInject(R.id.fix_productsinfo_listview)
	private PullToRefreshListView fix_productsinfo_listview;
	@ViewInject(R.id.fix_pro_search_et)
	private EditText fix_pro_search_et;
	@ViewInject(R.id.no_find_product)
	private LinearLayout no_find_product;
	@ViewInject(R.id.apply_font_tv)
	private TextView apply_font_tv;
	
	
	private List<ServiceFixProBean> notyBeans;
	private FixProductsInfoListAdapter listAdapter;
	private String PRODUCT_TYPE = "2";
	private int pageIndexSeries = 1;
	/**
	 * productname is the PRONAME sent with each request and searches replace it; productnames
	 * keeps the name from the intent and is not changed after onCreate.
	 */
	private String productname,productnames;
	private int isFirst=0;//只在首次请求时记录结果
	private int isSearch=0;//1：首次请求无数据，2：首次请求有数据

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixproductsinfo);
		TitleUtil.initTitle(this, "设备型号");


		// Both fields start as the same name from the "selected_fixproname" extra; if that is
		// empty they stay null.
		if(getIntent()!=null && !NormalUtils.isEmpty(getIntent().getStringExtra("selected_fixproname").toString())){
			productname = getIntent().getStringExtra("selected_fixproname").toString();
			productnames = getIntent().getStringExtra("selected_fixproname").toString();
			
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen reloads page 1, which replaces the list with a new adapter.
		pageIndexSeries = 1;
		RequestProduct();
		fix_productsinfo_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
						RequestProduct();
					}
				});
	}
	
	/**
	 * 请求数据
	 * */
	private void RequestProduct() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SEARCHFIX");
		// At first this is the name from the intent; after a search it is the text built in
		// fix_pro_serach_tvClick.
		params.addBodyParameter("PRONAME", productname);
		params.addBodyParameter("wp_series_id", getIntent().getStringExtra("selected_series"));
		params.addBodyParameter("N", pageIndexSeries + "");
		Type type = new TypeToken<List<ServiceFixProBean>>() {
		}.getType();

		UtilHttp.post(FixProductsInfoActivity.this, ConstantUrl.goodUrl, params, type, new NetCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				// A success always shows the list and hides the no-result panel, which undoes what
				// a failed page-1 request showed.
				fix_productsinfo_listview.setVisibility(View.VISIBLE);
				no_find_product.setVisibility(View.GONE);
				// The first callback to run fixes isSearch for the rest of the activity: 2 here,
				// or 1 in onFailure on page 1.
				if (isFirst == 0) {
					isSearch = 2;
					isFirst =1;
				}
				fix_productsinfo_listview.onRefreshComplete();
				List<ServiceFixProBean> responseBeans = (List<ServiceFixProBean>) result;
				if (pageIndexSeries == 1) {
					notyBeans = responseBeans;
					listAdapter = new FixProductsInfoListAdapter(FixProductsInfoActivity.this,notyBeans);
					fix_productsinfo_listview.setAdapter(listAdapter);
				} else {
					notyBeans.addAll(responseBeans);
					listAdapter.RefreshData(pageIndexSeries, notyBeans);
					listAdapter.notifyDataSetChanged();
				}
				pageIndexSeries++;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Only a failed first page counts as nothing found. A failed later page keeps the
				// rows already loaded, and the counter does not advance, so pull-up retries that
				// page.
				if (pageIndexSeries == 1) {
					fix_productsinfo_listview.setVisibility(View.GONE);
					no_find_product.setVisibility(View.VISIBLE);
					if (isFirst == 0) {
						isSearch = 1;
						isFirst =1;
					}
				}else{
					fix_productsinfo_listview.setVisibility(View.VISIBLE);
					no_find_product.setVisibility(View.GONE);
				}
				fix_productsinfo_listview.onRefreshComplete();
			}
		});
	}

	@OnClick(R.id.fix_pro_serach_tv)
	public void fix_pro_serach_tvClick(View v){
		// An empty or all-blank keyword only shows a toast, and no request is made.
		if(NormalUtils.isEmpty(fix_pro_search_et.getText().toString().trim())){
			Toast.makeText(FixProductsInfoActivity.this, "请输入关键词", Toast.LENGTH_SHORT).show();
		}else{
			// Reset so the search result replaces the list instead of being appended to it.
			pageIndexSeries = 1;
			String pronames;
			// Example: preset name "A" and keyword "B". If the first load failed (isSearch 1) the
			// request sends "B"; otherwise it sends "A;;B". Because productnames never changes, a
			// later keyword "C" sends "A;;C", not "A;;B;;C".
			if(isSearch==1){
				pronames = fix_pro_search_et.getText().toString().trim();
			}else{
				if(NormalUtils.isEmpty(productname) || NormalUtils.isEmpty(productnames)){
					pronames = fix_pro_search_et.getText().toString().trim();
				}else{
					pronames = productnames + ";;" + fix_pro_search_et.getText().toString().trim();
				}
			}
			Log.e("mylog", pronames);
			// Kept in productname so the pull-up pages of this search send the same PRONAME.
			productname = pronames;
			RequestProduct();
		}
		
	}
	
	/**
	 * 申请工程
	 * */
	@OnClick(R.id.apply_font_tv)
	public void apply_font_tvClick(View v){
		Intent intent = new Intent();
		// Opens MulFixActivity with no extras.
		intent.setClass(FixProductsInfoActivity.this, MulFixActivity.class);
		startActivity(intent);
		
	}
	
	/**
	 * 拨打电话
	 * */
	@OnClick(R.id.fix_phone_tv)
	public void fix_phone_tvClick(View v) {
		final CustomAlertDlg mCustomDlg = new CustomAlertDlg(FixProductsInfoActivity.this, 3);
		mCustomDlg.setBtnOKListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When mayCall() returns false the handler returns before dismiss, so the dialog
				// stays open.
				if (!mayCall()) return;
				Uri uri = Uri.parse("tel:4000000000");
				Intent intent = new Intent();
				intent.setData(uri);
				// The CALL action places the call directly instead of opening the dialer.
				intent.setAction("android.intent.action.CALL");
				startActivity(intent);
				mCustomDlg.dismiss();
			}
		});
		mCustomDlg.setBtnCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDlg.dismiss();
			}
		});
		mCustomDlg.show();
		mCustomDlg.setTitle("呼叫4000000000");
		mCustomDlg.getTextView().setText("呼叫4000000000");
	}

	
	
}
