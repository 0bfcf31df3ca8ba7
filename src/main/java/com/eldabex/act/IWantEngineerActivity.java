/*
 * Menu of engineer services in which each click handler starts another activity, while the expert
 * item shows a dialog that offers a phone call. The install, inspection, pre-sale and other items
 * all open EngineerMakeOrderActivity and differ only in the product_type extra: "7", "9", "10" and
 * "11". The fault item opens TecSupportFault0Activity instead.
 */
package com.eldabex.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;

/**
 * 我要工程师
 * */
public class IWantEngineerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iwantengineer);
		TitleUtil.initTitle(this, "我要工程师");
	}
	
	//故障 误报警
	@OnClick(R.id.tecsupport_guzhang)
	public void tecsupportGuzhangClick(View v) {
		// Clears the shared CommonUtil.OpenArea value before the fault flow starts, so a value set
		// earlier is not carried into it.
		CommonUtil.OpenArea = "";
		Intent intent = new Intent();
		intent.setClass(this, TecSupportFault0Activity.class);
		startActivity(intent);
	}
	
	//安装
	@OnClick(R.id.home_tecsupport_anzhuang_layout)
	public void home_tecsupport_anzhuang_layoutClick(View v){
		Intent intent=new Intent();
		// The same target activity serves each service item below; only this code changes.
		intent.putExtra("product_type", "7");
		intent.setClass(this, EngineerMakeOrderActivity.class);
		startActivity(intent);
	}

	//巡检
	@OnClick(R.id.home_tecsupport_xunjian_layout)
	public void home_tecsupport_xunjian_layoutClick(View v){
		Intent intent=new Intent();
		intent.putExtra("product_type", "9");
		intent.setClass(this, EngineerMakeOrderActivity.class);
		startActivity(intent);
	}
	
	//售前
	@OnClick(R.id.home_tecsupport_shouqian_layout)
	public void home_tecsupport_shouqian_layoutClick(View v){
		Intent intent=new Intent();
		intent.putExtra("product_type", "10");
		intent.setClass(this, EngineerMakeOrderActivity.class);
		startActivity(intent);
	}
	
	//其他
	@OnClick(R.id.home_tecsupport_other_layout)
	public void home_tecsupport_other_layoutClick(View v){
		Intent intent = new Intent();
		intent.putExtra("product_type", "11");
		intent.setClass(this, EngineerMakeOrderActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 专家顾问
	 * */
	@OnClick(R.id.home_tecsupport_zhuanjia_layout)
	public void home_tecsupport_zhuanjia_layoutClick(View v){
		// The dialog has only a positive button, and its handler returns early, leaving the dialog
		// open, when mayCall() returns false.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("示例服务平台拥有一批受邀的业界知名专家，请致电400-000-0000");
		builder.setTitle("提示");
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				// ACTION_CALL dials straight away without the dialer and needs the CALL_PHONE
				// permission: the first tap asks for it.
				if (!mayCall()) return;
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:4000000000"));
				startActivity(intent);
				dialog.dismiss();
			}
		});
		AlertDialog dialog=builder.create();
		dialog.show();
	}
	
}
