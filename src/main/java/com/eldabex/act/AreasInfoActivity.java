/*
 * Lists the cities of one province from the server and records the tapped city in static
 * CommonUtil fields before closing, so the caller reads those fields rather than an Intent result.
 * The Intent must carry provinceid and provincename. requestAreas posts fun=GETCITY with the
 * province id to ConstantUrl.commonUrl and attaches an adapter built from the returned
 * SelectCityBean list. The adapter keeps a per-position selection map that starts all false; a tap
 * marks that one row, copies the names and ids, and finishes.
 */
package com.eldabex.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.SelectCityBean;
import com.eldabex.util.CommonUtil;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 获取开通地区信息
 */
public class AreasInfoActivity extends BaseActivity {

	private String provinceid;
	/**
	 * Static fields outlive the activity instance; cityname and cityid are reset to empty in
	 * onCreate, and provincename is overwritten there.
	 */
	private static String provincename;
	private static String cityname;
	private static String cityid;
	@ViewInject(R.id.open_areas_lv)
	private ListView listview;
	
	
	private MyAdapter myadapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_areasinfo);
		    // Cleared on each launch so a city picked on an earlier visit is not combined with
		    // this province.
		    cityname ="";
         	cityid="";
		// toString is called on the extra, so a missing provinceid or provincename throws
		// NullPointerException here.
		provinceid=(String) getIntent().getStringExtra("provinceid").toString();
		provincename=(String) getIntent().getStringExtra("provincename").toString();
		
		TitleUtil.initTitle(this, "选择城市");
		requestAreas();
	}
	
   /**
    * 获取城市信息
    */
  private void requestAreas()
  {
	  RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETCITY");
		params.addBodyParameter("province_id", provinceid);
		params.addBodyParameter("serviceType","5");
		Type type = new TypeToken<List<SelectCityBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.commonUrl, params, type, new NetCallback() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object obj) {
				List<SelectCityBean> responseBeans = (List<SelectCityBean>) obj; // 获取城市信息
				myadapter=new MyAdapter(AreasInfoActivity.this,responseBeans);
				listview.setAdapter(myadapter);
				
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
  }
  
/**
 * 自定义适配器
 */
    public class MyAdapter extends BaseAdapter{

    	/**
    	 * Keyed by list position; after a tap at most one entry is true, and that row shows the
    	 * check mark.
    	 */
    	private HashMap<Integer,Boolean> isSelected;
    	private List<SelectCityBean> beans;
    	private Context context;
    	
    	public MyAdapter(Context context,List<SelectCityBean> beans){
    		
    		this.beans=beans;
    		this.context=context;
    		
    		isSelected=new HashMap<Integer, Boolean>();
    		initDate();
    	}
    	
    	/**
    	 * Every position gets false up front so isSelected.get never returns null in getView,
    	 * where unboxing null would throw.
    	 */
    	private void initDate(){
    		
    		for (int i = 0; i <beans.size(); i++) {
    			
    			isSelected.put(i, false);
			}
    	}
    	
		@Override
		public int getCount() {
			return beans.size();
		}

		@Override
		public Object getItem(int arg0) {
			return beans.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater=LayoutInflater.from(context);
			ViewHolder holder = null;
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_open_areas_item, null);
				holder = new ViewHolder();
				holder.cb = (ImageView) convertView
						.findViewById(R.id.accept_areas_listview_checkbox);
				holder.tvName = (TextView) convertView
						.findViewById(R.id.one_textview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.tvName.setText(beans.get(position).getCITYNAME());
			// Only the selected row shows its check image; every other row hides it, including
			// recycled ones.
			if (!isSelected.get(position)){
				holder.cb.setVisibility(View.GONE);
			}else{
				holder.cb.setVisibility(View.VISIBLE);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String states = isSelected.get(position).toString();
					if (states == "false") {
						// The tapped row's id and name are copied into the static fields, and the
						// loop then sets that position true and every other one false.
						cityid=beans.get(position).getCITYSID();
						cityname=beans.get(position).getCITYNAME();
						for (int i = 0; i < beans.size(); i++) {
							if (i == position) {
								isSelected.put(i, true);
							}
							else
								isSelected.put(i, false);
						}
					}
					notifyDataSetChanged();
					// Province and city names are joined with no separator, e.g. "ProvinceA" +
					// "CityB" gives "ProvinceACityB".
					CommonUtil.OpenArea=new StringBuilder().append(provincename).append(cityname).toString();
					CommonUtil.OpenCityId=cityid;
					CommonUtil.OpenProvinceId=provinceid;
					CommonUtil.OpenCtiyName=cityname;
					// No setResult is called; the choice reaches other screens only through the
					// CommonUtil static fields.
					finish();
				}
			});
			return convertView;
		}
    	
    }

  
	/**
	 * Holder
	 */
	public static final class ViewHolder {
		/**
		 * The selection mark is an ImageView shown or hidden, not a CheckBox.
		 */
		ImageView cb;
		TextView tvName;
	}
	
}
