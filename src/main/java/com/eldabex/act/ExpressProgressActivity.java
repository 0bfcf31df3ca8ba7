/*
 * Shows the tracking steps of a shipment. onCreate reads the "express_schedule_id" extra and, only
 * when it is non-empty, posts an EXPRESS request with that id and an empty supply_id. The returned
 * list of progress entries is handed to FooterViewAdapter, which fills one row per entry with its
 * time and text. A failed request or a missing id leaves the list with no adapter.
 */
package com.eldabex.act;

import android.content.Context;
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
import com.eldabex.beans.ExpressProgressBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class ExpressProgressActivity extends BaseActivity {

 
	@ViewInject(R.id.expressprogress_listview)
	private ListView expressprogress_listview;
	private String schedule_id;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expressprogress);
		TitleUtil.initTitle(this, "查看物流");
		schedule_id = getIntent().getStringExtra("express_schedule_id");
		// Without a schedule id no request is made, and the list never gets an adapter.
		if(!NormalUtils.isEmpty(schedule_id)){
			RequestParams params = new RequestParams();
			params.addBodyParameter("fun", "EXPRESS");
			params.addBodyParameter("schedule_id",schedule_id);
			params.addBodyParameter("supply_id","");
			Type type = new TypeToken<List<ExpressProgressBean>>(){}.getType();
			UtilHttp.post(ExpressProgressActivity.this, ConstantUrl.supplyUrl, params, type, new NetCallback() {
				
				@Override
				public void onSuccess(Object o) {
					List<ExpressProgressBean> beans = (List<ExpressProgressBean>) o;
					// A fresh adapter is built on each success from the full list the server
					// returned.
					FooterViewAdapter adapter = new FooterViewAdapter(ExpressProgressActivity.this, beans);
					expressprogress_listview.setAdapter(adapter);
				}
				
				@Override
				public void onFailure(HttpException e, String msg) {
				}
			});
			
		}
	}
 

	/**
	 * Row count and items come straight from the list; item ids are just positions.
	 */
	public class FooterViewAdapter extends BaseAdapter
	{ 	 
		private LayoutInflater layoutInflater;
		private List<ExpressProgressBean> data;
		public FooterViewAdapter(Context context,List<ExpressProgressBean> data){   
			this.layoutInflater = LayoutInflater.from(context);
			this.data = data;
		}
		
		@Override 
		public int getCount() {
			return data.size();
		} 
		@Override
		public Object getItem(int position) { 
			return data.get(position);
		}  
		@Override
		public long getItemId(int position) { 
			return position;
		}
		//类似于ios中的 cellforRowIndex方法  
		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			
			ViewHolder holder;
			// Inflates a row, and caches its two text views in a ViewHolder, only when no recycled
			// view is passed in; reused rows only get new text.
			if (convertView == null){
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.expressprogress_list_item, null);   
				holder.expressprogress_time = (TextView) convertView.findViewById(R.id.expressprogress_time);     
				holder.expressprogress_context = (TextView) convertView.findViewById(R.id.expressprogress_context);
		
				convertView.setTag(holder); 
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.expressprogress_time.setText(data.get(position).getTime());
			holder.expressprogress_context.setText(data.get(position).getContext());
			
			return convertView;
		}
	} 
	  
	/**\
	 * 组件类
	 * 
	 *
	 */
	public  final static class ViewHolder
	{   
		/**
		 * Holds the time and text views of one progress row, so rebinding a recycled row needs no
		 * findViewById.
		 */
		public TextView expressprogress_time;
		  
		public TextView expressprogress_context; 
	}
}
