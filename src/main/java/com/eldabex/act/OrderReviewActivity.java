/*
 * Collects a rating for each review category and a free-text comment for one order, then submits
 * them. onCreate reads the order id and product type, and requestData posts GETRAISETYPE. It
 * inflates one row per returned category into order_review_type_layout and tags each row with its
 * category id. The commit click walks those rows, requires a nonzero score on each, and posts ADD
 * with the comment and a JSON payload built from the rows' tags and ratings.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valbevio.R;
import com.eldabex.beans.NormalBean;
import com.eldabex.beans.ReviewTypeBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReviewActivity extends BaseActivity {

	// 订单ID
	private String orderId;
	// 订单所属的产品类型
	private int PRODUCT_TYPE;
	@ViewInject(R.id.order_review_type_layout)
	private LinearLayout order_review_type_layout;

	
	@ViewInject(R.id.order_review_edittext)
	private EditText order_review_edittext;
	@ViewInject(R.id.order_review_ratingbar)
	private RatingBar order_review_ratingbar;

	// 类型view的集合
	private List<View> reviewTypeViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_review);
		TitleUtil.initTitle(this, "服务评价");

		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			PRODUCT_TYPE = getIntent().getIntExtra("product_type", 0);
		}

		requestData();
	}

	private void requestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "GETRAISETYPE");
		params.addBodyParameter("product_type", PRODUCT_TYPE + "");
		Type type = new TypeToken<List<ReviewTypeBean>>() {
		}.getType();
		UtilHttp.post(OrderReviewActivity.this, ConstantUrl.raiseUrl, params, type, new NetCallback() {

			@Override
			public void onSuccess(Object o) {
				List<ReviewTypeBean> reviewTypeBeans = (List<ReviewTypeBean>) o;
				// Clearing both first stops rows from stacking up if the category list is loaded
				// more than once.
				order_review_type_layout.removeAllViews();
				reviewTypeViews.clear();
				for (int i = 0; i < reviewTypeBeans.size(); i++) {
					ReviewTypeBean reviewTypeBean = reviewTypeBeans.get(i);
					View view = View.inflate(OrderReviewActivity.this, R.layout.order_review_type_item, null);
					TextView order_review_name = (TextView) view.findViewById(R.id.order_review_name);
					// The category id stored as the tag is read back at commit time as
					// appraise_type_id.
					view.setTag(reviewTypeBean.getId());
					order_review_name.setText(reviewTypeBean.getTypeName());

					reviewTypeViews.add(view);
					order_review_type_layout.addView(view);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	@OnClick(R.id.order_review_commit)
	public void order_review_commitClick(View v) {
		// Nothing is sent until at least one category row exists.
		if (reviewTypeViews == null || reviewTypeViews.size() == 0) {
			return ;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "ADD");
		params.addBodyParameter("appraise_content", order_review_edittext.getText().toString().trim());
		params.addBodyParameter("orders_id", orderId);
		
		JSONObject paramObject = new JSONObject();
		JSONArray paramArray = new JSONArray();
		try {
			for (int i = 0; i < order_review_type_layout.getChildCount(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("appraise_type_id", order_review_type_layout.getChildAt(i).getTag());
				
				// Ratings are truncated to int, so 3.5 sends 3 and a half star counts as 0. The
				// first row that scores 0 names its category in a toast and stops the whole
				// submit.
				if ((int)((RatingBar) order_review_type_layout.getChildAt(i).findViewById(R.id.order_review_ratingbar)).getRating() == 0) {
					TextView order_review_name = (TextView) order_review_type_layout.getChildAt(i).findViewById(R.id.order_review_name);
					Toast.makeText(OrderReviewActivity.this, "请对" + order_review_name.getText() + "进行评分", Toast.LENGTH_SHORT).show();
					return ;
				}
				
				jsonObject.put("appraise_score", (int)((RatingBar) order_review_type_layout.getChildAt(i).findViewById(R.id.order_review_ratingbar)).getRating() + "");
				paramArray.put(jsonObject);
			}
		} catch (JSONException e) {
			// A JSONException ends the loop, and the array is then sent with only the rows added
			// so far.
			e.printStackTrace();
		}
		
		try {
			paramObject.put("Data", paramArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The payload is an object whose Data array holds one entry per row, with appraise_type_id
		// taken from the row tag and appraise_score sent as a string such as "4".
		params.addBodyParameter("jsonstr", paramObject.toString());
		
		Type type = new TypeToken<List<NormalBean>>(){}.getType();
		UtilHttp.post(OrderReviewActivity.this, ConstantUrl.raiseUrl, params, type, new NetCallback() {
			
			@Override
			public void onSuccess(Object o) {
				UIUtil.dismissLoadingDialog();
				List<NormalBean> beans = (List<NormalBean>) o;
				if (beans.get(0).getResult() == 1) {
					Toast.makeText(OrderReviewActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
					finish();
				}else {
					Toast.makeText(OrderReviewActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
				}
				
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				UIUtil.dismissLoadingDialog();
				Toast.makeText(OrderReviewActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onStart() {
				super.onStart();
				UIUtil.showLoadingDialog(OrderReviewActivity.this);
			}
			@Override
			public void onFailResult0(HttpException error, String msg) {
				super.onFailResult0(error, msg);
				UIUtil.dismissLoadingDialog();
			}
		});
		
	}
}
