/*
 * Lets the user pick an express company from a server-supplied list and hands the chosen name back
 * to the calling screen. onCreate posts fun=EXPRESSCOMPANY to ConstantUrl.supplyUrl, and UtilHttp
 * receives the target type so it can hand back a List<ExpressBean>. On success an adapter is built
 * over that list and attached to the ListView. Tapping a row sets result code 202 with the name
 * under "expressinfo" and finishes the activity.
 */
package com.eldabex.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.ExpressBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class AddExpressActivity extends BaseActivity {
	
	@ViewInject(R.id.addexpress_listview)
	private ListView addexpress_listview;
	private  List<ExpressBean> expressBeans;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_addexpress);
		TitleUtil.initTitle(this, "添加快递");
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "EXPRESSCOMPANY");
		// The anonymous TypeToken subclass keeps the generic element type that erasure would
		// otherwise drop, so the response can be parsed as a list of ExpressBean.
		Type type = new TypeToken<List<ExpressBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.supplyUrl, params, type, new NetCallback() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object obj) {
				expressBeans=(List<ExpressBean>) obj;
				AddExpressListAdapter addExpressListAdapter=new AddExpressListAdapter(AddExpressActivity.this, expressBeans);
				addexpress_listview.setAdapter(addExpressListAdapter);
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	/**
	 * 数据加载 Adapter
	 */
	public class AddExpressListAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		private List<ExpressBean> data;

		/**
		 * The list is held by reference; getCount calls data.size(), so a null list would throw
		 * once the ListView asks for the count.
		 */
		public AddExpressListAdapter(Context context, List<ExpressBean> data) {
			this.layoutInflater = LayoutInflater.from(context);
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

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;

			// A recycled row reuses the ViewHolder stored in its tag, avoiding findViewById on
			// every bind.
			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = layoutInflater.inflate(
						R.layout.addexpress_list_item, null);

				viewHolder.addexpress_list_item_name = (TextView) convertView
						.findViewById(R.id.addexpress_list_item_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.addexpress_list_item_name.setText(data.get(position).getExpName());
			// A new listener is set on every bind, so a recycled row's click always uses the
			// position it is currently showing.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					intent.putExtra("expressinfo", data.get(position).getExpName());
					// The caller must match result code 202 and read the "expressinfo" extra to
					// get the company name.
					setResult(202, intent);
					finish();
				}
			});
			return convertView;
		}

	}
	/**
	 * View Holder
	 */
	public final static class ViewHolder {
		public TextView addexpress_list_item_name;
	}
}
