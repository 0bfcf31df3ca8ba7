/*
 * Lets a signed-in user set up a spare-part rental for the model chosen on the previous screen,
 * then passes the request on to Rent2Activity. onCreate reads the model name, product id and
 * deposit from the intent, then asks the server for service levels of product type 3. Each
 * returned level becomes a tappable row, and the first level is selected by default. The shown
 * price is the deposit times the selected level's rate. The next button checks in turn for a saved
 * login, a loaded service level and a rent time before it forwards everything as intent extras.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.SlaTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class Rent1Activity extends BaseActivity {
	@ViewInject(R.id.fix1_model_name) private TextView fix1_model_name;
	@ViewInject(R.id.fix1_price) private TextView fix1_price;
	@ViewInject(R.id.fix1_num) private TextView fix1_numTextView;
	@ViewInject(R.id.fix1_desc_et) private EditText fix1_desc_et;
	@ViewInject(R.id.fix1_desc_tv) private TextView fix1_desc_tv;
	@ViewInject(R.id.fix1_rent_time) private EditText fix1_rent_time;
	@ViewInject(R.id.fix1_servicelevel_layout) private LinearLayout fix1_servicelevel_layout;
	@ViewInject(R.id.fix1_fix_layout) private View fix1_fix_layout;
	@ViewInject(R.id.fix1_rent_layout) private View fix1_rent_layout;

	/**
	 * Stays null until the SLATYPE request succeeds; nextClick treats null as "levels not loaded".
	 */
	private SlaTypeBean selectedSlaTypeBean;//selected service level
	private String selectedFixProId;
	private String selectedSeriesName;
	/**
	 * Defaults to 0.0 when the extra is missing, which makes every computed price zero.
	 */
	private double selectedDeposit ;
	private String PRODUCT_TYPE="3";
	/**
	 * Quantity shown beside the reduce and plus buttons: it starts at 1, reduce never takes it
	 * below 1, and plus has no upper limit.
	 */
	private int fix1_num=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent1);
		TitleUtil.initTitle(this, "备件支持服务");
		// The layout holds both a fix section and a rent section; only the rent one is shown here.
		fix1_fix_layout.setVisibility(View.GONE);
		fix1_rent_layout.setVisibility(View.VISIBLE);
		fix1_desc_tv.setText("需求描述:");
		fix1_desc_et.setHint("请简单描述备件需求");
		selectedSeriesName = getIntent().getStringExtra("selected_model_name");
		selectedFixProId = getIntent().getStringExtra("selected_fixpro_id");
		selectedDeposit=getIntent().getDoubleExtra("selected_deposit", 0.0);
		fix1_model_name.setText(selectedSeriesName);
		requestData();
	}

	private void requestData() {
		RequestParams slatypeParams = new RequestParams();
		slatypeParams.addBodyParameter("fun", "SLATYPE");
		slatypeParams.addBodyParameter("PRODUCT_TYPE",PRODUCT_TYPE);
		// The TypeToken carries the generic list type to UtilHttp, and onSuccess casts its result
		// to List<SlaTypeBean>.
		Type slatypeParamsType = new TypeToken<List<SlaTypeBean>>() {}.getType();
		UtilHttp.post(this,ConstantUrl.serviceUrl, slatypeParams, slatypeParamsType, new NetCallback() {
			
			@Override
			public void onSuccess(Object o) {
				final List<SlaTypeBean> responseBeans = (List<SlaTypeBean>) o;
				// The first level is the default, so nextClick works even if the user never taps a
				// row. With a deposit of 200 and a rate string "0.5", the price is 200 × 0.5 =
				// 100.0 before double2money formats it.
				selectedSlaTypeBean = responseBeans.get(0);
				fix1_price.setText(NormalUtils.double2money(selectedDeposit*Double.parseDouble(responseBeans.get(0).getPriceRate())));
				for (int i = 0; i < responseBeans.size(); i++) {
					// One row is inflated and appended per level. requestData runs only from
					// onCreate, so the rows are built once.
					View view = View.inflate(Rent1Activity.this, R.layout.layout_text_wrapcontent, null);
					TextView textView= (TextView) view.findViewById(R.id.text);
					final SlaTypeBean bean = responseBeans.get(i);
					textView.setText(bean.getTypeName());
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// A tap replaces the selection and recomputes the price from the same
							// deposit. The toast shows that level's memo.
							selectedSlaTypeBean=bean;
							fix1_price.setText(NormalUtils.double2money(selectedDeposit*Double.parseDouble(selectedSlaTypeBean.getPriceRate())));
							Toast.makeText(Rent1Activity.this, bean.getTypeMemo(), Toast.LENGTH_SHORT).show();
						}
					});
					fix1_servicelevel_layout.addView(view);
				}			
			}							
			@Override
			public void onFailure(HttpException error, String msg) {
				// selectedSlaTypeBean stays null, so nextClick will show this same message.
				Toast.makeText(Rent1Activity.this, "获取服务等级失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@OnClick(R.id.fix1_next)
	public void nextClick(View v) {
		// The login check comes first: with no saved login bean it opens LoginActivity and does
		// nothing else.
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(Rent1Activity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if (loginBean==null) {
			Intent intent=new Intent();
			intent.setClass(Rent1Activity.this, LoginActivity.class);
			startActivity(intent);
		}else if (selectedSlaTypeBean==null) {
			Toast.makeText(Rent1Activity.this, "获取服务等级失败", Toast.LENGTH_SHORT).show();
		}else{
			// Rent time is the only required text field. The description may be empty.
			if (!NormalUtils.isEmpty(fix1_rent_time.getText().toString().trim())) {
				Intent intent = new Intent();
				intent.putExtra("selected_model_name", selectedSeriesName);
				intent.putExtra("desc", fix1_desc_et.getText().toString().trim());
				// selectedSlaTypeBean is non-null here, since the SLATYPE request has succeeded.
				// Rent2Activity dereferences it in onCreate.
				intent.putExtra("selected_slatype_bean", selectedSlaTypeBean);
				// The formatted label text is forwarded, not the numeric price, and the price
				// ignores fix1_num.
				intent.putExtra("price", fix1_price.getText().toString().trim());
				// The count travels as a string and Rent2Activity sends it as product_count.
				intent.putExtra("number", fix1_num+"");
				intent.putExtra("selected_fixpro_id", selectedFixProId);
				intent.putExtra("rent_time", fix1_rent_time.getText().toString().trim());
				intent.setClass(Rent1Activity.this, Rent2Activity.class);
				startActivity(intent);
			}else {
				Toast.makeText(Rent1Activity.this, "请先填写使用时长", Toast.LENGTH_SHORT).show();
			}
		}
	}
	@OnClick(R.id.fix1_reduce)
	public void fix1_reduceClick(View v) {
		if (fix1_num>1) {
			fix1_num--;
		}
		fix1_numTextView.setText(fix1_num+"");
	}
	@OnClick(R.id.fix1_plus)
	public void fix1_plusClick(View v) {
		fix1_num++;
		fix1_numTextView.setText(fix1_num+"");
	}
}
