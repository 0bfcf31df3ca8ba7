/*
 * Runs a fault-repair ordering screen for a product passed in the launching Intent. It loads fault
 * categories with their symptoms, the first service level and its price, the user's saved
 * addresses and the server's current time, each through its own asynchronous post. Category and
 * symptom form a two-level chain: choosing a category reloads the symptom row, and both default to
 * the first entry the server returns. The server time fills a five-day date spinner; each chosen
 * day rebuilds the hour spinner, and each chosen hour rewrites the shown price. The submit handler
 * checks the collected selections in a fixed order and posts them as a one-item JSON order, while
 * results from the address picker and the address form come back through onActivityResult.
 */
package com.eldabex.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.AddOrderBean;
import com.eldabex.beans.CurrentTimeBean;
import com.eldabex.beans.FaultFormBean;
import com.eldabex.beans.GoodFaultBean;
import com.eldabex.beans.GuzhangProductBean;
import com.eldabex.beans.InceptAddressBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.eldabex.widgets.HScrollView;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.UtilsLog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故障受理/下单
 */
@SuppressLint("SimpleDateFormat")
public class TecSupportGuzhang1Activity extends BaseActivity {

	@ViewInject(R.id.tecsupport_guzhang_price)
	private TextView tecsupport_guzhang_price;

	@ViewInject(R.id.goto_writeAddress)
	private TextView goto_writeAddress;

	@ViewInject(R.id.orderconfirm_incept_name)
	private TextView orderconfirm_incept_name;

	@ViewInject(R.id.orderconfirm_incept_phone)
	private TextView orderconfirm_incept_phone;

	@ViewInject(R.id.orderconfirm_incept_address)
	private TextView orderconfirm_incept_address;

	@ViewInject(R.id.orderconfirm_incept_postcode)
	private TextView orderconfirm_incept_postcode;

	@ViewInject(R.id.orderconfirm_incept_layout)
	private View orderconfirm_incept_layout;
	@ViewInject(R.id.tecsupport_guzhang_servicelevel_text)
	private TextView tecsupport_guzhang_servicelevel_text;

	@ViewInject(R.id.tecsupport_guzhang_servicelevel_desc)
	private TextView tecsupport_guzhang_servicelevel_desc;
	@ViewInject(R.id.tecsupport_guzhang_declare_text)
	private TextView tecsupport_guzhang_declare_text;
	@ViewInject(R.id.tecsupport_guzhang_declare_cb)
	private CheckBox tecsupport_guzhang_declare_cb;
	@ViewInject(R.id.tecsupport_guzhang_fault_layout)
	private HScrollView tecsupport_guzhang_fault_layout; // 故障类别
	@ViewInject(R.id.tecsupport_guzhang_fault_xianxiang_layout)
	private HScrollView tecsupport_guzhang_fault_xianxiang_layout; // 故障现象
	@ViewInject(R.id.tecsupport_guzhang_devicetype)
	private TextView tecsupport_guzhang_devicetype; // 设备型号
	@ViewInject(R.id.show_visit_time)
	private TextView show_visit_time; // 自定义时间
	private String faultFormId; // 故障现象的ID
	private String faultFormString; // 故障现象的String
	/**
	 * Text views of the fault-category row. They are kept so UIUtil.selectOne can highlight the
	 * one whose tag equals the chosen id, and the list is cleared before each refill so only the
	 * current row is matched.
	 */
	private List<TextView> textViews2 = new ArrayList<TextView>();
	/**
	 * Text views of the symptom row, handled the same way as textViews2 but cleared and refilled
	 * by requestFaultXianXiang.
	 */
	private List<TextView> textViewsFaultForm = new ArrayList<TextView>();
	private GuzhangProductBean selectedGuzhangProductBean; // 被选中的那个故障产品
	/**
	 * Last address list loaded from the server. The picker receives the whole list, and
	 * onActivityResult indexes into it with the position the picker returns.
	 */
	private List<InceptAddressBean> addressBeans;
	/**
	 * Id of the address the order will use. It is set from the first loaded address, from a picked
	 * address or from a newly written one, and nextClick refuses to submit while it is empty.
	 */
	private String incept_id;
	private SlaTypeBean selectedSlaTypeBean; // 选择的服务类型
	@ViewInject(R.id.tecsupport_guzhang_desc)
	private EditText tecsupport_guzhang_desc; // 电器故障描述
	/**
	 * Created by RefLoad when the order request starts and dismissed by the order callbacks.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Sent as the service-level query's product type and inside the order JSON; the intents to the
	 * address screens pass the same value as a literal.
	 */
	private String PRODUCT_TYPE = "5"; // 产品的类型
	/**
	 * Request code for the address picker; requestAddress starts the picker with the same number
	 * written as a literal 201.
	 */
	private final static int ORDER01 = 201; // 选择地址的code

	/**
	 * Used both as the request code and as the expected result code of the address form.
	 */
	private final static int ORDER02 = 200; // 填写地址的code

	@ViewInject(R.id.guzhang_spinner_hour)
	private Spinner guzhang_spinner_hour; // 选择的是几点
	@ViewInject(R.id.guzhang_spinner_date)
	private Spinner guzhang_spinner_date; // 选择的几号

	private String selectedDay; // 2015-03-02
	private String selectedHour; // 09:00
	private String[] hourItems; // data sources
	/**
	 * Hours offered for the selected day: either a tail of hourItems or hourItems itself.
	 */
	private String[] hour2Items; // data sources
	@ViewInject(R.id.layout_visit_time)
	private View layout_visit_time; // 开的是time选择框吗?

	private String faultTypeId; // 故障类别的ID
	private String faultTypeString; // 即"死机"
	private String CityName;
	/**
	 * Product price formatted without the service-level rate; the hour spinner shows either this
	 * value or 1.5 times it.
	 */
	private String priceone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecsupport_guzhang);

		TitleUtil.initTitle(this, "故障处理服务");

		goto_writeAddress.setText("添加服务地址");

		// The launching Intent must carry extras, and the product bean under this key gates every
		// request below; without the bean the screen stays empty.
		selectedGuzhangProductBean = (GuzhangProductBean) this.getIntent().getExtras().get("selected_guzhang_productbean");
		if (null != selectedGuzhangProductBean) {
			// 设置商品名字
			tecsupport_guzhang_devicetype.setText(selectedGuzhangProductBean.getProductName());

			// Read before requestAddress runs, because that request sends it as user_city.
			CityName = getIntent().getStringExtra("selected_city");
			// 初始化ITEM数据
			initHourItems();

			// 查询故障类别
			requestFault(getIntent().getStringExtra("selected_category_id"));

			// These requests run independently, so their responses can arrive in any order.
			requestServiceLevel(); // 查询服务级别
			requestAddress(true); // 有地址没地址,都查询一下
			requestCurrentTime();
		}

	}
	/**
	 * Index h holds the label for hour h. The hour spinner slices this array by hour number, so
	 * that match must hold.
	 */
	private void initHourItems() {
		hourItems = new String[24];
		hourItems[0] = "00:00";
		hourItems[1] = "01:00";
		hourItems[2] = "02:00";
		hourItems[3] = "03:00";
		hourItems[4] = "04:00";
		hourItems[5] = "05:00";
		hourItems[6] = "06:00";
		hourItems[7] = "07:00";
		hourItems[8] = "08:00";
		hourItems[9] = "09:00";
		hourItems[10] = "10:00";
		hourItems[11] = "11:00";
		hourItems[12] = "12:00";
		hourItems[13] = "13:00";
		hourItems[14] = "14:00";
		hourItems[15] = "15:00";
		hourItems[16] = "16:00";
		hourItems[17] = "17:00";
		hourItems[18] = "18:00";
		hourItems[19] = "19:00";
		hourItems[20] = "20:00";
		hourItems[21] = "21:00";
		hourItems[22] = "22:00";
		hourItems[23] = "23:00";
	}
	/**
	 * 上门时间选择
	 */
	private void requestCurrentTime() {
		// GETSYSDATE asks the fault endpoint for the server date and time, so the offered slots
		// follow the server clock rather than the device clock.
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETSYSDATE");
		Type type = new TypeToken<List<CurrentTimeBean>>() {
		}.getType();
		UtilHttp.post(TecSupportGuzhang1Activity.this, ConstantUrl.faultUrl, params, type, new NetCallback() {
			// A field of the callback that the day spinner listener reads later; it becomes false
			// when the server time is 17:00 or later.
			boolean isSameDay = true;// 判断如果是今天下单,那么就去掉前面的几个时间点

			@Override
			public void onSuccess(Object o) {
				List<CurrentTimeBean> beans = (List<CurrentTimeBean>) o;
				isSameDay = true;// 是同一天
				Date date = null;
				try {
					// The server date and time are joined with a space and parsed with a
					// two-digit-year pattern.
					SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm:ss");// 设置日期格式
					date = df.parse(beans.get(0).getDate() + " " + beans.get(0).getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				UtilsLog.e("mylog", "hour:" + hour);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				// From 17:00 on, the first offered day moves to tomorrow. The lenient Calendar
				// turns a day number past the month's end into the first day of the next month.
				if (hour >= 17) {
					calendar.set(Calendar.DAY_OF_MONTH, ++day);
					isSameDay = false;
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String day0 = sdf.format(calendar.getTime());
				UtilsLog.e("mylog", "day0:" + day0);
				// Each day is one more than the one before; adding a day past the month's end moves
				// into the next month, e.g. from the 31st to the 1st of the following month.
				calendar.add(Calendar.DAY_OF_MONTH, 1);// 明天
				String day1 = sdf.format(calendar.getTime());
				UtilsLog.e("mylog", "day1:" + day1);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				String day2 = sdf.format(calendar.getTime());
				UtilsLog.e("mylog", "day2:" + day2);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				String day3 = sdf.format(calendar.getTime());
				UtilsLog.e("mylog", "day3:" + day3);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				String day4 = sdf.format(calendar.getTime());
				UtilsLog.e("mylog", "day4:" + day4);

				// Five consecutive days starting at day0. For example, a server time of 2015-03-02
				// 18:30 gives 2015-03-03 through 2015-03-07.
				final String[] dayItems = new String[] { day0, day1, day2, day3, day4 }; // data source
				ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(TecSupportGuzhang1Activity.this, android.R.layout.simple_spinner_item, dayItems); // array adapter

				guzhang_spinner_date.setAdapter(dayAdapter);
				// A spinner reports its initial selection after an adapter is set, so this
				// listener runs once without user input and builds the hour list for day0.
				guzhang_spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						selectedDay = dayItems[position];

						if (isSameDay) {// 判断如果是今天下单,那么就去掉前面的几个时间点
							if (position == 0) {
								// On today's first slot, if the current hour is 9 or earlier, the
								// earliest hour is 14:00. That gives the 10 entries 14:00 to
								// 23:00.
								if (hour <= 9) {// 下单的时间不晚于九点
									hour2Items = new String[24 - (14)];// 重新开数组
									for (int i = 0; i < hour2Items.length; i++) {
										hour2Items[i] = hourItems[i + 14];// 从14点开始显示
									}
								} else {
									// After 09:00 the earliest hour is the current hour plus 5.
									// For example, hour 11 gives 24-16 = 8 entries, from 16:00 to
									// 23:00.
									hour2Items = new String[24 - (hour + 2 + 3)];// 重新开数组
									for (int i = 0; i < hour2Items.length; i++) {
										hour2Items[i] = hourItems[hour + i + 2 + 3];// 当前时间再加5小时才允许显示
									}
								}
							} else {
								// Every day after the first offers all 24 hours and shares the
								// hourItems array.
								hour2Items = hourItems;
							}
						} else {// 判断如果不是今天下单
							// When day0 is already tomorrow because it was past 17:00, its slots
							// still start at 14:00.
							if (position == 0) {
								hour2Items = new String[24 - (14)];// 重新开数组
								for (int i = 0; i < hour2Items.length; i++) {
									hour2Items[i] = hourItems[i + 14];// 从14点开始
								}
							} else {
								hour2Items = hourItems;
							}
						}

						// A new adapter resets the hour selection, so selectedHour is updated
						// after every day change.
						ArrayAdapter<String> hourAdapter = new ArrayAdapter<String>(TecSupportGuzhang1Activity.this, android.R.layout.simple_spinner_item, hour2Items); // array adapter
						guzhang_spinner_hour.setAdapter(hourAdapter);
						guzhang_spinner_hour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
								selectedHour = hour2Items[position];
								//选择是否是工作时间
								if(Integer.parseInt(selectedHour.substring(0,2)) > 8 && Integer.parseInt(selectedHour.substring(0,2)) < 21){
									tecsupport_guzhang_price.setText(priceone);
								}else if (priceone != null){
									tecsupport_guzhang_price.setText(NormalUtils.double2money(1.5*Double.parseDouble(priceone)));
								}
								
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});

	}
	/**
	 * 第二级，故障现象
	 */ 
	private void requestFaultXianXiang(String fault_id) {
		// 删除所有的View
		tecsupport_guzhang_fault_xianxiang_layout.removeAllHViews();

		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "FAULT_FORM");
		params.addBodyParameter("fault_id", fault_id);
		Type type = new TypeToken<List<FaultFormBean>>() {
		}.getType();
		UtilHttp.post(TecSupportGuzhang1Activity.this, ConstantUrl.customerUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				final List<FaultFormBean> responseBeans = (List<FaultFormBean>) o;
				// 设置默认值
				faultFormId = responseBeans.get(0).getId();
				faultFormString = responseBeans.get(0).getFaultfName();
				textViewsFaultForm.clear();
				for (int i = 0; i < responseBeans.size(); i++) {
					View view = View.inflate(TecSupportGuzhang1Activity.this, R.layout.layout_hscrollview_text_item, null);
					TextView textView = (TextView) view.findViewById(R.id.hscrollview_item_tv);
					final FaultFormBean bean = responseBeans.get(i);
					textView.setText(bean.getFaultfName());
					// The tag holds the id, which selectOne matches to mark a single view as
					// selected.
					textView.setTag(bean.getId());
					textViewsFaultForm.add(textView);
					// Each listener captures its own bean, so a click stores that entry's id and
					// name as the current choice.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// 设置变量
							faultFormId = bean.getId();
							faultFormString = bean.getFaultfName();
							// 更新UI
							UIUtil.selectOne(TecSupportGuzhang1Activity.this, textViewsFaultForm, bean.getId());
						}
					});
					tecsupport_guzhang_fault_xianxiang_layout.addHView(view);
				}
				// 选择第一项
				UIUtil.selectOne(TecSupportGuzhang1Activity.this, textViewsFaultForm, responseBeans.get(0).getId());
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

		});
	}

	/**
	 * 第一级
	 */
	private void requestFault(String id) {
		// 删除所有的View
		tecsupport_guzhang_fault_layout.removeAllHViews();

		RequestParams slatypeParams = new RequestParams();
		slatypeParams.addBodyParameter("fun", "Fault");
		slatypeParams.addBodyParameter("category_id", id);
		Type slatypeParamsType = new TypeToken<List<GoodFaultBean>>() {
		}.getType();
		UtilHttp.post(TecSupportGuzhang1Activity.this, ConstantUrl.goodUrl, slatypeParams, slatypeParamsType, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				final List<GoodFaultBean> responseBeans = (List<GoodFaultBean>) o;
				// 设置默认值
				faultTypeId = responseBeans.get(0).getId();
				faultTypeString = responseBeans.get(0).getFaultName();
				// Symptoms load for the default category here, so the first category's symptoms
				// appear without a click.
				requestFaultXianXiang(responseBeans.get(0).getId()); // 故障类别和故障现象是关联的
				textViews2.clear();
				for (int i = 0; i < responseBeans.size(); i++) {
					View view = View.inflate(TecSupportGuzhang1Activity.this, R.layout.layout_hscrollview_text_item, null);
					TextView textView = (TextView) view.findViewById(R.id.hscrollview_item_tv);
					final GoodFaultBean bean = responseBeans.get(i);
					textView.setText(bean.getFaultName());
					textView.setTag(bean.getId());
					textViews2.add(textView);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// 设置变量
							faultTypeId = bean.getId();
							faultTypeString = bean.getFaultName();
							// 更新UI
							UIUtil.selectOne(TecSupportGuzhang1Activity.this, textViews2, bean.getId());
							// 同时查询第二级的故障现象
							requestFaultXianXiang(bean.getId());
						}
					});
					tecsupport_guzhang_fault_layout.addHView(view);
				}
				// 选择第一项
				UIUtil.selectOne(TecSupportGuzhang1Activity.this, textViews2, responseBeans.get(0).getId());
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

		});
	}

	/**
	 * 地址查询
	 */
	private void requestAddress(final boolean updateUI) {
		// The saved login decides the path: without it the screen opens login and finishes; with
		// it the customer id drives the address query.
		final LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(TecSupportGuzhang1Activity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (null == loginBean) {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 有ID 则查询地址列表
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "SELADDRESS");
			params.addBodyParameter("wc_customer_id", loginBean.getId());
			params.addBodyParameter("user_city", CityName);
			final Type typeAT = new TypeToken<List<InceptAddressBean>>() {
			}.getType();
			UtilHttp.post(TecSupportGuzhang1Activity.this, ConstantUrl.customerUrl, params, typeAT, new NetCallback() {
				@Override
				public void onSuccess(Object o) {
					super.onSuccess(o);

					addressBeans = (List<InceptAddressBean>) o;

					// With updateUI true, the first address fills the card and becomes the order
					// address. With false, only the list is refreshed and the card keeps what
					// onActivityResult wrote.
					if (updateUI) {
					// The postcode row is hidden here even though its text is still set below.
					orderconfirm_incept_postcode.setVisibility(View.GONE);
					orderconfirm_incept_name.setText("联系人姓名：" + addressBeans.get(0).getInceptName());
					orderconfirm_incept_phone.setText("电话：" + addressBeans.get(0).getInceptPhone());
					orderconfirm_incept_address.setText("服务地址：" + addressBeans.get(0).getInceptProvince() + addressBeans.get(0).getInceptCity() + addressBeans.get(0).getInceptDistrict() + addressBeans.get(0).getInceptAddress());
					orderconfirm_incept_postcode.setText("邮编：" + addressBeans.get(0).getInceptPostcode());
					incept_id = addressBeans.get(0).getId();
					}

					// The picker listener is attached only after a successful load and hands over
					// the whole list. The position the picker returns later indexes this same
					// list.
					orderconfirm_incept_layout.setOnClickListener(new View.OnClickListener() { // 开启Address选择器
								@Override
								public void onClick(View arg0) {
									Intent intent = new Intent();
									intent.putExtra("InceptAddressBean", (Serializable)addressBeans);
									intent.putExtra("incept_address_title", "服务地址");
									intent.putExtra("product_type", "5");
									intent.setClass(TecSupportGuzhang1Activity.this, InceptAddressListActivity.class);

									startActivityForResult(intent, 201);
								}
							});
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);

				}
			});
		}

	}

	/**
	 * 服务级别查询
	 */
	private void requestServiceLevel() {
		RequestParams slatypeParams = new RequestParams();
		slatypeParams.addBodyParameter("fun", "SLATYPE");
		slatypeParams.addBodyParameter("PRODUCT_TYPE", PRODUCT_TYPE);
		Type slatypeParamsType = new TypeToken<List<SlaTypeBean>>() {
		}.getType();
		UtilHttp.post(TecSupportGuzhang1Activity.this, ConstantUrl.serviceUrl, slatypeParams, slatypeParamsType, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				List<SlaTypeBean> responseBeans = (List<SlaTypeBean>) o;
				tecsupport_guzhang_servicelevel_text.setText(responseBeans.get(0).getTypeName());

				// The description row appears only when the first level has a non-empty memo.
				if(!NormalUtils.isEmpty(responseBeans.get(0).getTypeMemo())){
					tecsupport_guzhang_servicelevel_desc.setVisibility(View.VISIBLE);
				}else{
					tecsupport_guzhang_servicelevel_desc.setVisibility(View.GONE);	//当为空时隐藏
				}
				tecsupport_guzhang_servicelevel_desc.setText(responseBeans.get(0).getTypeMemo());

				// Only the first service level is used. The shown price is the current price times
				// the level's rate, for example 80 × 1.5 = 120, while priceone keeps the unrated
				// 80 for the hour spinner.
				if (null != selectedGuzhangProductBean) {
					selectedSlaTypeBean = responseBeans.get(0);
					double currentPrice = Double.parseDouble(selectedGuzhangProductBean.getCurrentPrice());
					double priceRate = Double.parseDouble(responseBeans.get(0).getPriceRate());
					double price = currentPrice * priceRate;
					priceone = NormalUtils.double2money(currentPrice);
					tecsupport_guzhang_price.setText(NormalUtils.double2money(price));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

		});
	}

	@OnClick(R.id.goto_writeAddress)
	public void goto_writeAddressClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("titlebar_text", "填写服务地址");
		intent.putExtra("writeaddress_linkman", "联系人:");
		intent.putExtra("writeaddress_btntext", "保存服务地址");
		intent.putExtra("product_type", "5");
		intent.setClass(this, WriteAddressActivity.class);

		startActivityForResult(intent, ORDER02);
	}

	@OnClick(R.id.tecsupport_guzhang_declare_text)
	public void tecsupport_guzhang_declare_textClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, TecSupportGuzhangDeclareActivity.class);
		startActivity(intent);

	}

	@OnClick(R.id.show_visit_time)
	public void show_visit_timeClick(View v) {
		Resources res = getResources();
		if (layout_visit_time.getVisibility() == View.VISIBLE) {// 看得见,关闭
			layout_visit_time.setVisibility(View.GONE);
			show_visit_time.setText("自定义");
			tecsupport_guzhang_servicelevel_text.setBackgroundColor(res.getColor(R.color.blue_offen));
			// Closing the custom-time panel queries the service level again. That resets the shown
			// price to the rated one and drops any hour-based price.
			requestServiceLevel();
		} else {// 看不见,开启
			layout_visit_time.setVisibility(View.VISIBLE);
			show_visit_time.setText("取消自定义");
			// Opening the panel only changes visuals. The chosen day and hour go into the order
			// only while this panel is visible.
			tecsupport_guzhang_servicelevel_text.setBackgroundColor(res.getColor(R.color.gray_bg));
		}
	}

	@OnClick(R.id.next)
	public void nextClick(View v) {
		// Checks run in order (login, address, service level, category, symptom, description,
		// terms), and only the first failure is reported.
		final LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(TecSupportGuzhang1Activity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (null == loginBean) {
			Toast.makeText(TecSupportGuzhang1Activity.this, "请您先登录，再购买我们的服务产品", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(incept_id)) {
			Toast.makeText(TecSupportGuzhang1Activity.this, "请选择服务地址", Toast.LENGTH_SHORT).show();
			return;
		}
		if (selectedSlaTypeBean == null) {
			Toast.makeText(TecSupportGuzhang1Activity.this, "请先选择服务级别", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(faultTypeId)) {
			Toast.makeText(TecSupportGuzhang1Activity.this, "请先选择故障类别", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(faultFormId)) {
			Toast.makeText(TecSupportGuzhang1Activity.this, "请先选择故障现象", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NormalUtils.isEmpty(tecsupport_guzhang_desc.getText().toString().trim())) {
			// A blank description is refused only when the category is the "无法判断" entry or the
			// symptom is the "其它" entry.
			if (!NormalUtils.isEmpty(faultTypeString) && "无法判断".equals(faultTypeString)) {
				Toast.makeText(TecSupportGuzhang1Activity.this, "请简单描述故障现象", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!NormalUtils.isEmpty(faultFormString) && "其它".equals(faultFormString)) {
				Toast.makeText(TecSupportGuzhang1Activity.this, "请简单描述故障现象", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// The terms checkbox is checked last, so every other message appears before this one.
		if (!tecsupport_guzhang_declare_cb.isChecked()) {
			Toast.makeText(TecSupportGuzhang1Activity.this, "同意服务条款后才能下单", Toast.LENGTH_SHORT).show();
		} else {
			// 生成订单了
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "ADDORDER");
			// 注意,他这个数字型,又加了个双引号
			JSONObject paramObject = new JSONObject();
			JSONArray paramArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			try {
				// The order always holds one product; the package, repair, rent and category
				// fields are sent as empty strings.
				jsonObject.put("product_count", "1");
				jsonObject.put("product_id", selectedGuzhangProductBean.getId());
				jsonObject.put("sla_type_id", selectedSlaTypeBean.getId());
				jsonObject.put("product_type", PRODUCT_TYPE + "");
				jsonObject.put("wc_customer_id", loginBean.getId());
				jsonObject.put("customer_address_id", incept_id);
				jsonObject.put("PRO_PACKAGE_ID", "");
				jsonObject.put("REPAIR_TYPE", "");
				jsonObject.put("REPAIR_CENTER_ID", "");
				jsonObject.put("RENT_TIME", "");
				jsonObject.put("customer_desc", tecsupport_guzhang_desc.getText().toString().trim());
				jsonObject.put("wp_service_category_id", ""); // 故障类别了,没有这个参数

				jsonObject.put("fault_display_id", faultTypeId);// 故障类型的ID；
				jsonObject.put("fault_form_id", faultFormId);// 故障形式的ID
				// visit_time is sent only when a day has been chosen and the panel is open,
				// formatted for example as "2015-03-02 09:00:00".
				if (!NormalUtils.isEmpty(selectedDay) && layout_visit_time.getVisibility() == View.VISIBLE) {
					jsonObject.put("visit_time", selectedDay + " " + selectedHour + ":00");
				}
				// The put sits inside the try, so a JSON failure leaves the array empty and the
				// order is still posted with an empty Data list.
				paramArray.put(jsonObject);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				paramObject.put("Data", paramArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The server receives a single form field holding {"Data":[{...}]}.
			params.addBodyParameter("jsonDetail", paramObject.toString());

			final Type typeAT = new TypeToken<List<AddOrderBean>>() {
			}.getType();
			UtilHttp.post(TecSupportGuzhang1Activity.this, ConstantUrl.orderUrl, params, typeAT, new NetCallback() {

				@Override
				public void onSuccess(Object o) {
					// The dialog is built by onStart through RefLoad, and each ending callback
					// dismisses it.
					progressDialog.dismiss();
					final List<AddOrderBean> responseBeans = (List<AddOrderBean>) o;
					final AddOrderBean addOrderBean = responseBeans.get(0);

					AlertDialog.Builder builder = new AlertDialog.Builder(TecSupportGuzhang1Activity.this);
					builder.setMessage("订单号：" + addOrderBean.getOrder_no() + ", 我们的工作人员会尽快与您确认相关信息。");
					builder.setTitle("订单提交成功");
					builder.setPositiveButton("返回首页", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							intent.setClass(TecSupportGuzhang1Activity.this, SZHomeActivity.class);
							startActivity(intent);
						}
					});
					builder.setNegativeButton("我的订单", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							intent.setClass(TecSupportGuzhang1Activity.this, MyOrderActivity.class);
							startActivity(intent);
						}
					});

					AlertDialog dialog = builder.create();
					// The dialog cannot be cancelled, so the user leaves only through one of the
					// two buttons. Each button starts a new screen without finishing this one.
					dialog.setCancelable(false);
					dialog.show();

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);
					progressDialog.dismiss();
					Toast.makeText(TecSupportGuzhang1Activity.this, "订单提交失败，请重新尝试", 0).show();
				}

				@Override
				public void onFailResult0(HttpException error, String msg) {
					progressDialog.dismiss();
				}

				@Override
				public void onStart() {
					RefLoad(TecSupportGuzhang1Activity.this);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A picker result arrives with result code 20. Requiring addressBeans ensures there is a
		// loaded list for the returned position to index.
		if (requestCode == ORDER01 && resultCode == 20 && addressBeans != null) { // 选择的是哪一条地址
			int position = data.getIntExtra("addressresult", 0); // 被选中地址的position
			orderconfirm_incept_name.setText("收货人：" + addressBeans.get(position).getInceptName());
			orderconfirm_incept_phone.setText("电话：" + addressBeans.get(position).getInceptPhone());
			orderconfirm_incept_address.setText("收货地址：" + addressBeans.get(position).getInceptProvince() + addressBeans.get(position).getInceptCity() + addressBeans.get(position).getInceptDistrict() + addressBeans.get(position).getInceptAddress());
			orderconfirm_incept_postcode.setText("邮编：" + addressBeans.get(position).getInceptPostcode());

			incept_id = addressBeans.get(position).getId();
		} else if (requestCode == ORDER02 && resultCode == ORDER02) { // 填完了写地址界面,刷新地址
			if (null != data) { // 新生成了地址
				orderconfirm_incept_name.setText("收货人：" + data.getStringExtra("address_name"));
				orderconfirm_incept_phone.setText("电话：" + data.getStringExtra("address_phone"));
				orderconfirm_incept_address.setText("收货地址：" + data.getStringExtra("address_province") + data.getStringExtra("address_city") + data.getStringExtra("address_district") + data.getStringExtra("address_detail"));
				orderconfirm_incept_postcode.setText("邮编：" + data.getStringExtra("address_postcode"));
				incept_id = data.getStringExtra("address_id");
				// Passing false keeps the card as just filled while the list used by the picker is
				// reloaded.
				requestAddress(false); // 刷新地址列表
			}
		}
	}

	// 显示加载对话框
	private void RefLoad(Context context) {
		// Each call makes a new dialog, and the field holds the latest one for the callbacks to
		// dismiss.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading...");
		// Cancelable, so the back key can close the dialog while the order request is still
		// running.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
