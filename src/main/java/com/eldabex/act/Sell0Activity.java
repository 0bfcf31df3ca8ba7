/*
 * Builds a list of chosen device models and hands it to the next screen. On creation, brands load
 * into a horizontal row. Tapping a brand loads its categories, and the first category's series
 * load automatically. The series spinner then loads models into a second spinner. The add button
 * merges the current model into the list shown by the adapter, and the next button passes that
 * list on. The selected brand, category, series and model fields are written by these callbacks
 * and read later by addClick, so the label on an added row reflects whatever was picked last.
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
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.adapter.SelectedFixProListAdapter;
import com.eldabex.beans.CategoryBean;
import com.eldabex.beans.Fix0SelectedFixProBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.MyDeviceBrandBean;
import com.eldabex.beans.MyDeviceSeriesBean;
import com.eldabex.beans.ServiceModelBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.eldabex.widgets.ScrollListView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.UtilsLog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sell0Activity extends BaseActivity {
	/**
	 * Sent as serviceType with the brand, category and series requests; the model request does not
	 * include it.
	 */
	private String PRODUCT_TYPE = "4";
	@ViewInject(R.id.fix0_listview)
	private ScrollListView fix0_listview;
	@ViewInject(R.id.fix0_title)
	private  TextView fix0_title;
	private  SelectedFixProListAdapter adapter;
	private  List<Fix0SelectedFixProBean> selectedFixProBeans;
	private List<View> checkboxes;
	private String selectedCategoryName;
	private String selectedSeriesName;
	@ViewInject(R.id.fix0_spinner_fixpro)
	private Spinner fix0_spinner_fixpro;
	private ServiceModelBean selectedFixProBean;
	@ViewInject(R.id.fix0_jixiang)
	private View fix0_jixiang;
	@ViewInject(R.id.fix0_spinner_series)
	private Spinner fix0_spinner_series;
	@ViewInject(R.id.fix0_spinner_series_title)
	private TextView fix0_spinner_series_title;
	private String selectedBrandName;
	private String selectedBrandSName;
	/**
	 * Each of the four request callbacks builds its results only when its own page index is 1.
	 */
	private int pageIndexBrand=1;
	private int pageIndexCategory=1;
	private int pageIndexSeries=1;
	private int pageIndexFixPro=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell0);
		// Set before requestBrand so the brand callback has display options ready for its images.
		options=ImageOptions.getGallery();
		TitleUtil.initTitle(this,"二手设备购买");
		fix0_title.setText("选择设备型号   1/2");
		selectedFixProBeans=new ArrayList<Fix0SelectedFixProBean>();
		adapter=new SelectedFixProListAdapter(this, selectedFixProBeans);
		adapter.setClickable(true);
		fix0_listview.setAdapter(adapter);
		requestBrand();
		// Clears the shared CommonUtil location fields each time this screen is created.
		CommonUtil.OpenCityId="";
		CommonUtil.OpenArea="";
		CommonUtil.OpenCtiyName="";
		CommonUtil.OpenProvinceId="";
	}
	@ViewInject(R.id.fix0_brand_layout)
	private LinearLayout fix0_brand_layout;
	private void requestBrand() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "BRAND");
		params.addBodyParameter("serviceType",PRODUCT_TYPE);
		params.addBodyParameter("N", pageIndexBrand+"");
		Type typeAT = new TypeToken<List<MyDeviceBrandBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.wpUrl,params, typeAT, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				List<MyDeviceBrandBean> responseBeans=(List<MyDeviceBrandBean>)o;
				// Inflates one item per brand, each with a checkbox image tagged with the brand
				// id. These checkbox views are kept in checkboxes so requestCategory can show only
				// the tapped brand's checkbox.
				if(pageIndexBrand==1){//第一页
					checkboxes=new ArrayList<View>();
					for (int i = 0; i < responseBeans.size(); i++) {
						View view = View.inflate(Sell0Activity.this,R.layout.layout_hscrollview_item,null);
						ImageView imageView=(ImageView)view.findViewById(R.id.hscrollview_item_iv);
						ImageView hscrollview_item_checkbox=(ImageView)view.findViewById(R.id.hscrollview_item_checkbox);
						final MyDeviceBrandBean bean=responseBeans.get(i);
						hscrollview_item_checkbox.setTag(bean.getId());
						checkboxes.add(hscrollview_item_checkbox);
						// The first brand's names are taken as the default selection, but its
						// categories are not requested until a brand is tapped.
						if(i==0){
							selectedBrandName=bean.getBrandSpic();
							selectedBrandSName=bean.getBrandFname();
						}
						imageLoader.displayImage(bean.getBrandSpic(), imageView, options);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								requestCategory(bean.getId());
								selectedBrandName=bean.getBrandSpic();
								selectedBrandSName=bean.getBrandFname();
							}
						});
						//添加到内部view中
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
	@ViewInject(R.id.fix0_category_layout)
	private LinearLayout fix0_category_layout;
	private DisplayImageOptions options;
	private void requestCategory(String id) {
		// Shows only the checkbox whose tag equals the tapped brand id; for example, with brands
		// tagged "3" and "5", tapping "5" shows the second checkbox and hides the first.
		if(checkboxes!=null&&checkboxes.size()>0){
			for (int i = 0; i < checkboxes.size(); i++) {
				View v=checkboxes.get(i);
				if(id.equals(v.getTag())){
					v.setVisibility(View.VISIBLE);
				}else
					v.setVisibility(View.GONE);
			}
		}
		// Cleared before the request so the previous brand's categories disappear at once. They
		// are cleared again in the callback so that two overlapping responses do not stack their
		// items.
		fix0_category_layout.removeAllViews();
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "category");
		params.addBodyParameter("BRAND_ID", id);
		params.addBodyParameter("N", pageIndexCategory+"");
		params.addBodyParameter("serviceType", PRODUCT_TYPE);
		Type typeAT = new TypeToken<List<CategoryBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.wpUrl, params, typeAT, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				fix0_category_layout.removeAllViews();
				List<CategoryBean> responseBeans=(List<CategoryBean>)o;
				if(pageIndexCategory==1){//第一页
					// Reset so that categoryViews, used by requestSeries for highlighting, holds
					// only this brand's category views.
					categoryViews.clear();
					for (int i = 0; i < responseBeans.size(); i++) {
						View view = View.inflate(Sell0Activity.this,R.layout.layout_hscrollview_text_item,null);
						TextView textView=(TextView)view.findViewById(R.id.hscrollview_item_tv);
						final CategoryBean bean=responseBeans.get(i);
						textView.setText(bean.getCategoryName());
						textView.setTag(bean.getId());
						categoryViews.add(textView);
						if(i==0)
							selectedCategoryName=bean.getCategoryName();
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// The brand id comes from requestCategory's parameter, so each
								// category view stays tied to the brand it was loaded for.
								requestSeries(id,bean.getId());
								selectedCategoryName=bean.getCategoryName();
							}
						});
						//添加到内部view中
						fix0_category_layout.addView(view);
						
					}
					// Loads the series of the first category without a tap. An empty response
					// loads no series, so the series spinner keeps its previous contents.
					if(!responseBeans.isEmpty())
						requestSeries(id,responseBeans.get(0).getId());
				}
				
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
			}
		});
	}
	private List<TextView> categoryViews=new ArrayList<TextView>();
	// 加载系列数据
	private void requestSeries(String brandid, String id) {
		// Runs before the request is sent, so the highlight changes even if the request fails.
		UIUtil.selectOne(Sell0Activity.this, categoryViews, id);//选中id对应view
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SERIES");
		params.addBodyParameter("N", pageIndexSeries+"");
		params.addBodyParameter("category_id", id);
		params.addBodyParameter("brand_id", brandid);
		params.addBodyParameter("serviceType",PRODUCT_TYPE);
		Type typeAT = new TypeToken<List<MyDeviceSeriesBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.wpUrl, params, typeAT,
				new NetCallback() {
				// Filled per response, in the same order as responseBeans, so one spinner position
				// indexes both.
				private String[] items;
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						final List<MyDeviceSeriesBean> responseBeans = (List<MyDeviceSeriesBean>) o;
						if(pageIndexSeries==1){
							items=new String[responseBeans.size()];
							for (int i = 0; i < responseBeans.size(); i++) {
								items[i]=responseBeans.get(i).getSeriesName();
							}
						}
						ArrayAdapter<String> aa = new ArrayAdapter<String>(Sell0Activity.this,
								android.R.layout.simple_spinner_item, items);
						// A new adapter resets the spinner, which then reports its first item
						// through onItemSelected. As a result, the first series' models load
						// without the user touching the spinner.
						fix0_spinner_series.setAdapter(aa);
						fix0_spinner_series
								.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> arg0,
											View arg1, int position, long arg3) {
										UtilsLog.e("mylog", "onItemSelected:" + position);
										// The position maps directly into responseBeans because
										// items was built from it index by index.
										requestFixPro(responseBeans.get(position).getId());
										selectedSeriesName=items[position];
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> arg0) {

									}
								});
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						error.printStackTrace();
					}
				});

	}
	// 加载机型数据
		private void requestFixPro(String id) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "MODEL");
			params.addBodyParameter("wp_series_id", id);
			params.addBodyParameter("RENT_FALG", "2");
			params.addBodyParameter("N", pageIndexFixPro+"");
			Type type = new TypeToken<List<ServiceModelBean>>() {}.getType();
			// Models come from serviceUrl rather than wpUrl, and the request carries a series id
			// instead of a brand or category.
			UtilHttp.post(this, ConstantUrl.serviceUrl, params, type,
					new NetCallback() {
				private String[] items;
				@Override
						public void onSuccess(Object o) {
							// A new response does not clear selectedFixProBean. It stays on the
							// previously chosen model until the model spinner reports a new
							// selection.
							final List<ServiceModelBean> responseBeans = (List<ServiceModelBean>) o;
							if(pageIndexFixPro==1){
								items=new String[responseBeans.size()];
								for (int i = 0; i < responseBeans.size(); i++) {
									items[i]=responseBeans.get(i).getModelName();
								}
							}
							ArrayAdapter<String> aa = new ArrayAdapter<String>(Sell0Activity.this,
									android.R.layout.simple_spinner_item, items);
							fix0_spinner_fixpro.setAdapter(aa);
							fix0_spinner_fixpro
									.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> arg0,
												View arg1, int position, long arg3) {
											// This is the only place the model used by addClick is
											// set.
											selectedFixProBean=responseBeans.get(position);
										}
										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}
									});
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							
						}
					});

		}
	@OnClick(R.id.fix0_add_bt)
	public void addClick(View v) {
		// Nothing is added until a model has been selected through the model spinner.
		if(selectedFixProBean==null) return;
		if(selectedFixProBeans==null) return;
		if(adapter==null) return;
		//判断商品是否存在
		boolean alreadyHas=false;
		// Matching is by model id, and a match increments the row's count instead of adding a row.
		// For example, adding model "12" twice gives one row with number 2. Because rows are only
		// created when no match exists, each id appears once.
		for (int i = 0; i < selectedFixProBeans.size(); i++) {
			if(selectedFixProBean.getId().equals(selectedFixProBeans.get(i).getId())){
				selectedFixProBeans.get(i).setNumber(selectedFixProBeans.get(i).getNumber()+1);
				alreadyHas=true;
			}
		}
		if(!alreadyHas){
			Fix0SelectedFixProBean bean=new Fix0SelectedFixProBean();
			bean.setId(selectedFixProBean.getId());
			bean.setNumber(1);
			bean.setBrandSpic(selectedBrandName);
			bean.setCategoryName(selectedCategoryName);
			// Combines brand full name, category and series, separated by three spaces. These are
			// the last values picked, which may differ from the series the model was loaded under
			// if the selection changed afterwards.
			bean.setSeriesName(selectedBrandSName+"   "+selectedCategoryName+"   "+selectedSeriesName);
			bean.setProductName(selectedFixProBean.getModelName());
			// Stores the price as display text by prefixing the yuan sign to the sale price.
			bean.setPrice("¥"+selectedFixProBean.getSaleCurrentPrice());
			// Inserted at the head so the newest model appears first in the list.
			selectedFixProBeans.add(0, bean);
		}
		adapter.notifyDataSetChanged();
	}
	@OnClick(R.id.fix0_next_bt)
	public void nextClick(View v) {
		// A missing stored login sends the user to LoginActivity. The list is left intact so they
		// can continue after logging in.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(Sell0Activity.this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (loginBean == null) {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		}else{			
			// Both a null list and an empty list show the same prompt asking the user to add a
			// device first.
			if(adapter.getData()==null||adapter.getData().size()==0){
				Toast.makeText(Sell0Activity.this, "请先添加设备", Toast.LENGTH_SHORT).show();	
			}else{
				Intent intent = new Intent();
				// The adapter's list is cast to Serializable to travel in the intent under the key
				// selected_fixpro_beans, which Sell1Activity reads.
				intent.putExtra("selected_fixpro_beans",(Serializable)adapter.getData());
				intent.setClass(this, Sell1Activity.class);
				startActivity(intent);
			}
		}
	}
}
