/*
 * Lets the user choose a brand, then a category, then a faulty product, and passes that choice to
 * TecSupportGuzhang1Activity. onCreate starts two independent requests. One fills the province
 * spinner, whose selection rebuilds the city spinner; the other inflates a row of brand images.
 * Tapping a brand calls requestCategory, which clears the chosen product, reloads the category
 * text views and requests products for the first category through requestSeriesGuzhang. That
 * method records category_id and rebinds the product spinner, whose selection sets
 * selectedGuzhangProductBean; nextClick starts the next screen only once that field is non-null.
 */
package com.eldabex.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.eldabex.beans.GuzhangProductBean;
import com.eldabex.beans.MyDeviceBrandBean;
import com.eldabex.beans.SelectCityBean;
import com.eldabex.beans.SelectCityProvinceBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.UtilsLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 技术服务-1）设备和故障现象选择
 */
public class TecSupportGuzhang0Activity extends BaseActivity {
	@ViewInject(R.id.fix0_title)
	private TextView fix0_title;
	@ViewInject(R.id.fix0_brand_layout)
	private LinearLayout fix0_brand_layout;
	@ViewInject(R.id.fix0_category_layout)
	private LinearLayout fix0_category_layout;
	@ViewInject(R.id.fix0_jixiang)
	private View fix0_jixiang;
	@ViewInject(R.id.fix0_spinner_series)
	private Spinner fix0_spinner_series;
	@ViewInject(R.id.fix0_spinner_series_title)
	private TextView fix0_spinner_series_title;
	@ViewInject(R.id.fix0_spinner_fixpro)
	private Spinner fix0_spinner_fixpro;
	@ViewInject(R.id.fix0_spinner_province)
	private Spinner fix0_spinner_province;
	@ViewInject(R.id.fix0_spinner_city)
	private Spinner fix0_spinner_city;

	private DisplayImageOptions options;
	/**
	 * Sent as serviceType in both the brand request and the category request.
	 */
	private String PRODUCT_TYPE = "5";
	/**
	 * Sent as N in the brand request; the brand row is built only when it equals 1, and nothing in
	 * this class changes it.
	 */
	private int pageIndexBrand = 1;
	/**
	 * Sent as N in the category request; categories are rebuilt only when it equals 1, and nothing
	 * in this class changes it.
	 */
	private int pageIndexCategory = 1;
	/**
	 * Set only by the product spinner listener, and reset to null by requestCategory and
	 * requestSeriesGuzhang, so it stays null while a new list is loading.
	 */
	private GuzhangProductBean selectedGuzhangProductBean;// 选中的故障产品信息
	private String category_id; // 当前选中的品类id
	/**
	 * Holds the tick image of each brand item, tagged with the brand id; requestCategory shows the
	 * one whose tag matches and hides the rest. Null until the first brand response arrives.
	 */
	private List<View> checkboxes; // 品牌选中标记
	private String selectedFixProId; // 送修方式id
	private String selectedSeriesName; // 选中的机型名
	/**
	 * Category text views of the current brand in response order; cleared and refilled on each
	 * category response and handed to UIUtil.selectOne with the chosen id.
	 */
	private List<TextView> categoryViews = new ArrayList<TextView>();
	/**
	 * Forwarded by nextClick as selected_deposit together with the chosen product.
	 */
	private double selectedDeposit; // 定金

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guzhang0);

		String txt = "如果您未能找到需要的设备信息，请点击页面右上角“提交申请”填写需求，我们将协助您创建订单。";
		// Finds the quoted phrase so that only it turns red; bend is bstart plus the phrase
		// length, which gives the span's exclusive end.
		int bstart = txt.indexOf("“提交申请”");
		int bend = bstart + "“提交申请”".length();
		SpannableStringBuilder styledText = new SpannableStringBuilder(txt);
		styledText.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView tvColor = (TextView) findViewById(R.id.guzhang_color);
		tvColor.setText(styledText);

		options = ImageOptions.getGallery();
		TitleUtil.initTitleGuzhang(this, "故障处理服务", true, true);
		fix0_title.setText("请选择您的设备和故障现象   1/2");
		// The model row is hidden on this screen, and the series spinner is relabelled as the
		// fault-product picker.
		fix0_jixiang.setVisibility(View.GONE);
		fix0_spinner_series_title.setText("故障产品：");
		// 1. 请求数据
		requestBrand();
		// The two requests fill different views (brand row and province spinner), so the order in
		// which they complete does not matter.
		requestCities();
	}

	private void requestCities() {
		RequestParams params = new RequestParams();
		// Asks the engineer endpoint for open cities; the response is parsed as a list of
		// provinces, each carrying its own city list.
		params.addBodyParameter("fun", "OPENCITY");
		params.addBodyParameter("use_field", "5");

		Type type = new TypeToken<List<SelectCityProvinceBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.engineerUrl, params, type,
				new NetCallback() {
					@Override
					public void onSuccess(Object responseBeans) {
						final List<SelectCityProvinceBean> provinces = (List<SelectCityProvinceBean>) responseBeans;
						// Province names are copied in response order, so spinner position i maps
						// back to provinces.get(i) in the listener below.
						String[] items = new String[provinces.size()];
						for (int i = 0; i < provinces.size(); i++) {
							items[i] = provinces.get(i).getPROVINCENAME();
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								TecSupportGuzhang0Activity.this,
								android.R.layout.simple_spinner_item, items);
						fix0_spinner_province.setAdapter(adapter);
						// 添加事件Spinner事件监听
						fix0_spinner_province
								.setOnItemSelectedListener(new OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										UtilsLog.e("mylog", "onItemSelected:"
												+ arg2);
										// Rebuilds the city spinner from the chosen province's
										// city list on every province change; choosing position 2,
										// for example, shows only the cities of the third
										// province.
										String[] cityItems = new String[provinces
												.get(arg2).getCity().size()];
										for (int i = 0; i < cityItems.length; i++) {
											SelectCityBean cityBean = provinces
													.get(arg2).getCity().get(i);
											cityItems[i] = cityBean
													.getCITYNAME();
										}
										ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
												TecSupportGuzhang0Activity.this,
												android.R.layout.simple_spinner_item,
												cityItems);
										fix0_spinner_city.setAdapter(cityAdapter);
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
					}

					@Override
					public void onFailure(HttpException t, String strMsg) {
					}
				});
	};

	private void requestBrand() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "BRAND");
		params.addBodyParameter("serviceType", PRODUCT_TYPE);
		params.addBodyParameter("N", "" + pageIndexBrand);

		Type type = new TypeToken<List<MyDeviceBrandBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.wpUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object responseBeans) {
				super.onSuccess(responseBeans);
				final List<MyDeviceBrandBean> beans = (List<MyDeviceBrandBean>) responseBeans;
				// Brand items are inflated only for the first page, and checkboxes is recreated
				// here so its entries line up one to one with the inflated views.
				if (pageIndexBrand == 1) {
					checkboxes = new ArrayList<View>();
					for (int i = 0; i < beans.size(); i++) {
						final View view = View.inflate(
								TecSupportGuzhang0Activity.this,
								R.layout.layout_hscrollview_item, null);
						final ImageView imageView = (ImageView) view
								.findViewById(R.id.hscrollview_item_iv);
						ImageView hscrollview_item_checkbox = (ImageView) view
								.findViewById(R.id.hscrollview_item_checkbox);
						final MyDeviceBrandBean bean = beans.get(i);

						// The brand id tag lets requestCategory find this tick by id alone,
						// without keeping the bean.
						hscrollview_item_checkbox.setTag(bean.getId());
						checkboxes.add(hscrollview_item_checkbox);

						imageLoader.displayImage(bean.getBrandSpic(),
								imageView, options);

						// Each item captures its own bean, so a tap on it loads the categories of
						// that brand only.
						view.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {
								requestCategory(bean.getId());
							}
						});
						fix0_brand_layout.addView(view);
					}
				}
			}

			@Override
			public void onFailure(HttpException t, String strMsg) {
				t.printStackTrace();

			}
		});
	}

	// 根据玩品牌的id获取品类
	private void requestCategory(final String id) {
		// Shows only the tick of the tapped brand: for id "7", the view tagged "7" becomes VISIBLE
		// and every other one GONE. This is skipped when no brand list has loaded yet.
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
		// Clearing the old categories and the chosen product first stops nextClick from forwarding
		// a product of the previous brand while the new request is in flight.
		fix0_category_layout.removeAllViews();
		selectedGuzhangProductBean = null;
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "category");
		params.addBodyParameter("BRAND_ID", id);
		params.addBodyParameter("N", "" + pageIndexCategory);
		params.addBodyParameter("serviceType", PRODUCT_TYPE);

		Type type = new TypeToken<List<CategoryBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.wpUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object responseBeans) {
				// Cleared again on response, so when two taps produce two responses, the later
				// response's views replace the earlier ones instead of being appended.
				fix0_category_layout.removeAllViews();
				final List<CategoryBean> beans = (List<CategoryBean>) responseBeans;
				if (pageIndexCategory == 1) {
					categoryViews.clear();
					for (int i = 0; i < beans.size(); i++) {
						View view = View
								.inflate(
										TecSupportGuzhang0Activity.this,
										R.layout.layout_hscrollview_text_item,
										null);
						TextView textView = (TextView) view
								.findViewById(R.id.hscrollview_item_tv);
						final CategoryBean bean = beans.get(i);
						textView.setText(bean.getCategoryName());
						textView.setTag(bean.getId());

						categoryViews.add(textView);
						view.setOnClickListener(new OnClickListener() {
							public void onClick(final View v) {
								// The brand id comes from requestCategory's parameter, so the
								// product request always pairs this category with the brand that
								// listed it.
								requestSeriesGuzhang(id, bean.getId());
							}

						});
						fix0_category_layout.addView(view);
					}
					// Loads products for the first category without a tap; an empty category list
					// leaves the product spinner as it was and the product unset.
					if (beans.size() > 0) {
						requestSeriesGuzhang(id, beans.get(0).getId());
					}
				}
			}

			@Override
			public void onFailure(HttpException t, String strMsg) {
				super.onFailure(t, strMsg);
			}
		});
	};

	/**
	 * 下一步按钮
	 * 
	 */
	@OnClick(R.id.fix0_next_btn)
	public void nextClick(View v) {
		// The model name and send-in method are put on the intent before the check; the other
		// extras are added only when a product is chosen, and otherwise the click does nothing.
		Intent intent = new Intent();
		intent.putExtra("selected_model_name", selectedSeriesName);
		intent.putExtra("selected_fixpro_id", selectedFixProId);
		// selectedGuzhangProductBean is cleared when the brand or category changes, until a new
		// spinner selection sets it.
		if (selectedGuzhangProductBean != null) {
			intent.putExtra("selected_deposit", selectedDeposit);
			intent.putExtra("selected_category_id", category_id);
			intent.putExtra("selected_guzhang_productbean",
					selectedGuzhangProductBean);
			intent.setClass(this, TecSupportGuzhang1Activity.class);
			startActivity(intent);
		}

	}

	/**
	 * @param brandid
	 * @param id 品类id
	 */
	private void requestSeriesGuzhang(final String brandid, final String id) {
		UIUtil.selectOne(TecSupportGuzhang0Activity.this, categoryViews, id);

		// category_id is stored now and later forwarded by nextClick; the product is reset so that
		// a choice from the previous category cannot be sent.
		category_id = id;
		selectedGuzhangProductBean = null;
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SERIESFAULT");
		params.addBodyParameter("category_id", id);
		params.addBodyParameter("brand_id", brandid);

		Type type = new TypeToken<List<GuzhangProductBean>>() {
		}.getType();
		UtilHttp.post(this, ConstantUrl.serviceUrl, params, type,
				new NetCallback() {
					private String[] items;

					@Override
					public void onSuccess(Object responseBeans) {
						super.onSuccess(responseBeans);
						final List<GuzhangProductBean> beans = (List<GuzhangProductBean>) responseBeans;
						// Product names follow response order, so spinner position arg2 indexes
						// the same bean in beans.
						items = new String[beans.size()];
						for (int i = 0; i < beans.size(); i++) {
							items[i] = beans.get(i).getProductName();
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								TecSupportGuzhang0Activity.this,
								android.R.layout.simple_spinner_item, items);
						fix0_spinner_series.setAdapter(adapter);
						// 添加事件Spinner事件监听
						fix0_spinner_series
								.setOnItemSelectedListener(new OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										UtilsLog.e("mylog", "onItemSelected:"
												+ arg2);
										// This is the only place the product gets set; it stays
										// null until the spinner reports a selection for the
										// current list.
										selectedGuzhangProductBean = beans
												.get(arg2);
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {
									}
								});
					}

					@Override
					public void onFailure(HttpException t, String strMsg) {
						t.printStackTrace();
					}
				});
	};

}
