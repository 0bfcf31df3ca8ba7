/*
 * Shows the ratings left for one order. A single post to the rating endpoint fetches page 1 of the
 * comments for the order id taken from the Intent. The list is shown through the inner adapter,
 * and the first entry's appraise content, when present, fills the comment view above the list.
 * Each row shows a category name, the raw score string, and the same score as stars on a
 * RatingBar.
 */
package com.eldabex.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.OrderSeeCommentsBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class OrderSeeReviewActivity extends BaseActivity {

	@ViewInject(R.id.order_seereview_listview)
	private ListView order_seereview_listview;
	@ViewInject(R.id.order_seereview_content)
	private TextView order_seereview_content;

	private String orderId;

	/**
	 * Nothing here changes this value, so only page 1 is ever requested.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_seereview);
		TitleUtil.initTitle(this, "查看评价");
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
		}
		requestData();
	}

	private void requestData() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("fun", "SEL");
		rp.addBodyParameter("orders_id", orderId);
		// The page number is sent as text, for example "1".
		rp.addBodyParameter("N", pageIndex + "");
		Type typeAT = new TypeToken<List<OrderSeeCommentsBean>>() {
		}.getType();
		// The failure callback is empty, so on failure the list stays empty and the comment view
		// keeps its layout text.
		UtilHttp.post(this, ConstantUrl.raiseUrl, rp, typeAT, new NetCallback() {

			@Override
			public void onSuccess(Object t) {
				// UtilHttp sends an empty list to onFailure, so get(0) below has a review.
				List<OrderSeeCommentsBean> responseBeans = (List<OrderSeeCommentsBean>) t;
				FooterViewAdapter adapter = new FooterViewAdapter(
						OrderSeeReviewActivity.this, responseBeans);
				order_seereview_listview.setAdapter(adapter);
				// Only the first entry's content is shown. When it is blank the view is left
				// untouched.
				if (!NormalUtils.isEmpty(responseBeans.get(0).getAppraise_content())) {
					order_seereview_content.setText("评论:"+responseBeans.get(0)
							.getAppraise_content());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * Adapts the fetched comment beans to rows, reusing inflated views through the ViewHolder kept
	 * in each row's tag.
	 */
	public class FooterViewAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		private List<OrderSeeCommentsBean> data;

		public FooterViewAdapter(Context context, List<OrderSeeCommentsBean> data) {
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflation and view lookup happen only for a fresh row. Recycled rows take their
			// holder from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(
						R.layout.order_seereview_listitem, null);
				holder.order_seereview_listitem_typename = (TextView) convertView
						.findViewById(R.id.order_seereview_listitem_typename);
				holder.order_seereview_listitem_score = (TextView) convertView
						.findViewById(R.id.order_seereview_listitem_score);
				holder.order_seereview_ratingbar = (RatingBar) convertView
						.findViewById(R.id.order_seereview_ratingbar);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The score string is shown as received, even when it is blank.
			holder.order_seereview_listitem_typename.setText(data.get(position)
					.getType_name());
			holder.order_seereview_listitem_score.setText(data.get(position)
					.getAppraise_score());
			// For example, "4.5" gives 4.5 stars. A blank score sets 0 explicitly, because
			// otherwise a recycled row would keep the stars of the entry it showed before.
			if (!NormalUtils.isEmpty(data.get(position).getAppraise_score())) {
				holder.order_seereview_ratingbar.setRating(Float
						.parseFloat(data.get(position).getAppraise_score()));
			} else {
				holder.order_seereview_ratingbar.setRating(0);
			}
			return convertView;
		}
	}

	/**
	 * Static, so holders keep no reference to the activity.
	 */
	public static final class ViewHolder {
		public TextView order_seereview_listitem_typename;
		public TextView order_seereview_listitem_score;
		public RatingBar order_seereview_ratingbar;
	}
}
