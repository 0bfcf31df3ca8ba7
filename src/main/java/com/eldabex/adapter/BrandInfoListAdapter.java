/*
 * Shows brand choices as a list whose rows each hold a scrolling grid, with one row per
 * BrandInfoItemAllBean and one grid cell per bean in its getItem() list. getView gives every row a
 * fresh BrandInfoGridAdapter and a click listener. A click clears the selected flag on the beans
 * of every row, flags the clicked one and redraws the list. The chosen brand is then returned to
 * the calling Activity with result code 201 and that Activity finishes; when its id is "6", a
 * TecSupportGuzhangCommitActivity is opened instead and the current screen stays.
 */
package com.eldabex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.valbevio.R;
import com.eldabex.act.TecSupportGuzhangCommitActivity;
import com.eldabex.beans.BrandInfoItemAllBean;
import com.eldabex.beans.BrandInfoItemBean;
import com.eldabex.widgets.ScrollGridView;
import com.fenvetia.frame.UtilsLog;

import java.util.List;

/**
 * @file BrandInfoListAdapter.java
 * @description 产品品牌提交意见List列表界面 
 */	    	  
public class BrandInfoListAdapter extends BaseAdapter{
	
	private Activity 			context;
	private LayoutInflater 		layoutInflater;
	private List<BrandInfoItemAllBean> data;
	/**
	 * Brand picked by the last grid click; it stays null until the first click, so
	 * getSelectedBrand returns null before then.
	 */
	private BrandInfoItemBean selectedBrandBean;
	
	public BrandInfoListAdapter(Activity context,List<BrandInfoItemAllBean> data) 
	{
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int i) {
		return data.get(i);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null)
		{
			// The row is inflated against its parent without attaching it, and the holder kept as
			// the tag spares the lookup when the row is recycled.
			convertView = layoutInflater.inflate(R.layout.brandinfo_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.gridView = (ScrollGridView) convertView.findViewById(R.id.listview_item_gridview);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A new grid adapter is built on every bind, so a recycled row always shows the beans of
		// its current position, not those of the row it last served.
		viewHolder.gridView.setAdapter(new BrandInfoGridAdapter(context,data.get(position).getItem()));
		viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int gridPosition, long arg3) {
				UtilsLog.e("mylog", "gridPosition:" + gridPosition + ", clickid:" + data.get(position).getItem().get(gridPosition ).getId());
				// position is the outer list row captured by the final parameter, and gridPosition
				// is the cell inside that row's grid; for example, row 1, cell 2 picks
				// data.get(1).getItem().get(2).
				selectedBrandBean = data.get(position).getItem().get(gridPosition);
				 // Clearing every bean in every row leaves at most one brand flagged across the
				 // whole list, not just within one grid.
				 for (int i = 0; i < data.size(); i++) {
				     for (int j = 0; j < data.get(i).getItem().size(); j++) {
				    	 data.get(i).getItem().get(j).setSelected(false);
				     }
				 }
				selectedBrandBean.setSelected(true);
				// The redraw rebinds every row, so each grid gets a new adapter built from the
				// updated flags.
				notifyDataSetChanged();
				if("6".equals(getSelectedBrand().getId()))
				{
					Intent intent = new Intent();
		   			intent.setClass(context,TecSupportGuzhangCommitActivity.class);
		   			context.startActivity(intent);
				}
				else
				{
		   			Intent intent = new Intent();
		   			// The bean goes back as the "selected_brand" extra, so its type has to be one
		   			// that putExtra accepts, such as Serializable or Parcelable.
		   			intent.putExtra("selected_brand", getSelectedBrand());
		   			context.setResult(201, intent);
		   			context.finish();
				}
			}
		});
		return convertView;
	}
	
	public static final class ViewHolder 
    {
		public ScrollGridView gridView;
    }

	/**  
	 * @Title: getSelectedBrand
	 * @Description: 获得选中的产品品牌
	 * @return BrandInfoItemBean
	 */
	public BrandInfoItemBean getSelectedBrand() {
		 return selectedBrandBean;
	}

	

}
