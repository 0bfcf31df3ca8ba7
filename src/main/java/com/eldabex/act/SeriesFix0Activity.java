/*
 * Runs the first of two steps of a repair request, in which the user picks a device by brand,
 * category, series and product, or searches products by keyword, and collects the picks in a list.
 * Each level opens a sub-screen with startActivityForResult. onActivityResult stores the returned
 * id and clears every lower level, and the click handlers refuse to open a level whose parents are
 * still empty, which keeps the picks in order. AddGood merges the last picked product into the
 * list the adapter shows. nextClick hands that list to Fix1Activity, but only once a login is
 * stored.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.adapter.SelectedFixProListAdapter;
import com.eldabex.beans.BrandInfoItemBean;
import com.eldabex.beans.CategoryBean;
import com.eldabex.beans.Fix0SelectedFixProBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.MyDeviceSeriesBean;
import com.eldabex.beans.ServiceFixProBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.eldabex.widgets.ScrollListView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌-品类-系列
 * */
public class SeriesFix0Activity extends BaseActivity {

	private String PRODUCT_TYPE = "2";

	private DisplayImageOptions options;

	private List<View> checkboxes;
	/**
	 * Backing list shared with the adapter built in onCreate. AddGood changes it in place and then
	 * notifies the adapter, so it must stay the same instance the adapter was given.
	 */
	private List<Fix0SelectedFixProBean> selectedFixProBeans;
	private SelectedFixProListAdapter adapter;

	@ViewInject(R.id.fix0_listview)
	private ScrollListView fix0_listview;

	@ViewInject(R.id.fix0_title)
	private TextView fix0_title;

	@ViewInject(R.id.fix0_search_et)
	private EditText fix0_search_et;

	private BrandInfoItemBean brandBean;
	private CategoryBean categoryBean;
	private MyDeviceSeriesBean myDeviceSeriesBean;
	/**
	 * Product returned by the product screen (request 204). It is set back to null whenever brand,
	 * category or series changes, so AddGood does nothing until a product is picked again.
	 */
	private ServiceFixProBean serviceFixProBean;

	private String selectedBrandName;
	private String selectedCategoryName;
	private String selectedSeriesName;

	private int pageIndexBrand = 1;
	private int pageIndexCategory = 1;
	private int pageIndexSeries = 1;
	private int pageIndexFixPro = 1;

	/**
	 * Ids of the current picks. Null or empty means that level is not chosen yet, which the click
	 * handlers test before opening a deeper level.
	 */
	private String BrandId;
	private String CategoryId;
	private String SeriesId;

	private List<TextView> categoryViews = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seriesfix0);
		TextView tvColor = (TextView) findViewById(R.id.fix_color);
		tvColor.setText(Html
				.fromHtml("如果您批量维修或未找到需要的设备信息,请点击<font color=#FF0000>“提交申请”</font>或者拨打服务热线400-000-0000咨询。"));
		options = ImageOptions.getGallery();
		TitleUtil.initTitle(SeriesFix0Activity.this, "设备维修服务", true, true);

		// "1/2" marks this as step one; step two is Fix1Activity, opened from nextClick.
		fix0_title.setText("选择设备型号" + "   " + "1/2");
		selectedFixProBeans = new ArrayList<Fix0SelectedFixProBean>();
		adapter = new SelectedFixProListAdapter(SeriesFix0Activity.this,
				selectedFixProBeans);
		adapter.setClickable(true);
		fix0_listview.setAdapter(adapter);
		// Each time this screen is created, the static city, area and province selection held in
		// CommonUtil is emptied.
		CommonUtil.OpenCityId = "";
		CommonUtil.OpenArea = "";
		CommonUtil.OpenCtiyName = "";
		CommonUtil.OpenProvinceId = "";

	}

	@OnClick(R.id.fix_brand_layout)
	public void goto_fix_brand(View view) {
		Intent intent = new Intent();
		intent.setClass(SeriesFix0Activity.this, FixBrandInfoActivity.class);
		// Request code 201 is matched in onActivityResult only together with result code 201.
		startActivityForResult(intent, 201);
	}

	@OnClick(R.id.fix_category_layout)
	public void goto_fix_categoryClick(View view) {
		// The category screen needs a chosen brand, which it receives as selected_brand_id.
		if (NormalUtils.isEmpty(BrandId)) {
			Toast.makeText(SeriesFix0Activity.this, "请先选择设备厂商",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("selected_brand_id", BrandId);
		intent.setClass(SeriesFix0Activity.this, FixCategoryInfoActivity.class);
		startActivityForResult(intent, 202);
	}

	@OnClick(R.id.fix_series_layout)
	public void goto_fix_seriesClick(View view) {
		if (NormalUtils.isEmpty(BrandId)) {
			Toast.makeText(SeriesFix0Activity.this, "请先选择设备厂商",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(CategoryId)) {
			Toast.makeText(SeriesFix0Activity.this, "请先选择设备类型",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("selected_brand_id", BrandId);
		intent.putExtra("selected_category_id", CategoryId);
		intent.setClass(SeriesFix0Activity.this, FixSeriesInfoActivity.class);
		startActivityForResult(intent, 203);
	}

	@OnClick(R.id.fix_products_layout)
	public void goto_fix_productsClick(View view) {
		// The product screen needs all three levels but receives only SeriesId, with an empty
		// keyword.
		if (NormalUtils.isEmpty(BrandId)) {
			Toast.makeText(SeriesFix0Activity.this, "请先选择设备厂商",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(CategoryId)) {
			Toast.makeText(SeriesFix0Activity.this, "请先选择设备类型",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(SeriesId)) {
			Toast.makeText(SeriesFix0Activity.this, "请先选择设备系列",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("selected_series", SeriesId);
		intent.putExtra("selected_fixproname", "");
		intent.setClass(SeriesFix0Activity.this, FixProductsInfoActivity.class);
		startActivityForResult(intent, 204);
	}

	@OnClick(R.id.fix0_serach_tv)
	public void fix0_serach_tvClick(View view) {
		// Search skips the brand, category and series chain. It opens the same product screen
		// under request code 204, with an empty series and the trimmed keyword, so its result
		// lands in the same branch as a chained pick.
		if (NormalUtils.isEmpty(fix0_search_et.getText().toString().trim())) {
			Toast.makeText(SeriesFix0Activity.this, "请输入关键词",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("selected_series", "");
		intent.putExtra("selected_fixproname", fix0_search_et.getText()
				.toString().trim());
		intent.setClass(SeriesFix0Activity.this, FixProductsInfoActivity.class);
		startActivityForResult(intent, 204);
	}

	@OnClick(R.id.add)
	public void addClick(View view) {// 添加到提交维修
		AddGood();
	}

	public void AddGood() {

		if (serviceFixProBean != null && selectedFixProBeans != null
				&& adapter != null) {

			boolean alreadyHas = false;

			// Entries are matched by id, and the loop does not stop at the first match, so every
			// entry with that id has its number raised. Example: product "A" listed with number 2
			// becomes 3, and no new row is added.
			for (int i = 0; i < selectedFixProBeans.size(); i++) {
				if (serviceFixProBean.getId().equals(
						selectedFixProBeans.get(i).getId())) {
					alreadyHas = true;
					selectedFixProBeans.get(i).setNumber(
							selectedFixProBeans.get(i).getNumber() + 1);
				}
			}
			// A new product is inserted at index 0 with number 1. Its label joins brand, category
			// and product names with three spaces, and its price field takes the trimmed
			// getElement_name text.
			if (!alreadyHas) {
				Fix0SelectedFixProBean bean = new Fix0SelectedFixProBean();
				bean.setId(serviceFixProBean.getId());
				bean.setNumber(1);
				bean.setSeriesName(serviceFixProBean.getBrand_fname()
						+ "   " + serviceFixProBean.getCategory_name() + "   "
						+ serviceFixProBean.getProductName());
				bean.setPrice(serviceFixProBean.getElement_name().toString()
						.trim());
				selectedFixProBeans.add(0, bean);
			}

			adapter.notifyDataSetChanged();
		}

	}

	@OnClick(R.id.next)
	public void nextClick(View view) {// 添加到提交维修
		// The login is read back from preferences. Without one the user is sent to LoginActivity,
		// and the list stays here unchanged.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
				SeriesFix0Activity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (loginBean == null) {
			Intent intent = new Intent();
			intent.setClass(SeriesFix0Activity.this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		if (adapter.getData() == null || adapter.getData().size() == 0) {
			Toast.makeText(SeriesFix0Activity.this, "请先添加设备", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Intent intent = new Intent();
		// The adapter's list goes out as a Serializable extra. The cast relies on getData
		// returning a serializable list, such as the ArrayList created in onCreate.
		intent.putExtra("selected_fixpro_beans",
				(Serializable) adapter.getData());
		intent.setClass(SeriesFix0Activity.this, Fix1Activity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch needs matching request and result codes and non-null data, so a sub-screen
		// closed without a result leaves every pick as it was.
		if (requestCode == 201 && resultCode == 201 && data != null) {
			brandBean = (BrandInfoItemBean) data
					.getSerializableExtra("selected_brand");
			if (brandBean != null) {
				// A new brand clears category, series and product, and resets their labels to
				// "选择".
				BrandId = brandBean.getId();
				CategoryId = "";
				SeriesId = "";
				serviceFixProBean = null;
				((TextView) findViewById(R.id.fix_brand_tv)).setText(brandBean
						.getBrandFname());
				((TextView) findViewById(R.id.fix_category_tv)).setText("选择");
				((TextView) findViewById(R.id.fix_series_tv)).setText("选择");
				((TextView) findViewById(R.id.fix_products_tv)).setText("选择");
			}
		} else if (requestCode == 202 && resultCode == 202 && data != null) {
			categoryBean = (CategoryBean) data
					.getSerializableExtra("selected_category");
			if (categoryBean != null) {
				// A new category keeps the brand but clears series and product.
				CategoryId = categoryBean.getId();
				SeriesId = "";
				serviceFixProBean = null;
				((TextView) findViewById(R.id.fix_category_tv))
						.setText(categoryBean.getCategoryName());
				((TextView) findViewById(R.id.fix_series_tv)).setText("选择");
				((TextView) findViewById(R.id.fix_products_tv)).setText("选择");
			}
		} else if (requestCode == 203 && resultCode == 203 && data != null) {
			myDeviceSeriesBean = (MyDeviceSeriesBean) data
					.getSerializableExtra("selected_series");
			if (myDeviceSeriesBean != null) {
				SeriesId = myDeviceSeriesBean.getId();
				serviceFixProBean = null;
				((TextView) findViewById(R.id.fix_series_tv))
						.setText(myDeviceSeriesBean.getSeriesName());
				((TextView) findViewById(R.id.fix_products_tv)).setText("选择");
			}
		} else if (requestCode == 204 && resultCode == 204 && data != null) {
			serviceFixProBean = (ServiceFixProBean) data
					.getSerializableExtra("selected_fixproduct");
			if (serviceFixProBean != null) {
				// A product, whether reached through the chain or by search, overwrites all three
				// ids and labels with its own. A keyword search therefore also fills in brand,
				// category and series.
				BrandId = serviceFixProBean.getBrandId();
				CategoryId = serviceFixProBean.getCategoryId();
				SeriesId = serviceFixProBean.getWpSeriesId();
				((TextView) findViewById(R.id.fix_products_tv))
						.setText(serviceFixProBean.getProductName());
				((TextView) findViewById(R.id.fix_brand_tv))
						.setText(serviceFixProBean.getBrand_fname());
				((TextView) findViewById(R.id.fix_category_tv))
						.setText(serviceFixProBean.getCategory_name());
				((TextView) findViewById(R.id.fix_series_tv))
						.setText(serviceFixProBean.getSeries_name());
			}
		}
	}
}
