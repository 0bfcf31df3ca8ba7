/*
 * Shows one service product passed in through the launching Intent, loads its service-level
 * options and a grid of related products from the server, and lets the user pick a level, set a
 * quantity and add a copy of the product to the shopping cart kept by the application object.
 * onCreate fills the header views, then sends two independent POST requests whose callbacks
 * install the grid adapters. The level-grid click handler and the quantity buttons both write into
 * the shared serviceProBean. add_cartClick refuses to add anything until a level has been tapped
 * at least once.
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
import com.eldabex.adapter.ProductGridProAdapter;
import com.eldabex.adapter.ProductTypeListAdapter;
import com.eldabex.beans.ServiceProBean;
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

public class ProductDetailProActivity extends BaseActivity{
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
	@ViewInject(R.id.product_detail_gridview)
	private GridView gridView;
	@ViewInject(R.id.product_detail_type_gridview)
	private GridView product_detail_type_gridview;
	@ViewInject(R.id.num_show)
	private TextView num_show;
	/**
	 * Quantity shown in num_show; starts at 1 and is copied into serviceProBean's product count on
	 * each button tap.
	 */
	private int number=1;
	private DisplayImageOptions options;
	/**
	 * Becomes true on the first tap in the level grid and is never reset, so it only records that
	 * some level was chosen at least once.
	 */
	private boolean isSelectedType;
	/**
	 * The product received from the Intent; the level click handler and the quantity buttons
	 * mutate it, and add_cartClick copies from it.
	 */
	private ServiceProBean serviceProBean;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_pro);
		TitleUtil.initTitle(this, "详情");
		options=ImageOptions.getList();
		
		// All view filling and both requests sit inside the null check below, so a missing bean
		// leaves the screen empty.
		serviceProBean=(ServiceProBean) getIntent().getExtras().get("service_pro_bean");
		if(serviceProBean!=null){
			imageLoader.displayImage(serviceProBean.getPicPathS(),product_detail_iv,options,new AnimateFirstDisplayListener());
			product_detail_name_tv.setText("名称："+serviceProBean.getServiceName());
			product_detail_mode_tv.setText("类型："+serviceProBean.getServiceMode());
			product_detail_memo_tv.setText("说明："+serviceProBean.getServiceMemo());
			product_detail_price_tv.setText("原价："+serviceProBean.getPrice()+"元");
			product_detail_current_price_tv.setText("现价："+serviceProBean.getCurrentPrice()+"元");
			
			
			// First request: fetches the list of service levels, parsed by Gson into
			// List<SlaTypeBean> via the TypeToken.
			RequestParams typeParams=new RequestParams();
			typeParams.addBodyParameter("fun", "SLATYPE");
			typeParams.addBodyParameter("PRODUCT_TYPE", "1");
			Type typeType=new TypeToken<List<SlaTypeBean>>(){}.getType();
			UtilHttp.post(this, ConstantUrl.serviceUrl, typeParams, typeType,new NetCallback() {
				
				@Override
				public void onSuccess(Object result) {
					final List<SlaTypeBean> typeBeans=(List<SlaTypeBean>) result;
					final ProductTypeListAdapter adapter=new ProductTypeListAdapter(ProductDetailProActivity.this, typeBeans);
					product_detail_type_gridview.setAdapter(adapter);
					
					/******** 类型项的点击 ***********/
					product_detail_type_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							  // Marks exactly one level as selected by clearing every other one,
							  // then refreshes the grid so the highlight moves.
							  isSelectedType=true;
							  for(int i=0;i<typeBeans.size();i++){
								  if(i==position){
									  typeBeans.get(i).setSelected(true);
								  }else{
									  typeBeans.get(i).setSelected(false);
								  }
							  }
							  adapter.notifyDataSetChanged();
							  
							  // The chosen level travels with the bean into the cart.
							  serviceProBean.setSlaTypeBean(typeBeans.get(position));
							  // The price is always recomputed from the unchanged base current
							  // price, so switching levels never compounds; e.g. current price
							  // "100" and price rate "0.8" display 80.0. Both strings must parse
							  // as doubles.
							  product_detail_current_price_tv.setText("现价："+Double.parseDouble(serviceProBean.getCurrentPrice())* Double.parseDouble(typeBeans.get(position).getPriceRate())+"元");
								
						}
					});
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
				}
			});
			
			
			
			// Second request: fetches products related to this one by its id; it is independent of
			// the level request, so the two grids may fill in either order.
			RequestParams params=new RequestParams();
			params.addBodyParameter("fun", "PROSET");
			params.addBodyParameter("PRODUCTID",serviceProBean.getId());
			params.addBodyParameter("PRODUCT_TYPE", "1");
			Type type=new TypeToken<List<ServiceProBean>>(){}.getType();
			UtilHttp.post(this, ConstantUrl.serviceUrl, params, type,new NetCallback() {
				
				@Override
				public void onSuccess(Object result) {
					final List<ServiceProBean> beans=(List<ServiceProBean>) result;
					ProductGridProAdapter adapter=new ProductGridProAdapter(ProductDetailProActivity.this, beans);
					gridView.setAdapter(adapter);
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
				}
			});
			
			
		}
		
		
	}
	
	@OnClick(R.id.pro_num_reduce_button)
	public void num_reduceClick(View view){
		// Keeps the quantity at least 1; a tap at 1 changes nothing.
		if(number>1){
			num_show.setText((--number)+"");
			serviceProBean.setProduct_count(number);
		}
		
	}
	
	@OnClick(R.id.pro_num_plus_button)
	public void num_plusClick(View view){
		// No upper limit is applied to the quantity.
		num_show.setText((++number)+"");
		serviceProBean.setProduct_count(number);
	}
	
	@OnClick(R.id.product_detail_goto_cart)
	public void goto_cartClick(View view){
		 Intent intent=new Intent();
		 startActivity(intent);
	}

	@OnClick(R.id.product_detail_add_cart)
	public void add_cartClick(View view){
		// Blocks adding until a level is chosen, which also guarantees the level was stored on
		// serviceProBean.
		if(!isSelectedType){
			Toast.makeText(ProductDetailProActivity.this, "请先选择服务级别", Toast.LENGTH_SHORT).show();
		}else{
			List<ServiceProBean> cartData=((SZApplication)getApplication()).getCartServiceProData();
			// Builds a new bean field by field so the cart entry is a separate object from
			// serviceProBean, which later quantity taps keep changing.
			ServiceProBean tempBean=new ServiceProBean();
			tempBean.setPicPathS(serviceProBean.getPicPathS());
			tempBean.setUpdateTime(serviceProBean.getUpdateTime());
			tempBean.setServiceOrder(serviceProBean.getServiceOrder());
			tempBean.setOptUserName(serviceProBean.getOptUserName());
			tempBean.setOptUserId1(serviceProBean.getOptUserId1());
			tempBean.setSupplyPrice(serviceProBean.getSupplyPrice());
			tempBean.setCreateTime(serviceProBean.getCreateTime());
			tempBean.setMainFlag(serviceProBean.getMainFlag());
			tempBean.setWpServiceCategoryId(serviceProBean.getWpServiceCategoryId());
			tempBean.setCurrentPrice(serviceProBean.getCurrentPrice());
			tempBean.setOptUserId(serviceProBean.getOptUserId());
			tempBean.setLogoFlag(serviceProBean.getLogoFlag());
			tempBean.setPicPath(serviceProBean.getPicPath());
			tempBean.setServiceTime(serviceProBean.getServiceTime());
			tempBean.setWpServiceProductId(serviceProBean.getWpServiceProductId());
			tempBean.setServiceName(serviceProBean.getServiceName());
			tempBean.setServiceMode(serviceProBean.getServiceMode());
			tempBean.setServiceMemo(serviceProBean.getServiceMemo());
		    tempBean.setOptUserName1(serviceProBean.getOptUserName1());
			tempBean.setId(serviceProBean.getId());
			tempBean.setUpdateTime1(serviceProBean.getUpdateTime1());
			tempBean.setId1(serviceProBean.getId1());
			tempBean.setPicOrder(serviceProBean.getPicOrder());
			tempBean.setCreateTime1(serviceProBean.getCreateTime1());
			tempBean.setPrice(serviceProBean.getPrice());
			tempBean.setSlaTypeBean(serviceProBean.getSlaTypeBean());
			// Carries the quantity last set by the buttons.
			tempBean.setProduct_count(serviceProBean.getProduct_count());
			// Appends to the cart list held by the application and stores the list back, so adding
			// the same product twice yields two entries.
			cartData.add(tempBean);
			((SZApplication)getApplication()).setCartServiceProData(cartData);
			Toast.makeText(ProductDetailProActivity.this, "已加入购物车", Toast.LENGTH_SHORT).show();
			
		}
		
	}

    
	
	
}
