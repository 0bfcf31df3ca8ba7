/*
 * Shows one model-sale product bean passed in through the launching Intent. The user picks a
 * service level and a quantity, and a copy of the product goes into SZApplication's model-sale
 * cart list. onCreate fills the header from the bean, then sends two independent POSTs to
 * ConstantUrl.serviceUrl. The first loads selectable service levels, whose click handler stores
 * the choice and recomputes the sale price. The second loads related model products into the lower
 * grid. serviceModelSellBean is the shared state that level clicks and the quantity buttons write
 * and add_cartClick copies from, gated by isSelectedType.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.SZApplication;
import com.eldabex.adapter.ProductGridModelSellAdapter;
import com.eldabex.adapter.ProductTypeListAdapter;
import com.eldabex.beans.ServiceModelSellBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.AnimateFirstDisplayListener;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class ProductDetailModelSellActivity extends BaseActivity {
	
	@ViewInject(R.id.num_show)
	private TextView num_show;
	@ViewInject(R.id.product_detail_iv)
	private ImageView product_detail_iv;
	@ViewInject(R.id.product_detail_name_tv)
	private TextView product_detail_name_tv;
	@ViewInject(R.id.product_detail_mode_tv)
	private TextView product_detail_mode_tv;
	@ViewInject(R.id.product_detail_memo_tv)
	private TextView product_detail_memo_tv;
	@ViewInject(R.id.product_detail_price_tv)
	private TextView product_detail_price_tv;
	@ViewInject(R.id.product_detail_current_price_tv)
	private TextView product_detail_current_price_tv;
	
	@ViewInject(R.id.product_detail_type_gridview)
	private GridView product_detail_type_gridview;
	@ViewInject(R.id.product_detail_gridview)
	private GridView gridView;
	

	/**
	 * Image display settings from ImageOptions.getList(), assigned before the header image load in
	 * onCreate.
	 */
	private DisplayImageOptions options;
	
	/**
	 * Product received from the Intent; level clicks and quantity buttons update it, and the cart
	 * copy is taken from it.
	 */
	private ServiceModelSellBean serviceModelSellBean;
	
	/**
	 * Quantity shown in num_show; it starts at 1 and only num_reduceClick lowers it, never below
	 * 1.
	 */
	private int number = 1;
	/**
	 * Set true by the first level click and never cleared; add_cartClick refuses while it is
	 * false.
	 */
	private boolean isSelectedType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the fix-product detail screen, so the view ids injected above
		// must exist in it.
		setContentView(R.layout.activity_product_detail_pro);
		TitleUtil.initTitle(this, "详情");

		options = ImageOptions.getList();
		
		// The extra under "service_modelsell_bean" must hold a ServiceModelSellBean for the cast
		// to succeed.
		serviceModelSellBean = (ServiceModelSellBean)getIntent().getExtras().get("service_modelsell_bean");
		
		// The header shows sale prices here: original sale price and current sale price, each with
		// its own label.
		if(serviceModelSellBean != null){
			imageLoader.displayImage(serviceModelSellBean.getPicPathS(), product_detail_iv, options, new AnimateFirstDisplayListener());
			product_detail_name_tv.setText("名称："+serviceModelSellBean.getModelName());
			product_detail_memo_tv.setText("说明："+serviceModelSellBean.getModelMemo());
			product_detail_price_tv.setText("销售原价："+serviceModelSellBean.getSalePrice());
			product_detail_current_price_tv.setText("销售现价："+serviceModelSellBean.getSaleCurrentPrice());
		}
		
		//初始化数据
	    RequestParams typeParams = new RequestParams();
	    // SLATYPE with PRODUCT_TYPE "1" requests the service-level list for this screen.
	    typeParams.addBodyParameter("fun", "SLATYPE");
	    typeParams.addBodyParameter("PRODUCT_TYPE", "1");
	    // TypeToken keeps the generic list type so the response is built as List<SlaTypeBean>;
	    // onSuccess casts it back.
	    Type typeType = new TypeToken<List<SlaTypeBean>>(){}.getType();
	    UtilHttp.post(ProductDetailModelSellActivity.this, ConstantUrl.serviceUrl, typeParams, typeType, new NetCallback() {
			@Override
			public void onSuccess(Object result) {
				// Final so the click listener can capture it; this same list backs the adapter, so
				// flag changes show after notifyDataSetChanged.
				final List<SlaTypeBean> typeBeans = (List<SlaTypeBean>)result;
				final ProductTypeListAdapter adapter = new ProductTypeListAdapter(ProductDetailModelSellActivity.this, typeBeans);
				product_detail_type_gridview.setAdapter(adapter);
				product_detail_type_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						isSelectedType = true;
						
						// Leaves exactly one level selected; clicking position 0 of three sets
						// entry 0 true and entries 1 and 2 false.
						for(int i=0;i<typeBeans.size();i++){
							if(i==position){
								typeBeans.get(i).setSelected(true);
							}else{
								typeBeans.get(i).setSelected(false);
							}
						}
						adapter.notifyDataSetChanged();
						// The chosen level is stored on the bean so the cart copy carries it.
						serviceModelSellBean.setSlaTypeBean(typeBeans.get(position));
						
						// Replaces the "销售现价：" header text with the sale current price times the
						// level rate. For example, "200" and "1.5" show 现价：300.0元. Quantity is not
						// included, and a non-numeric string makes parseDouble throw
						// NumberFormatException.
						product_detail_current_price_tv.setText("现价："+
								Double.parseDouble(serviceModelSellBean.getSaleCurrentPrice())*
								Double.parseDouble(typeBeans.get(position).getPriceRate())+"元");
						
					}
				});
			}
			// Failure is ignored; the level grid stays empty and isSelectedType stays false, so
			// adding to the cart is blocked.
			@SuppressWarnings("unchecked")
			@Override
			public void onFailure(HttpException exception, String msg) {
				
			}
		  });

	    // PROSET with this product's id and PRODUCT_TYPE "4" requests related model products for
	    // the lower grid.
	    RequestParams params = new RequestParams();
	    params.addBodyParameter("fun", "PROSET");
	    params.addBodyParameter("PRODUCTID", serviceModelSellBean.getId());
	    params.addBodyParameter("PRODUCT_TYPE", "4");
	    Type type = new TypeToken<List<ServiceModelSellBean>>(){}.getType();
	    UtilHttp.post(ProductDetailModelSellActivity.this, ConstantUrl.serviceUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object result) {
				// Grid items are built with ProductGridModelSellAdapter from the returned list.
				List<ServiceModelSellBean> beans = (List<ServiceModelSellBean>)result;
				ProductGridModelSellAdapter adapter = new ProductGridModelSellAdapter(ProductDetailModelSellActivity.this, beans);
				gridView.setAdapter(adapter);
			}
			@SuppressWarnings("unchecked")
			@Override
			public void onFailure(HttpException exception, String msg) {
				
			}
		  });
			

	}

	@OnClick(R.id.num_reduce)
	public void num_reduceClick(View v){
		// At 1 the press is ignored, keeping the minimum quantity at 1.
		if(number>1){
			number--;
			num_show.setText(number+"");
			// The count is written into the bean so the cart copy picks it up.
			serviceModelSellBean.setProduct_count(number);
		}
	}
	@OnClick(R.id.num_plus)
	public void num_plusClick(View v){
		// No upper limit is applied.
		number++;
		num_show.setText(number+"");
		serviceModelSellBean.setProduct_count(number);
	}
	
	@OnClick(R.id.goto_cart)
	public void goto_cartClick(View v){
		Intent intent = new Intent();
		startActivity(intent);
	}
	
	@OnClick(R.id.add_cart)
	public void add_cartClick(View v){
		if(!isSelectedType){
			// Duration 0 is Toast.LENGTH_SHORT; the message asks the user to choose a service
			// level first.
			Toast.makeText(ProductDetailModelSellActivity.this, "请先选择服务级别", 0).show();
		}else{
			// The list is kept on the Application object, so it survives leaving this activity.
			List<ServiceModelSellBean> cartData = ((SZApplication)getApplication()).getCartServiceModelSellData();
			// Copies every listed field, including the rent and supply prices and flags, into a
			// new bean, so the cart entry is a separate object from the one this screen edits. A
			// field added to ServiceModelSellBean needs its own line here.
			ServiceModelSellBean tempBean = new ServiceModelSellBean();
			tempBean.setWpModelId(serviceModelSellBean.getWpModelId());
			tempBean.setIndustryId(serviceModelSellBean.getIndustryId());
			tempBean.setPicPathS(serviceModelSellBean.getPicPathS());
			tempBean.setUpdateTime(serviceModelSellBean.getUpdateTime());
			tempBean.setModelOrder(serviceModelSellBean.getModelOrder());
			tempBean.setRentPrice(serviceModelSellBean.getRentPrice());
			tempBean.setOptUserName(serviceModelSellBean.getOptUserName());
			tempBean.setOptUserId1(serviceModelSellBean.getOptUserId1());
			tempBean.setCreateTime(serviceModelSellBean.getCreateTime());
			tempBean.setStatus(serviceModelSellBean.getStatus());
			tempBean.setWpSeriesId(serviceModelSellBean.getWpSeriesId());
			tempBean.setRentCurrentPrice(serviceModelSellBean.getRentCurrentPrice());
			tempBean.setSupplyRentPrice(serviceModelSellBean.getSupplyRentPrice());
			tempBean.setMainFlag(serviceModelSellBean.getMainFlag());
			tempBean.setOptUserId(serviceModelSellBean.getOptUserId());
			tempBean.setLogoFlag(serviceModelSellBean.getLogoFlag());
			tempBean.setSaleCurrentPrice(serviceModelSellBean.getSaleCurrentPrice());
			tempBean.setPicPath(serviceModelSellBean.getPicPath());
			tempBean.setSalePrice(serviceModelSellBean.getSalePrice());
			tempBean.setBrandId(serviceModelSellBean.getBrandId());
			tempBean.setOptUserName1(serviceModelSellBean.getOptUserName1());
			tempBean.setSupplySalePrice(serviceModelSellBean.getSupplySalePrice());
			tempBean.setId(serviceModelSellBean.getId());
			tempBean.setUpdateTime1(serviceModelSellBean.getUpdateTime1());
			tempBean.setId1(serviceModelSellBean.getId1());
			tempBean.setCategoryId(serviceModelSellBean.getCategoryId());
			tempBean.setRentFlag(serviceModelSellBean.getRentFlag());
			tempBean.setPicOrder(serviceModelSellBean.getPicOrder());
			tempBean.setCreateTime1(serviceModelSellBean.getCreateTime1());
			tempBean.setSaleFlag(serviceModelSellBean.getSaleFlag());
			tempBean.setModelName(serviceModelSellBean.getModelName());
			tempBean.setModelMemo(serviceModelSellBean.getModelMemo());
			tempBean.setSlaTypeBean(serviceModelSellBean.getSlaTypeBean());
			// setProduct_count is only called by the quantity buttons, so without a press this is
			// the count the bean arrived with.
			tempBean.setProduct_count(serviceModelSellBean.getProduct_count());
			// Each tap appends a new entry; repeated adds of one product are not merged.
			cartData.add(tempBean);
			((SZApplication)getApplication()).setCartServiceModelSellData(cartData);
			// Confirms with a short toast that the item was added to the cart.
			Toast.makeText(ProductDetailModelSellActivity.this, "已加入购物车", 0).show();
		}
	}

}
