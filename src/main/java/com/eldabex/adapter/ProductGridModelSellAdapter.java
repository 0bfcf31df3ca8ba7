/*
 * Shows ServiceModelSellBean items in the shared product grid with image, model name and sale
 * price, and opens ProductDetailModelSellActivity on tap.
 */
package com.eldabex.adapter;

import com.eldabex.act.ProductDetailModelSellActivity;
import com.eldabex.beans.ServiceModelSellBean;
import com.fenvetia.frame.BaseActivity;

import java.util.List;

/**
 * 相关二手设备的格子：图片、名称、销售价，点击打开详情
 */
public class ProductGridModelSellAdapter extends ProductGridAdapter<ServiceModelSellBean> {

	public ProductGridModelSellAdapter(BaseActivity context, List<ServiceModelSellBean> data) {
		// The bean travels in the Intent under service_modelsell_bean, and the price line shows
		// the sale price.
		super(context, data, ProductDetailModelSellActivity.class, "service_modelsell_bean");
	}

	@Override
	protected String picture(ServiceModelSellBean bean) {
		return bean.getPicPathS();
	}

	@Override
	protected String name(ServiceModelSellBean bean) {
		return bean.getModelName();
	}

	@Override
	protected String price(ServiceModelSellBean bean) {
		return bean.getSaleCurrentPrice();
	}
}
