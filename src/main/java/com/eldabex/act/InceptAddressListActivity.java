/*
 * Shows a list of delivery or service addresses passed in by the caller and returns the tapped
 * row's position as the result. onCreate reads the list, an optional title and an optional
 * product_type from the intent extras, then binds them through the inner ProductListProAdapter.
 * Each row's click listener calls setResult with code 20 and puts the row index under
 * "addressresult", then finishes the activity, so the caller must map the index back to its own
 * list.
 */
package com.eldabex.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.InceptAddressBean;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NormalUtils;

import java.util.List;

public class InceptAddressListActivity extends BaseActivity {
	@ViewInject(R.id.incept_list_listview)
	private ListView incept_list_listview;
	private List<InceptAddressBean> beans;
	/**
	 * Stays null unless the intent carries a non-empty product_type; only the value "5" changes
	 * how rows are shown.
	 */
	private String PRODUCT_TYPE;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inceptaddresslist);
		TitleUtil.initTitle(this, "收货地址");
		if(getIntent() != null && getIntent().getExtras() != null){
			// A non-empty incept_address_title replaces the default title set just above.
			if(!NormalUtils.isEmpty(getIntent().getStringExtra("incept_address_title")))
				TitleUtil.initTitle(this, getIntent().getStringExtra("incept_address_title"));
			if(!NormalUtils.isEmpty(getIntent().getStringExtra("product_type"))){
				PRODUCT_TYPE = getIntent().getStringExtra("product_type");
			}
			
			// The list arrives as a Serializable extra under "InceptAddressBean". With a null or
			// empty list, onCreate returns before an adapter is set, and the list view stays
			// empty.
			beans = (List<InceptAddressBean>) getIntent().getExtras().getSerializable("InceptAddressBean");
			if(beans==null || beans.size()<=0) return;
		}
		ProductListProAdapter adapter=new ProductListProAdapter(this, beans);
		incept_list_listview.setAdapter(adapter);
	}

	/**
	 * An inner, non-static class, so getView can read PRODUCT_TYPE and call setResult and finish
	 * on the activity.
	 */
	public class ProductListProAdapter extends BaseAdapter {
		private BaseActivity context;
		private List<InceptAddressBean> data;

		public ProductListProAdapter(BaseActivity context, List<InceptAddressBean> data) {
			this.context = context;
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
			// The row id is just its position.
			return position;
		}
		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. A new row inflates the layout and caches its four TextViews in a
			// ViewHolder tag, and a reused row reads them back.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.inceptaddresslist_list_item, null);
				holder.inceptaddress_item_name=(TextView)convertView.findViewById(R.id.inceptaddress_item_name);
				holder.inceptaddress_item_phone=(TextView)convertView.findViewById(R.id.inceptaddress_item_phone);
				holder.inceptaddress_item_address=(TextView)convertView.findViewById(R.id.inceptaddress_item_address);
				holder.inceptaddress_item_postcode=(TextView)convertView.findViewById(R.id.inceptaddress_item_postcode);
				
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			
			// Example: product_type "5" labels the row with a contact name and a service address
			// and hides the postcode; any other value labels it with a consignee and a shipping
			// address and shows the postcode. Both branches set visibility, because a recycled row
			// keeps its state from its earlier use.
			if("5".equals(PRODUCT_TYPE)){
				holder.inceptaddress_item_postcode.setVisibility(View.GONE);
				holder.inceptaddress_item_name.setText("联系人姓名："+data.get(position).getInceptName());
				// The address is the province, city, district and street strings joined with no
				// separator.
				holder.inceptaddress_item_address.setText("服务地址："+data.get(position).getInceptProvince()+data.get(position).getInceptCity()+data.get(position).getInceptDistrict()+data.get(position).getInceptAddress());
			}else{
				holder.inceptaddress_item_postcode.setVisibility(View.VISIBLE);
				holder.inceptaddress_item_name.setText("收货人："+data.get(position).getInceptName());
				holder.inceptaddress_item_address.setText("收货地址："+data.get(position).getInceptProvince()+data.get(position).getInceptCity()+data.get(position).getInceptDistrict()+data.get(position).getInceptAddress());
			}
			holder.inceptaddress_item_phone.setText("电话："+data.get(position).getInceptPhone());
			// The postcode text is set in both cases, even while the view is hidden.
			holder.inceptaddress_item_postcode.setText("邮编："+data.get(position).getInceptPostcode());
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					// Only the index is returned, not the bean, so the caller looks the address up
					// in the list it sent.
					intent.putExtra("addressresult", position);
					// Result code 20 is the value the caller has to check for.
					setResult(20, intent);  
					InceptAddressListActivity.this.finish();
				}
			});
			
			return convertView;
		}
	}
	
	/**
	 * Static holder for one row's four TextViews, stored as the row view's tag.
	 */
	public static final class ViewHolder {
		public TextView inceptaddress_item_name,inceptaddress_item_phone,inceptaddress_item_address,inceptaddress_item_postcode;
	}
}
