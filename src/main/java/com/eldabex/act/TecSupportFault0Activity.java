/*
 * First step of the fault-handling flow: the user chooses a service city and then a brand,
 * category and model, each on its own screen, before moving on to TecSupportGuzhang1Activity. The
 * city travels through static fields on CommonUtil; onCreate clears them and onResume reads them
 * back after CitiesInfoActivity closes. Brand, category and model come back through
 * onActivityResult under request and result codes 201, 202 and 203. Each picker needs the earlier
 * choices, and choosing a new brand or category clears the names below it.
 */
package com.eldabex.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.BrandInfoItemBean;
import com.eldabex.beans.CategoryBean;
import com.eldabex.beans.GuzhangProductBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NormalUtils;

/**
 * 故障处理服务界面1
 */
public class TecSupportFault0Activity extends BaseActivity {

	@ViewInject(R.id.fault0_title)
	private TextView fault0_title;
	@ViewInject(R.id.service_address_tv)
	private TextView service_address_tv;

	private int pageIndexBrand = 1;
	private int pageIndexCategory = 1;
	private String PRODUCT_TYPE = "5";// 故障处理的产品类别id

	private BrandInfoItemBean brandBean;
	private CategoryBean categoryBean;
	private String selectedFixProId;

	private String selectedSeriesName;
	private double selectedDeposit;
	private String category_id;
	private GuzhangProductBean guzhangProductBean;

	/**
	 * nextClick validates these names, while the pickers check the beans above before they open.
	 */
	private String BrandName;
	private String CategoryName;
	private String SeriesName;
	private String provincename;
	private String cityname;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fault0);
		TitleUtil.initTitleGuzhang(this, "故障处理服务", true, true);
		fault0_title.setText("请选择您的设备和故障现象   1/2");
		initTip();
		
		// Clears any city left over from an earlier visit, so nextClick requires the address to be
		// chosen again each time this screen is created.
		CommonUtil.OpenCityId = "";
		CommonUtil.OpenArea = "";
		CommonUtil.OpenCtiyName = "";
		CommonUtil.OpenProvinceId = "";
	}

	private void initTip() {
		String str = "如果您未能找到需要的设备信息，请点击页面右上角“提交申请”填写需求，我们将协助您创建订单。";
		// bstart and bend enclose the phrase together with its quotation marks, so only that
		// phrase turns red. SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text
		// inserted at its edges.
		int bstart = str.indexOf("“提交申请”");
		int bend = bstart + "“提交申请”".length();
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		// 设置部分文字颜色
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
				Color.RED);
		style.setSpan(foregroundColorSpan, bstart, bend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 配置给TextView
		TextView tvColor = (TextView) findViewById(R.id.guzhang_color);
		tvColor.setText(style);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on return from CitiesInfoActivity, which is how the chosen area reaches the
		// label. An empty area leaves the previous text.
		if (!NormalUtils.isEmpty(CommonUtil.OpenArea)) {
			service_address_tv.setText(CommonUtil.OpenArea);
		}
	}

	/**
	 * 其他城市
	 * 
	 * @param v
	 */
	@OnClick(R.id.goto_service_address)
	public void goto_service_addressClick(View v) {
		// OpenArea is emptied before the city screen opens, so backing out without choosing leaves
		// the label unchanged when onResume runs.
		CommonUtil.OpenArea ="";
		Intent intent = new Intent();
		intent.setClass(TecSupportFault0Activity.this,
				CitiesInfoActivity.class);
		startActivity(intent);
		
	}


	/**
	 * 选择品牌
	 * 
	 * @param v
	 */
	@OnClick(R.id.goto_brand)
	public void goto_brandClick(View v) {
		Intent intent = new Intent();
		intent.setClass(TecSupportFault0Activity.this, BrandInfoActivity.class);
		startActivityForResult(intent, 201);
	}

	/**
	 * 选择分类
	 * 
	 * @param v
	 */
	@OnClick(R.id.goto_category)
	public void goto_categoryClick(View v) {
		if (brandBean == null) {
			Toast.makeText(TecSupportFault0Activity.this, "请先选择设备厂商",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			// Passes the chosen brand's id under selected_brand_id to the category picker.
			intent.putExtra("selected_brand_id", brandBean.getId());
			intent.setClass(TecSupportFault0Activity.this,
					CategoryInfoActivity.class);
			startActivityForResult(intent, 202);
		}
	}

	/**
	 * 选择型号
	 * 
	 * @param v
	 */
	@OnClick(R.id.goto_series)
	public void goto_seriesClick(View v) {
		if (brandBean == null) {
			Toast.makeText(TecSupportFault0Activity.this, "请先选择设备厂商",
					Toast.LENGTH_SHORT).show();
		} else if (categoryBean == null) {
			Toast.makeText(TecSupportFault0Activity.this, "请先选择设备类型",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("selected_brand_id", brandBean.getId());
			intent.putExtra("selected_category_id", categoryBean.getId());
			intent.setClass(TecSupportFault0Activity.this, SeriesInfoActivity.class);
			startActivityForResult(intent, 203);
		}
	}
	
	/** 点击下一步 */
	@OnClick(R.id.next)
	public void nextClick(View v) {
		// Checks follow the form's order, and the first missing choice shows its toast and nothing
		// else happens.
		if (NormalUtils.isEmpty(CommonUtil.OpenProvinceId) || NormalUtils.isEmpty(CommonUtil.OpenCityId)) {
			Toast.makeText(TecSupportFault0Activity.this, "请先选择服务地址",
					Toast.LENGTH_SHORT).show();
		} else if(NormalUtils.isEmpty(BrandName)){
			Toast.makeText(TecSupportFault0Activity.this, "请先选择设备厂商",
					Toast.LENGTH_SHORT).show();
		} else if(NormalUtils.isEmpty(CategoryName)){
			Toast.makeText(TecSupportFault0Activity.this, "请先选择设备类型",
					Toast.LENGTH_SHORT).show();
		} else if(NormalUtils.isEmpty(SeriesName)){
			Toast.makeText(TecSupportFault0Activity.this, "请先选择设备型号",
					Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent();
			intent.putExtra("selected_model_name", selectedSeriesName);
			intent.putExtra("selected_fixpro_id", selectedFixProId);

			// The next screen starts only when a model bean has been returned. It receives the
			// city name, the deposit, the category id and that bean.
			if (guzhangProductBean != null) {
				intent.putExtra("selected_city", CommonUtil.OpenCtiyName);
				intent.putExtra("selected_deposit", selectedDeposit);
				intent.putExtra("selected_category_id", category_id);
				intent.putExtra("selected_guzhang_productbean",guzhangProductBean);
				intent.setClass(TecSupportFault0Activity.this,TecSupportGuzhang1Activity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A picker's result is accepted only when its result code equals the request code, so
		// RESULT_OK or a back press is ignored here.
		if (requestCode == 201
				&& resultCode == 201 && data != null) {
			brandBean = (BrandInfoItemBean) data
					.getSerializableExtra("selected_brand");
			if (brandBean != null) {
				((TextView) findViewById(R.id.brand_tv)).setText(brandBean
						.getBrandFname());
				BrandName = brandBean.getBrandFname();
				// A new brand makes the old category and model invalid, so their names are cleared
				// and their labels reset to 选择, and nextClick asks for them again.
				CategoryName="";
				SeriesName = "";
				((TextView) findViewById(R.id.category_tv)).setText("选择");
				((TextView) findViewById(R.id.series_tv)).setText("选择");
			}
		} else if (requestCode == 202
				&& resultCode == 202
				&& data != null) {
			categoryBean = (CategoryBean) data
					.getSerializableExtra("selected_category");
			if (categoryBean != null) {
				((TextView) findViewById(R.id.category_tv)).setText(categoryBean
						.getCategoryName());
				CategoryName = categoryBean.getCategoryName();
				// A new category makes the old model invalid, so its name is cleared and nextClick
				// asks for it again.
				SeriesName = "";
				((TextView) findViewById(R.id.series_tv)).setText("选择");
				category_id = categoryBean.getId();
			}
		} else if (requestCode == 203
				&& resultCode == 203
				&& data != null) {
			guzhangProductBean = (GuzhangProductBean) data
					.getSerializableExtra("selected_series");
			if (guzhangProductBean != null) {
				((TextView) findViewById(R.id.series_tv)).setText(guzhangProductBean.getProductName());
				SeriesName = guzhangProductBean.getProductName();
				// selectedSeriesName is what nextClick sends as selected_model_name, while
				// SeriesName is used only for validation.
				selectedSeriesName = guzhangProductBean.getProductName();
			}
		}
	}

}
