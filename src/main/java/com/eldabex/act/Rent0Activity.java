/*
 * Runs step 1 of 3 of a rental selection flow that narrows brand, then category, then series, then
 * model through chained server requests. onCreate starts the brand request; clicking a brand loads
 * its categories and then automatically loads the series of the first category. Choosing a series
 * in the series spinner loads its models, and choosing a model stores its name, id and deposit in
 * fields. The next button reads those fields and opens Rent1Activity only when a model name is
 * set. Each request sends a "fun" operation name and a page number N.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.beans.CategoryBean;
import com.eldabex.beans.MyDeviceBrandBean;
import com.eldabex.beans.MyDeviceSeriesBean;
import com.eldabex.beans.ServiceModelBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.UtilsLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//备件支持服务租赁
public class Rent0Activity extends BaseActivity {

	@ViewInject(R.id.fix0_title)
	private TextView fix0_title;
	@ViewInject(R.id.fix0_brand_layout)
	private LinearLayout fix0_brand_layout;
	@ViewInject(R.id.fix0_category_layout)
	private LinearLayout fix0_category_layout;
	@ViewInject(R.id.fix0_spinner_series_title)
	private TextView fix0_spinner_series_title;
	@ViewInject(R.id.fix0_spinner_series)
	private Spinner fix0_spinner_series;
	@ViewInject(R.id.fix0_spinner_fixpro)
	private Spinner fix0_spinner_fixpro;//模块下拉
	@ViewInject(R.id.fix0_jixiang)
	private View fix0_jixiang;

	private DisplayImageOptions options;
	/**
	 * Sent as serviceType in the brand, category and series requests; the model request does not
	 * send it.
	 */
	private String PRODUCT_TYPE = "3";
	/**
	 * The page indices start at 1 and nothing in this class changes them, so every "== 1" branch
	 * below runs.
	 */
	private int pageIndexBrand = 1;
	private int pageIndexCategory = 1;
	private int pageIndexSeries = 1;
	private int pageIndexModel = 1;
	/**
	 * Rebuilt on each category response and handed to UIUtil.selectOne in requestSeries.
	 */
	private List<TextView> categoryViews = new ArrayList<TextView>();
	/**
	 * One check image per brand, tagged with that brand's id; stays null until the brand response
	 * arrives.
	 */
	private List<View> checkboxes;
	/**
	 * These three fields stay null or 0 until a model is picked in the model spinner.
	 */
	private String selectedFixProId;
	private String selectedSeriesName;
	private double selectedDeposit;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent0);
		options = ImageOptions.getGallery();
		TitleUtil.initTitle(this, "备件支持服务");
		fix0_title.setText("选择机箱或模块   1/3");
		requestBrand();
	}

	// 1. 品牌
	private void requestBrand() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "BRAND");
		params.addBodyParameter("serviceType", PRODUCT_TYPE);
		params.addBodyParameter("N", pageIndexBrand + "");
		Type typeAT = new TypeToken<List<MyDeviceBrandBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.wpUrl, params, typeAT,
				new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						final List<MyDeviceBrandBean> responseBeans = (List<MyDeviceBrandBean>) o;
						// Brand views are appended without clearing the layout, which only works
						// because requestBrand runs once, from onCreate.
						if (pageIndexBrand == 1) {
							checkboxes = new ArrayList<View>();
							for (int i = 0; i < responseBeans.size(); i++) {
								View view = View.inflate(Rent0Activity.this,
										R.layout.layout_hscrollview_item, null);
								ImageView imageView = (ImageView) view
										.findViewById(R.id.hscrollview_item_iv);
								ImageView hscrollview_item_checkbox = (ImageView) view
										.findViewById(R.id.hscrollview_item_checkbox);
								final MyDeviceBrandBean bean = responseBeans.get(i);
								// The tag holds the brand id so requestCategory can find this
								// brand's check image.
								hscrollview_item_checkbox.setTag(bean.getId());
								checkboxes.add(hscrollview_item_checkbox);
								imageLoader.displayImage(bean.getBrandSpic(), imageView, options);
								
								view.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// A brand click starts the category, series and model
										// chain.
										requestCategory(bean.getId());
									}
								});
								fix0_brand_layout.addView(view);
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						error.printStackTrace();
					}

				});
	}

	// 2.分类
	private void requestCategory(final String id) {
		// Shows only the check image whose tag equals the clicked brand id and hides all the
		// others.
		if (checkboxes != null && checkboxes.size() > 0) {
			for (int i = 0; i < checkboxes.size(); i++) {
				View v = checkboxes.get(i);
				if (id.equals(v.getTag())) {
					v.setVisibility(View.VISIBLE);
				} else {
					v.setVisibility(View.GONE);
				}
			}
		}
		// Old categories are removed before the request, so they disappear even if it fails.
		fix0_category_layout.removeAllViews();

		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "category");
		params.addBodyParameter("BRAND_ID", id);
		params.addBodyParameter("N", pageIndexCategory + "");
		params.addBodyParameter("serviceType", PRODUCT_TYPE);
		Type typeAT = new TypeToken<List<CategoryBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.wpUrl, params, typeAT,
				new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						final List<CategoryBean> responseBeans = (List<CategoryBean>) o;
						if (pageIndexCategory == 1) {
							// Cleared so categoryViews matches exactly the views added to the
							// just-emptied layout.
							categoryViews.clear();
							for (int i = 0; i < responseBeans.size(); i++) {

								View view = View.inflate(Rent0Activity.this,
										R.layout.layout_hscrollview_text_item,
										null);
								TextView textView = (TextView) view
										.findViewById(R.id.hscrollview_item_tv);
								final CategoryBean bean = responseBeans.get(i);
								textView.setText(bean.getCategoryName());
								textView.setTag(bean.getId());
								categoryViews.add(textView);
								
								view.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The brand id comes from requestCategory's parameter, so
										// every category keeps the brand it was loaded for.
										requestSeries(id, bean.getId());
									}
								});
								fix0_category_layout.addView(view);
							}	
							// Loading the first category's series here fills the series spinner
							// without a category tap.
							requestSeries(id, responseBeans.get(0).getId());//当前category第一项的series
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}
				});
	}

	// 3.系列
	private void requestSeries(final String brandid, final String id) {
		// The category views and chosen id go to UIUtil.selectOne before the request is sent.
		UIUtil.selectOne(this, categoryViews, id);		
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SERIES");
		params.addBodyParameter("N", pageIndexSeries + "");
		params.addBodyParameter("category_id", id);
		params.addBodyParameter("brand_id", brandid);
		params.addBodyParameter("serviceType", PRODUCT_TYPE);
		Type typeAT = new TypeToken<List<MyDeviceSeriesBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.wpUrl, params, typeAT,
				new NetCallback() {
					// Each request gets its own callback object, so items belongs to that single
					// response.
					private String items[];
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						final List<MyDeviceSeriesBean> responseBeans = (List<MyDeviceSeriesBean>) o;
						if (pageIndexSeries == 1) {
							items = new String[responseBeans.size()];
							for (int i = 0; i < responseBeans.size(); i++) {
								items[i] = responseBeans.get(i).getSeriesName();
							}
						}
						// A new adapter replaces the previous series list each time a response
						// arrives.
						ArrayAdapter<String> aa = new ArrayAdapter<String>(Rent0Activity.this, android.R.layout.simple_spinner_item, items);
						fix0_spinner_series.setAdapter(aa);
						fix0_spinner_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								UtilsLog.e("mylog", "onItemSelected:" + position);
								// items was filled in responseBeans order, so the spinner position
								// indexes the same bean.
								requestFixPro(responseBeans.get(position).getId());
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						error.printStackTrace();
					}

				});
	}
	// 4.备件支持服务
	private void requestFixPro(String id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "MODEL");
		params.addBodyParameter("wp_series_id", id);
		// This request goes to serviceUrl rather than wpUrl and sends RENT_FALG "1" in place of
		// serviceType.
		params.addBodyParameter("RENT_FALG", "1");
		params.addBodyParameter("N", pageIndexModel+"");
		Type type = new TypeToken<List<ServiceModelBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.serviceUrl, params, type,
				new NetCallback() {
					private String items[];
					@Override
					public void onSuccess(Object o) {
						final List<ServiceModelBean> responseBeans = (List<ServiceModelBean>) o;
						if (pageIndexModel == 1) {
							items = new String[responseBeans.size()];
							for (int i = 0; i < responseBeans.size(); i++) {
								items[i] = responseBeans.get(i).getModelName();
							}
						}
						ArrayAdapter<String> aa = new ArrayAdapter<String>(Rent0Activity.this, android.R.layout.simple_spinner_item, items);
						fix0_spinner_fixpro.setAdapter(aa);
						fix0_spinner_fixpro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								// The model name goes into selectedSeriesName, and nextClick sends
								// it as selected_model_name.
								selectedSeriesName = responseBeans.get(position).getModelName();
								selectedFixProId = responseBeans.get(position).getId();
								selectedDeposit = responseBeans.get(position).getDeposit();
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}

				});
	}
	
	// 下一步
	@OnClick(value = { R.id.fix0_next })
	public void nextClick(View v){
		Intent intent = new Intent();
		// Name and id are put on the intent before the check; the deposit is added only when the
		// activity actually starts.
		intent.putExtra("selected_model_name", selectedSeriesName);
		intent.putExtra("selected_fixpro_id", selectedFixProId);
		// If no model has been picked, the click does nothing and shows no message.
		if(!NormalUtils.isEmpty(selectedSeriesName)){
			intent.putExtra("selected_deposit", selectedDeposit);
			intent.setClass(this, Rent1Activity.class);
			startActivity(intent);
		}
	}
}
