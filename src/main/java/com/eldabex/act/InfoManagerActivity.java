/*
 * Shows the signed-in company's basic profile, read from the login bean saved in preferences, and
 * offers an "编辑" title action that opens InfoManagerEditActivity. onCreate reads the bean once,
 * and onResume reads it again and fills every field. Because of this, returning from the edit
 * screen shows whatever was saved there. If no bean exists at onCreate, onResume never fills the
 * fields, even if one is saved later.
 */
package com.eldabex.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.PreferencesUtils;

/**
 * 基本信息管理
 */
public class InfoManagerActivity extends BaseActivity {
	@ViewInject(R.id.infomanager_company_name_et)
	private TextView infomanager_company_name_et;
	@ViewInject(R.id.infomanager_telphone_et)
	private TextView infomanager_telphone_et;
	@ViewInject(R.id.infomanager_mail_et)
	private TextView infomanager_mail_et;
	@ViewInject(R.id.infomanager_linkman_et)
	private TextView infomanager_linkman_et;
	@ViewInject(R.id.infomanager_address_et)
	private TextView infomanager_address_et;
	@ViewInject(R.id.infomanager_province_spinner)
	private TextView infomanager_province_spinner;
	@ViewInject(R.id.infomanager_industry_spinner)
	private TextView infomanager_industry_spinner;
	@ViewInject(R.id.infomanager_invest_spinner)
	private TextView infomanager_invest_spinner;
	@ViewInject(R.id.infomanager_company_people_count_spinner)
	private TextView infomanager_company_people_count_spinner;
	/**
	 * Stays null when no login is stored at creation, and that null turns off every refresh in
	 * onResume.
	 */
	private LoginBean loginBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infomanager);
		
		TitleUtil.initTitleRightText(this, "基本信息", true, true, "编辑", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(InfoManagerActivity.this, InfoManagerEditActivity.class);
				startActivity(intent);
			}
		});
		// onResume runs after onCreate, so this read decides whether onResume fills the fields at
		// all.
		loginBean=UtilBeanToPreference.getBeanFromPreferences(InfoManagerActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(loginBean != null){
			// The bean is re-read on each resume so the edits saved by InfoManagerEditActivity
			// appear when returning to this screen. If the preference has been cleared since
			// onCreate, this can return null and the fields are then left as they are.
			loginBean=UtilBeanToPreference.getBeanFromPreferences(InfoManagerActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
			if(loginBean == null){
				return;
			}
			infomanager_company_name_et.setText(loginBean.getCompany());    //企业名称
			infomanager_telphone_et.setText(loginBean.getTelphone());   //联系方式
			
			// The location parts are joined with no separators. For example, "广东省", "广州市" and
			// "天河区" become "广东省广州市天河区". Java string concatenation writes any null part as "null".
			String provice=loginBean.getProvice_name()+loginBean.getCity_name()+loginBean.getArea_name();
			infomanager_province_spinner.setText(provice);  //所在地 省
			
			infomanager_address_et.setText(loginBean.getAddress());  //联系地址
			infomanager_linkman_et.setText(loginBean.getLinkman()); //联系人
			infomanager_mail_et.setText(loginBean.getEmail());  //邮箱
			infomanager_industry_spinner.setText(loginBean.getIndustry_name());  //所属行业
			infomanager_invest_spinner.setText(loginBean.getInvest_name());   //投资规模
			infomanager_company_people_count_spinner.setText(loginBean.getCompany_people_count());
		}
		
	}

}
