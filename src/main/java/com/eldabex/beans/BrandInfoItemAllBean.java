/*
 * Wraps a list of brand items that starts empty; setItem replaces it, null included.
 */
package com.eldabex.beans;

import java.util.ArrayList;
import java.util.List;

public class BrandInfoItemAllBean {
	
	private List<BrandInfoItemBean> item = new ArrayList<BrandInfoItemBean>();

	public List<BrandInfoItemBean> getItem() {
		return item;
	}

	public void setItem(List<BrandInfoItemBean> item) {
		this.item = item;
	}

}
