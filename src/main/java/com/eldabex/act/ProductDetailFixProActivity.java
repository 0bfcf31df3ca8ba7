/*
 * Shows one product bean passed in through the launching Intent. The user picks a service level
 * and a quantity, and a copy of the product goes into the cart list held by SZApplication.
 * onCreate fills the header views, then sends two independent POSTs to ConstantUrl.serviceUrl. The
 * first loads the service-level grid, whose click handler records the choice and recomputes the
 * shown price. The second loads related products into the lower grid. serviceFixProBean is the
 * shared state: level clicks and the quantity buttons write into it, and add_cartClick copies it
 * out only after a level has been chosen.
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
import com.eldabex.adapter.ProductGridFixProAdapter;
import com.eldabex.adapter.ProductTypeListAdapter;
import com.eldabex.beans.ServiceFixProBean;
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

public class ProductDetailFixProActivity extends BaseActivity {
	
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
	 * Image display settings from ImageOptions.getList(), assigned in onCreate before the header
	 * image load uses them.
	 */
	private DisplayImageOptions options;
	
	/**
	 * Product received from the Intent; level clicks and quantity buttons update it, and
	 * add_cartClick copies from it.
	 */
	private ServiceFixProBean serviceFixProBean;
	
	/**
	 * Quantity shown in num_show; it starts at 1, and num_reduceClick never lets it drop below 1.
	 */
	private int number = 1;
	
	/**
	 * Becomes true on the first level click and is never reset; until then add_cartClick only
	 * shows a toast.
	 */
	private boolean isSelectedType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_pro);
		TitleUtil.initTitle(this, "详情");

		options = ImageOptions.getList();
		
		// The extra key must match the one the launcher used, and the stored object must be a
		// ServiceFixProBean for the cast to succeed.
		serviceFixProBean = (ServiceFixProBean)getIntent().getExtras().get("service_fixpro_bean");
		
		// Each header value gets a label prefix: name, description, original price and current
		// price.
		if(serviceFixProBean != null){
			imageLoader.displayImage(serviceFixProBean.getPicPathS(), product_detail_iv, options, new AnimateFirstDisplayListener());
			product_detail_name_tv.setText("名称："+serviceFixProBean.getProductName());
			product_detail_memo_tv.setText("说明："+serviceFixProBean.getProductMemo());
			product_detail_price_tv.setText("原价："+serviceFixProBean.getPrice());
			product_detail_current_price_tv.setText("现价："+serviceFixProBean.getCurrentPrice());
		}

		 //初始化数据
	    RequestParams typeParams = new RequestParams();
	    // "fun" names the server operation; SLATYPE with PRODUCT_TYPE "2" requests the
	    // service-level list.
	    typeParams.addBodyParameter("fun", "SLATYPE");
	    typeParams.addBodyParameter("PRODUCT_TYPE", "2");
	    // TypeToken keeps the generic List<SlaTypeBean> type so UtilHttp can build that list from
	    // the response; onSuccess then casts the result back.
	    Type typeType = new TypeToken<List<SlaTypeBean>>(){}.getType();
	    UtilHttp.post(ProductDetailFixProActivity.this, ConstantUrl.serviceUrl, typeParams, typeType, new NetCallback() {
			@Override
			public void onSuccess(Object result) {
				// Declared final so the click listener can capture it; the adapter shows this same
				// list, so setSelected changes appear after notifyDataSetChanged.
				final List<SlaTypeBean> typeBeans = (List<SlaTypeBean>)result;
				final ProductTypeListAdapter adapter = new ProductTypeListAdapter(ProductDetailFixProActivity.this, typeBeans);
				product_detail_type_gridview.setAdapter(adapter);
				product_detail_type_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						isSelectedType = true;
						
						// Leaves exactly one entry selected; clicking position 2 of four marks
						// entry 2 true and entries 0, 1 and 3 false.
						for(int i=0;i<typeBeans.size();i++){
							if(i==position){
								typeBeans.get(i).setSelected(true);
							}else{
								typeBeans.get(i).setSelected(false);
							}
						}
						adapter.notifyDataSetChanged();
						// The chosen level travels with the bean and is copied into the cart entry
						// later.
						serviceFixProBean.setSlaTypeBean(typeBeans.get(position));
						
						// Shown price is the current price times the level's rate, both parsed as
						// doubles. For example, "100" and "0.8" give 现价：80.0元. The quantity is not
						// included, and a non-numeric string makes parseDouble throw
						// NumberFormatException.
						product_detail_current_price_tv.setText("现价："+
								Double.parseDouble(serviceFixProBean.getCurrentPrice())*
								Double.parseDouble(typeBeans.get(position).getPriceRate())+"元");
						
					}
				});
			}
			// On failure nothing is shown and isSelectedType stays false, so adding to the cart
			// stays blocked.
			@SuppressWarnings("unchecked")
			@Override
			public void onFailure(HttpException exception, String msg) {
				
			}
		  });
	    
		 //初始化数据
	    RequestParams params = new RequestParams();
	    // PROSET with this product's id and PRODUCT_TYPE "2" requests the related products for the
	    // lower grid.
	    params.addBodyParameter("fun", "PROSET");
	    params.addBodyParameter("PRODUCTID", serviceFixProBean.getId());
	    params.addBodyParameter("PRODUCT_TYPE", "2");
	    Type type = new TypeToken<List<ServiceFixProBean>>(){}.getType();
	    UtilHttp.post(ProductDetailFixProActivity.this, ConstantUrl.serviceUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object result) {
				List<ServiceFixProBean> beans = (List<ServiceFixProBean>)result;
				ProductGridFixProAdapter adapter = new ProductGridFixProAdapter(ProductDetailFixProActivity.this, beans);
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
		// At 1 the press does nothing, which keeps the minimum quantity at 1.
		if(number>1){
			number--;
			num_show.setText(number+"");
			// Writing the count into the bean is what lets the cart copy pick it up.
			serviceFixProBean.setProduct_count(number);
		}
	}
	@OnClick(R.id.num_plus)
	public void num_plusClick(View v){
		// No upper limit is applied.
		number++;
		num_show.setText(number+"");
		serviceFixProBean.setProduct_count(number);
	}
	
	@OnClick(R.id.goto_cart)
	public void goto_cartClick(View v){
		Intent intent = new Intent();
		startActivity(intent);
	}
	
	@OnClick(R.id.add_cart)
	public void add_cartClick(View v){
		// A duration of 0 is Toast.LENGTH_SHORT; the message asks the user to pick a service level
		// first.
		if(!isSelectedType){
			Toast.makeText(ProductDetailFixProActivity.this, "请先选择服务级别", 0).show();
		}else{
			// The cart list lives in the Application object, so it outlives this activity.
			List<ServiceFixProBean> cartData = ((SZApplication)getApplication()).getCartServiceFixProData();
			// Copies field by field into a new bean, so the cart holds a separate object from the
			// one this screen keeps editing. A field added to ServiceFixProBean needs its own line
			// here or it won't reach the cart.
			ServiceFixProBean tempBean = new ServiceFixProBean();
			tempBean.setIndustryId(serviceFixProBean.getIndustryId());
			tempBean.setProductName(serviceFixProBean.getProductName());
			tempBean.setProductMemo(serviceFixProBean.getProductMemo());
			tempBean.setPicPathS(serviceFixProBean.getPicPathS());
			tempBean.setProductOrder(serviceFixProBean.getProductOrder());
			tempBean.setUpdateTime(serviceFixProBean.getUpdateTime());
			tempBean.setOptUserName(serviceFixProBean.getOptUserName());
			tempBean.setOptUserId1(serviceFixProBean.getOptUserId1());
			tempBean.setSupplyPrice(serviceFixProBean.getSupplyPrice());
			tempBean.setCreateTime(serviceFixProBean.getCreateTime());
			tempBean.setWpSeriesId(serviceFixProBean.getWpSeriesId());
			tempBean.setWpSeriesFixProductId(serviceFixProBean.getWpSeriesFixProductId());
			tempBean.setMainFlag(serviceFixProBean.getMainFlag());
			tempBean.setCurrentPrice(serviceFixProBean.getCurrentPrice());
			tempBean.setOptUserId(serviceFixProBean.getOptUserId());
			tempBean.setLogoFlag(serviceFixProBean.getLogoFlag());
			tempBean.setPicPath(serviceFixProBean.getPicPath());
			tempBean.setBrandId(serviceFixProBean.getBrandId());
			tempBean.setOptUserName1(serviceFixProBean.getOptUserName1());
			tempBean.setId(serviceFixProBean.getId());
			tempBean.setUpdateTime1(serviceFixProBean.getUpdateTime1());
			tempBean.setId1(serviceFixProBean.getId1());
			tempBean.setCategoryId(serviceFixProBean.getCategoryId());
			tempBean.setPicOrder(serviceFixProBean.getPicOrder());
			tempBean.setCreateTime1(serviceFixProBean.getCreateTime1());
			tempBean.setPrice(serviceFixProBean.getPrice());
			tempBean.setSlaTypeBean(serviceFixProBean.getSlaTypeBean());
			// setProduct_count is called only from the quantity buttons, so without a press this
			// is whatever count the bean arrived with.
			tempBean.setProduct_count(serviceFixProBean.getProduct_count());
			// Each tap appends a new entry; adding the same product twice gives two entries, not
			// one merged count.
			cartData.add(tempBean);
			((SZApplication)getApplication()).setCartServiceFixProData(cartData);
			// Confirms with a short toast that the item was added to the cart.
			Toast.makeText(ProductDetailFixProActivity.this, "已加入购物车", 0).show();
		}
		
	}
	
	
}
