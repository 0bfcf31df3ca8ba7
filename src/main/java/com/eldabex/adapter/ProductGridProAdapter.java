/*
 * Shows ServiceProBean items in the shared product grid with image, service name and current
 * price, and opens ProductDetailProActivity on tap.
 */
package com.eldabex.adapter;

import com.eldabex.act.ProductDetailProActivity;
import com.eldabex.beans.ServiceProBean;
import com.fenvetia.frame.BaseActivity;

import java.util.List;

/**
 * 相关服务的格子：图片、名称、价格，点击打开详情
 */
public class ProductGridProAdapter extends ProductGridAdapter<ServiceProBean> {

	public ProductGridProAdapter(BaseActivity context, List<ServiceProBean> data) {
		// The bean travels in the Intent under service_pro_bean.
		super(context, data, ProductDetailProActivity.class, "service_pro_bean");
	}

	@Override
	protected String picture(ServiceProBean bean) {
		return bean.getPicPathS();
	}

	@Override
	protected String name(ServiceProBean bean) {
		return bean.getServiceName();
	}

	@Override
	protected String price(ServiceProBean bean) {
		return bean.getCurrentPrice();
	}
}
