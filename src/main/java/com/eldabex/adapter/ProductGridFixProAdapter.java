/*
 * Shows ServiceFixProBean items in the shared product grid with image, product name and current
 * price, and opens ProductDetailFixProActivity on tap.
 */
package com.eldabex.adapter;

import com.eldabex.act.ProductDetailFixProActivity;
import com.eldabex.beans.ServiceFixProBean;
import com.fenvetia.frame.BaseActivity;

import java.util.List;

/**
 * 相关维修产品的格子：图片、名称、价格，点击打开详情
 */
public class ProductGridFixProAdapter extends ProductGridAdapter<ServiceFixProBean> {

	public ProductGridFixProAdapter(BaseActivity context, List<ServiceFixProBean> data) {
		// The bean travels in the Intent under service_fixpro_bean.
		super(context, data, ProductDetailFixProActivity.class, "service_fixpro_bean");
	}

	@Override
	protected String picture(ServiceFixProBean bean) {
		return bean.getPicPathS();
	}

	@Override
	protected String name(ServiceFixProBean bean) {
		return bean.getProductName();
	}

	@Override
	protected String price(ServiceFixProBean bean) {
		return bean.getCurrentPrice();
	}
}
