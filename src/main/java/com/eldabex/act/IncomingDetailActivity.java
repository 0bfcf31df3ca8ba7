/*
 * Loads the signed-in user's transaction history from the server and shows it as a list. onCreate
 * sets the layout and title, then calls requestData. requestData reads the saved login bean and
 * posts fun WASTEBOOK, user type C and the user's id. On success it wraps the returned list in the
 * inner adapter and attaches it to the ListView. The adapter caches each row's child views in
 * ViewHolder and picks which row sections to show from each item's transType. If no login bean is
 * stored, no request is sent and the list stays empty.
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
import com.eldabex.beans.IncomingBean;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 交易明细
 */
public class IncomingDetailActivity extends BaseActivity{
	@ViewInject(R.id.income_detail_listview)
	private ListView income_detail_listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before requestData, so the list view declared in it exists by the time
		// the success callback attaches the adapter.
		setContentView(R.layout.activity_incomingdetail);
		TitleUtil.initTitle(this,"交易明细");
		requestData();
	}
	
	private void requestData(){
		// A null bean means no stored login; the method then does nothing and the screen shows
		// only its title.
		LoginBean loginBean=UtilBeanToPreference.getBeanFromPreferences(IncomingDetailActivity.this, PreferencesUtils.PREFERENCE_KEY_LOGIN);
		if(loginBean != null){
			RequestParams params=new RequestParams();
			params.addBodyParameter("fun", "WASTEBOOK");
			params.addBodyParameter("USER_TYPE", "C");
			params.addBodyParameter("USER_ID", loginBean.getId());
			// The anonymous TypeToken subclass keeps the full generic type List<IncomingBean>,
			// which erasure would otherwise drop. It is passed to UtilHttp.post, and onSuccess
			// casts its result to this same type, so the two must stay in step.
			Type type=new TypeToken<List<IncomingBean>>(){}.getType();
			UtilHttp.post(this, ConstantUrl.commonUrl, params,type, new NetCallback() {
				@Override
				public void onSuccess(Object t) {
					// The adapter calls data.size() and data.get() without a null check, so this
					// list must be non-null for the rows to render.
					List<IncomingBean> data=(List<IncomingBean>) t;
					IncomingDeatilAdapter adapter=new IncomingDeatilAdapter(IncomingDetailActivity.this,data);
					income_detail_listview.setAdapter(adapter);
				}
				@Override
				public void onFailure(HttpException error, String msg) {
				}
			});
		}
		
	}
	
	/**
	 * Shows one row per IncomingBean. Positions index straight into the list handed over by
	 * requestData, so the row count always equals data.size().
	 */
	public class IncomingDeatilAdapter extends BaseAdapter{
		private LayoutInflater layoutInflater;
		private List<IncomingBean> data;
		public IncomingDeatilAdapter(Context context,List<IncomingBean> data){
			this.layoutInflater=LayoutInflater.from(context);
			this.data=data;
		}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position, since the beans carry no id that is used here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means a brand-new row: it is inflated once and its children are
			// looked up and cached in a ViewHolder stored as the view's tag. A recycled row reads
			// the cached holder back and skips the findViewById lookups.
			if(convertView == null){
				holder=new ViewHolder();
				// Because the parent is null, the layout_* attributes on the item layout's root
				// are ignored when it is inflated.
				convertView=layoutInflater.inflate(R.layout.incomingdetail_list_item, null);
				holder.incomingdetail_list_item_time=(TextView) convertView.findViewById(R.id.incomingdetail_list_item_time);
				holder.incomingdetail_list_item_income_layout=convertView.findViewById(R.id.incomingdetail_list_item_income_layout);
				holder.incomingdetail_list_item_extract_layout=convertView.findViewById(R.id.incomingdetail_list_item_extract_layout);
				holder.incomingdetail_list_item_extract_name=(TextView) convertView.findViewById(R.id.incomingdetail_list_item_extract_name);
				holder.incomingdetail_list_item_extract_money=(TextView) convertView.findViewById(R.id.incomingdetail_list_item_extract_money);
				
				holder.incomingdetail_list_item_income_name=(TextView) convertView.findViewById(R.id.incomingdetail_list_item_income_name);
				holder.incomingdetail_list_item_income_money=(TextView) convertView.findViewById(R.id.incomingdetail_list_item_income_money);
				holder.incomingdetail_list_item_income_schid=(TextView) convertView.findViewById(R.id.incomingdetail_list_item_income_schid);
				holder.incomingdetail_list_item_service_name=(TextView) convertView.findViewById(R.id.incomingdetail_list_item_service_name);
				convertView.setTag(holder);			
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			IncomingBean incomingBean=data.get(position);
			holder.incomingdetail_list_item_time.setText(incomingBean.getCreateTime()); 
			// transType chooses the row form. "1" shows the income section with a red "¥+" amount
			// and hides the order number and service name. "2" shows the extract section with
			// "¥-". "3" shows the income section with a black "¥-" amount plus the order number
			// and service name. "4" is like "3" but hides those two lines. Any other value leaves
			// the recycled row's visibility and text from its previous use. For example, transType
			// "3" with transMoney "20" shows "¥-20" in black.
			if("1".equals(incomingBean.getTransType())){
				holder.incomingdetail_list_item_income_layout.setVisibility(View.VISIBLE);
				holder.incomingdetail_list_item_extract_layout.setVisibility(View.GONE);
				holder.incomingdetail_list_item_income_schid.setVisibility(View.GONE);
				holder.incomingdetail_list_item_service_name.setVisibility(View.GONE);
				
				holder.incomingdetail_list_item_income_name.setText(incomingBean.getTranType());
				holder.incomingdetail_list_item_income_money.setText("¥+"+incomingBean.getTransMoney());
				// The colour is set in each income branch because rows are reused; a row that was
				// red for type "1" would otherwise stay red when rebound to type "3" or "4".
				holder.incomingdetail_list_item_income_money.setTextColor(getResources().getColor(R.color.red));
				holder.incomingdetail_list_item_income_schid.setText("订单号:"+incomingBean.getOrderNo());
				holder.incomingdetail_list_item_service_name.setText("服务产品:"+incomingBean.getService_name());
			}else if("2".equals(incomingBean.getTransType())){
				holder.incomingdetail_list_item_income_layout.setVisibility(View.GONE);
				holder.incomingdetail_list_item_extract_layout.setVisibility(View.VISIBLE);
				holder.incomingdetail_list_item_income_schid.setVisibility(View.VISIBLE);
				holder.incomingdetail_list_item_service_name.setVisibility(View.GONE);
				
				holder.incomingdetail_list_item_extract_name.setText(incomingBean.getTranType());
				// This branch does not update the income section's text or colour; those views sit
				// inside the income layout, which is hidden here.
				holder.incomingdetail_list_item_extract_money.setText("¥-"+incomingBean.getTransMoney());
			}else if("3".equals(incomingBean.getTransType())){
				holder.incomingdetail_list_item_income_layout.setVisibility(View.VISIBLE);
				holder.incomingdetail_list_item_extract_layout.setVisibility(View.GONE);
				holder.incomingdetail_list_item_income_schid.setVisibility(View.VISIBLE);
				holder.incomingdetail_list_item_service_name.setVisibility(View.VISIBLE);
				
				holder.incomingdetail_list_item_income_name.setText(incomingBean.getTranType());
				holder.incomingdetail_list_item_income_money.setText("¥-"+incomingBean.getTransMoney());
				holder.incomingdetail_list_item_income_money.setTextColor(getResources().getColor(R.color.black));
				holder.incomingdetail_list_item_income_schid.setText("订单号:"+incomingBean.getOrderNo());
				holder.incomingdetail_list_item_service_name.setText("服务产品:"+incomingBean.getService_name());
			}else if("4".equals(incomingBean.getTransType())){
				holder.incomingdetail_list_item_income_layout.setVisibility(View.VISIBLE);
				holder.incomingdetail_list_item_extract_layout.setVisibility(View.GONE);
				holder.incomingdetail_list_item_income_schid.setVisibility(View.GONE);
				holder.incomingdetail_list_item_service_name.setVisibility(View.GONE);
				
				holder.incomingdetail_list_item_income_name.setText(incomingBean.getTranType());
				holder.incomingdetail_list_item_income_money.setText("¥-"+incomingBean.getTransMoney());
				holder.incomingdetail_list_item_income_money.setTextColor(getResources().getColor(R.color.black));
				holder.incomingdetail_list_item_income_schid.setText("订单号:"+incomingBean.getOrderNo());
				holder.incomingdetail_list_item_service_name.setText("服务产品:"+incomingBean.getService_name());
			}
			
			return convertView;
		}
		
	}
	
	/**
	 * Holds the looked-up child views of one row so that getView can rebind a recycled row without
	 * searching its view tree again.
	 */
	public static final class ViewHolder{
		public TextView incomingdetail_list_item_time;
		public View incomingdetail_list_item_income_layout;
		public View incomingdetail_list_item_extract_layout;
		public TextView incomingdetail_list_item_extract_name;
		public TextView incomingdetail_list_item_extract_money;
				
		public TextView incomingdetail_list_item_income_name;
		public TextView incomingdetail_list_item_income_money;
		public TextView incomingdetail_list_item_income_schid;
		public TextView incomingdetail_list_item_service_name;
	}
	
}
