/*
 * Shows the engineer assigned to an order. onCreate sets up the layout, title and grid image
 * options, then requestData posts the order id from the launching intent and fills the name, id,
 * completed-order count, rating, avatar and phone views from the first returned record. When that
 * record has an id, requestCert makes a second request for the engineer's certificates and binds
 * them to the grid through CertListAdapter, which loads each certificate picture with the options
 * set in onCreate. A failed lookup, or a record without an id, ends in a long toast.
 */
package com.eldabex.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.beans.CertBean;
import com.eldabex.beans.OrderEngineerBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;
import com.fenvetia.frame.widget.HotlinePhoneView;

import java.lang.reflect.Type;
import java.util.List;

public class EngineerActivity extends BaseActivity {


	@ViewInject(R.id.myinfo_cert_gridview)
	private GridView myinfo_cert_gridview;
	/**
	 * Grid display options from ImageOptions.getGrid(); CertListAdapter reads them for every
	 * certificate picture.
	 */
	private DisplayImageOptions options;
	
	@ViewInject(R.id.myinfo_cert_layout)
	private View myinfo_cert_layout;
	@ViewInject(R.id.my_userlogo)
	private ImageView my_userlogo;
	
	@ViewInject(R.id.my_nickname_tv)
	private TextView my_nickname_tv;
	@ViewInject(R.id.my_id)
	private TextView my_id;
	
	@ViewInject(R.id.my_ratingbar)
	private RatingBar my_ratingbar;
	
	@ViewInject(R.id.my_ratingbar_score)
	private TextView my_ratingbar_score;
	
	@ViewInject(R.id.my_suc_order_count)
	private TextView my_suc_order_count;
	
	@ViewInject(R.id.order_engineer_phone)
	private HotlinePhoneView order_engineer_phone;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engineer);
		TitleUtil.initTitle(this, "工程师信息");
		// Set before requestData, because the certificate adapter created later from its callback
		// chain reads these options.
		options = ImageOptions.getGrid();
		requestData();
		
	}
	
	private void requestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETEBBYORDER");
		// The order id comes from the "order_id" intent extra, and the generic list type is passed
		// to UtilHttp so that onSuccess can cast its result to a List<OrderEngineerBean>.
		params.addBodyParameter("ORDERID", getIntent().getStringExtra("order_id"));
		Type type = new TypeToken<List<OrderEngineerBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.faultUrl, params, type, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				List<OrderEngineerBean> beans = (List<OrderEngineerBean>) o;
				// Only the first record of the returned list is used.
				OrderEngineerBean bean = beans.get(0);
				
				// Shows only the first character of the real name followed by "工"; an empty or
				// null name shows "工" alone.
				String realname = bean.getRealname();
				my_nickname_tv.setText((NormalUtils.isEmpty(realname) ? "" : realname.substring(0, 1))+"工");
				my_id.setText(bean.getId());
				my_suc_order_count.setText(bean.getSUCORDERCOUNT()+"单");
				// The average rating is shown as text unchanged, but it is parsed into the bar
				// only when non-empty; for example "4.5" gives a rating of 4.5, while an empty
				// value resets the bar to 0.
				my_ratingbar_score.setText(bean.getRATEAVG());
				if(!NormalUtils.isEmpty(bean.getRATEAVG())){
					my_ratingbar.setRating(Float.parseFloat(bean.getRATEAVG()));
				}else{
					my_ratingbar.setRating(0f);
				}
				
				//用户头像
				if(!NormalUtils.isEmpty(bean.getLogo())){
					// Without a logo URL the default icon is set as the view's background rather
					// than as its image.
					imageLoader.displayImage(bean.getLogo(), my_userlogo);
				}else{
					my_userlogo.setBackgroundResource(R.drawable.user_icon_default);
				}
				
				// The phone view is made visible only when a mobile number exists, and it receives
				// that number through both setPhoneNumber and setPhoneText.
				if(!NormalUtils.isEmpty(bean.getMobiletel())){
					order_engineer_phone.setVisibility(View.VISIBLE);
					order_engineer_phone.setPhoneNumber(bean.getMobiletel());
					order_engineer_phone.setPhoneText(bean.getMobiletel());
				}
				
				// The certificate lookup needs the engineer id, so it is chained here after the
				// first response; a record without an id gets the same not-found toast as a failed
				// request.
				if(!NormalUtils.isEmpty(bean.getId())){
					requestCert(bean.getId());
				}else{
					Toast.makeText(EngineerActivity.this, "没有查询到信息", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(HttpException e, String msg) {
				Toast.makeText(EngineerActivity.this, "没有查询到信息", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	
	
	
	
	/**
	 * Posts the engineer id as "userid" with fun CERT to the engineer URL and binds the returned
	 * certificates to the grid.
	 */
	private void requestCert(String engineerId) {
		RequestParams certParams = new RequestParams();
		certParams.addBodyParameter("fun", "CERT");
		certParams.addBodyParameter("userid", engineerId);
		Type certType = new TypeToken<List<CertBean>>(){}.getType();
		UtilHttp.post(this, ConstantUrl.engineerUrl, certParams, certType, new NetCallback() {
			@Override
			public void onSuccess(Object o) {
				
				List<CertBean> beans = (List<CertBean>) o;
				// The certificate section is made visible only for a non-empty list, but the
				// adapter is set either way.
				if(beans.size() > 0)myinfo_cert_layout.setVisibility(View.VISIBLE);
				CertListAdapter certListAdapter = new CertListAdapter(beans, EngineerActivity.this);
				myinfo_cert_gridview.setAdapter(certListAdapter);
			}
			
			// Failures are ignored and leave the grid without an adapter.
			@Override
			public void onFailure(HttpException e, String msg) {
				
			}
		});
	} 
	
	
	/**
	 * Adapter over the certificate list; the count and items come straight from the list, and item
	 * ids are just positions.
	 */
	public class CertListAdapter extends BaseAdapter
	{ 	 
		private LayoutInflater layoutInflater;
		private BaseActivity context;
		private List<CertBean> data;
		
		public CertListAdapter(List<CertBean> data,Context context){   
			// The context passed in must be a BaseActivity, or this cast throws a
			// ClassCastException.
			this.context = (BaseActivity) context;
			this.context = (BaseActivity) context;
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
			// Recycles rows: a new row is inflated, and its image view is cached in a ViewHolder
			// tag, only when no view is offered for reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.layout_myinfo_cert_item, null);  
				holder.myinfo_cert_item_iv = (ImageView) convertView.findViewById(R.id.myinfo_cert_item_iv); 
				convertView.setTag(holder);	
			}else {	
				holder = (ViewHolder) convertView.getTag();
			}
			CertBean bean = data.get(position);
			// Loads the picture through the enclosing activity's imageLoader and grid options, not
			// through the adapter's own context field.
			imageLoader.displayImage(bean.getCertPic(), holder.myinfo_cert_item_iv, EngineerActivity.this.options);
			
			return convertView;
		}
	} 
	
	/**\
	 * 组件类
	 * 
	 *
	 */
	public  final static class ViewHolder {  
		/**
		 * Caches the single image view of a certificate row so that recycled rows skip
		 * findViewById.
		 */
		public ImageView myinfo_cert_item_iv;   
	} 
	
}
