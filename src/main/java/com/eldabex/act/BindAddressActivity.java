/*
 * Shows the logged-in customer's saved delivery addresses and lets the user add, edit or delete
 * them. onCreate reads the login bean from preferences and, only when one exists, requestAddress
 * posts a SELADDRESS query and installs a new ProductListProAdapter over the returned list. Adding
 * opens WriteAddressActivity and editing opens EditAddressActivity, both with request code 200,
 * and a matching result reloads the whole list. Deletion runs inside the adapter, which posts
 * DELADDRESS and removes the row locally only when the server reports result 1.
 */
package com.eldabex.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.InceptAddressBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class BindAddressActivity extends BaseActivity {

	@ViewInject(R.id.incept_list_listview)
	private ListView incept_list_listview;

	/**
	 * List from the latest successful load; the adapter is built on this same list object, so rows
	 * the adapter removes also leave this list.
	 */
	private List<InceptAddressBean> addressBeans;

	private ProductListProAdapter adapter;

	/**
	 * Extra passed to WriteAddressActivity: "1" while no adapter exists, "2" once a list has
	 * loaded.
	 */
	private String isFirst=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_address);
		TitleUtil.initTitle(BindAddressActivity.this,"地址管理");
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
				BindAddressActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if(loginBean!=null){
			requestAddress();
		}
	}
	
	/**
	 * Re-reads the login bean instead of reusing onCreate's, because it also runs after returning
	 * from the add or edit screen; a stored login bean is required, since getId() is called on it
	 * directly.
	 */
	private void requestAddress(){
		LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(
				BindAddressActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SELADDRESS");
		params.addBodyParameter("wc_customer_id", loginBean.getId());
		// The TypeToken hands the generic List<InceptAddressBean> type to UtilHttp.post, matching
		// the cast in onSuccess.
		Type typeAT = new TypeToken<List<InceptAddressBean>>() {}.getType();

		UtilHttp.post(BindAddressActivity.this, ConstantUrl.customerUrl, params, typeAT,
				new NetCallback() {
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						addressBeans = (List<InceptAddressBean>) o;
						// Each successful load builds a new adapter rather than updating the old
						// one, so the list view shows the latest server copy.
						adapter = new ProductListProAdapter(
								BindAddressActivity.this, addressBeans);
						incept_list_listview.setAdapter(adapter);
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}
				});
	}

	/**
	 * 
	 * 添加地址
	 */
	@OnClick(R.id.etc_end_location_btn)
	public void goto_writeAddressClick(View view) {
		// adapter stays null until a load succeeds, so a missing login or a failed request also
		// yields "1".
		if(adapter == null){//第一次添加地址
			isFirst = "1";
		}else{
			isFirst = "2";
		}
		Intent intent = new Intent();
		intent.putExtra("titlebar_text", "添加地址");
		intent.putExtra("isFirst", isFirst);
		intent.setClass(BindAddressActivity.this, WriteAddressActivity.class);
		// Request code 200 is the value onActivityResult checks before reloading.
		startActivityForResult(intent, 200);
	}

	// 动态改变收货地址
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three must hold: request code 200 (used by both add and edit), result code 200, and
		// a non-null result Intent; any other outcome, such as backing out of the child screen,
		// skips the reload.
		if(requestCode==200&&resultCode==200&&data!=null){
			requestAddress();
		}
	}

	// 收货地址列表adapter
	public class ProductListProAdapter extends BaseAdapter {

		private BaseActivity context;

		/**
		 * Same list object the activity holds, so removals here also change addressBeans.
		 */
		private List<InceptAddressBean> data;

		public ProductListProAdapter(BaseActivity context, List<InceptAddressBean> data) {
			this.context = context;
			this.data = data;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in their tag, so the four findViewById
			// lookups happen only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.inceptaddresslist_list_item2, null);
				holder.inceptaddress_item_name = ((TextView) convertView.findViewById(R.id.inceptaddress_item_name));
				holder.inceptaddress_item_phone = ((TextView) convertView.findViewById(R.id.inceptaddress_item_phone));
				holder.inceptaddress_item_address = ((TextView) convertView.findViewById(R.id.inceptaddress_item_address));
				holder.inceptaddress_item_postcode = ((TextView) convertView.findViewById(R.id.inceptaddress_item_postcode));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.inceptaddress_item_name.setText("收货人："+data.get(position).getInceptName());
			holder.inceptaddress_item_phone.setText("电话："+data.get(position).getInceptPhone());
			// Province, city, district and street are joined with no separator into one line after
			// the label.
			holder.inceptaddress_item_address.setText("收货地址："
					+data.get(position).getInceptProvince()+
					data.get(position).getInceptCity()+
					data.get(position).getInceptDistrict()+
					data.get(position).getInceptAddress());
			holder.inceptaddress_item_postcode.setText("邮编："+data.get(position).getInceptPostcode());
			
			// The listener is set again on every bind so that a recycled row's captured position
			// matches the row it now shows.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(BindAddressActivity.this);
					builder.setMessage("编辑或删除");
					builder.setPositiveButton("编辑", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// 编辑
							Intent intent = new Intent();
							intent.putExtra("titlebar_text", "编辑地址");
							// Passes the bean itself as Serializable, so InceptAddressBean must
							// implement Serializable or this cast throws.
							intent.putExtra("incept_addressbean", (Serializable) data.get(position));
							intent.setClass(BindAddressActivity.this, EditAddressActivity.class);
							startActivityForResult(intent, 200);
						}
					});
					
					// Delete leaves the dialog open; deleteAddress dismisses it once the request
					// succeeds or fails.
					builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 删除
							deleteAddress(position,dialog);
						}
					});
					AlertDialog dialog = builder.create();
					// 允许取消dialog
					dialog.setCancelable(true);
					dialog.show();
					
					return false;
				}
			});
			return convertView;
		}
		
		/**
		 * Posts DELADDRESS with the row's id, and the first NormalBean in the reply decides the
		 * outcome: its message is always toasted, and only result 1 removes the row. On a
		 * transport failure the row stays and a fixed "delete failed" toast is shown.
		 */
		private void deleteAddress(final int position,final DialogInterface dialog){
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "DELADDRESS");
			params.addBodyParameter("addressid", data.get(position).getId());
			Type typeAT = new TypeToken<List<NormalBean>>() {}.getType();
			UtilHttp.post(context, ConstantUrl.customerUrl, params, typeAT,
					new NetCallback() {
						@Override
						public void onSuccess(Object o) {
							super.onSuccess(o);
							dialog.dismiss();
							List<NormalBean> deleteBeans = (List<NormalBean>)o;
							NormalBean deleteBean = deleteBeans.get(0);
							Toast.makeText(context, deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
							if(deleteBean.getResult()==1){
								// remove(Object) drops the first matching element, then
								// notifyDataSetChanged redraws so the later rows move up to new
								// positions.
								data.remove(data.get(position));
								ProductListProAdapter.this.notifyDataSetChanged();
							}
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							super.onFailure(error, msg);
							Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
		}
	}

	/**
	 * Holds one row's four text views and is stored as that row view's tag.
	 */
	public final static class ViewHolder {
		public TextView inceptaddress_item_name, inceptaddress_item_phone, inceptaddress_item_address,inceptaddress_item_postcode;
	}
}
