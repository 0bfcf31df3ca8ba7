/*
 * Lists product categories as text rows with a check mark, tracking the chosen one through a map
 * from position to flag. The constructor seeds a false flag for every position, RefreshData adds
 * flags for later positions, and getView reads the flag to show or hide the mark. A click on a row
 * makes its flag the only true one and redraws the list. The category is then returned to the
 * caller with result code 202 and the screen finishes; for the "其他" row,
 * TecSupportGuzhangCommitActivity is opened instead without finishing.
 */
package com.eldabex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevio.R;
import com.eldabex.act.TecSupportGuzhangCommitActivity;
import com.eldabex.beans.CategoryBean;

import java.util.HashMap;
import java.util.List;

/**
 * @file CategoryInfoListAdapter.java
 * @description 产品类别选择List列表界面 
 */	    	  
public class CategoryInfoListAdapter extends BaseAdapter{
	
	private Activity 			context;
	private LayoutInflater 		layoutInflater;
	private List<CategoryBean> data;
	/**
	 * Category from the last accepted click; it is null until then.
	 */
	private CategoryBean selectedCategoryBean;
	/**
	 * The map is static, so every instance of this adapter shares it, and each constructor call
	 * replaces it with a new one.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	
	public CategoryInfoListAdapter(Activity context,List<CategoryBean> data) 
	{
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		for (int i = 0; i < data.size(); i++) {
		    isSelected.put(i, false);
		}
	}
	
	/**
	 * Swaps in the new list and writes false flags from index (N - 1) * 20 to the end; for
	 * example, N = 3 starts at 40, so indexes below 40 keep their current flags, while N = 1
	 * clears every flag up to the list size.
	 */
	public void RefreshData(int N,List<CategoryBean> data)
	{
		this.data = data;
		for (int i = (N - 1) * 20; i < data.size(); i++) {
            isSelected.put(i, false);
        }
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
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.layout_text_duigou_item, null);
			holder.text_duigou_textview = (TextView) convertView
					.findViewById(R.id.text_duigou_textview);
			holder.text_duigou_duigou = (ImageView) convertView
					.findViewById(R.id.text_duigou_duigou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CategoryBean bean = data.get(position);
		holder.text_duigou_textview.setText(bean.getCategoryName());
		// Unboxing the stored value needs an entry for this position, put there by the constructor
		// or RefreshData. The mark is set explicitly on both branches because a recycled view
		// keeps its old visibility.
		if (!isSelected.get(position)) {
			holder.text_duigou_duigou.setVisibility(View.GONE);
		} else {
			holder.text_duigou_duigou.setVisibility(View.VISIBLE);
		}
		// A new listener is set on each bind so it captures this row's position and bean.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the row that is already selected does nothing, except for the "其他" row.
				if (!isSelected.get(position) || "其他".equals(bean.getCategoryName())) {
					// Writing a flag for every index of the current list leaves exactly one true,
					// at the clicked position.
					for (int i = 0; i < data.size(); i++) {
						if (i != position) {
							isSelected.put(i, false);
						} else {
							isSelected.put(i, true);
						}
					}
					notifyDataSetChanged();
					selectedCategoryBean = data.get(position);
					// The branch is chosen by the category name, not by an id.
					if("其他".equals(getSelectedCategory().getCategoryName()))
					{
						Intent intent = new Intent();
			   			intent.setClass(context,TecSupportGuzhangCommitActivity.class);
			   			context.startActivity(intent);
					}
					else
					{
						Intent intent = new Intent();
				   		// The bean travels back as the "selected_category" extra, so its type must
				   		// be one putExtra accepts, such as Serializable or Parcelable.
				   		intent.putExtra("selected_category", getSelectedCategory());
				   		context.setResult(202, intent);
				   		context.finish();
					}
					
					
				}
			}
		});
		return convertView;
	}
	
	public static final class ViewHolder 
    {
		public TextView text_duigou_textview;
		public ImageView text_duigou_duigou;
    }

	/**  
	 * @Title: getSelectedCategory
	 * @Description: 获得选中的产品类别
	 * @return CategoryBean
	 */
	public CategoryBean getSelectedCategory() {
		 return selectedCategoryBean;
	}


	

}
