/*
 * Lists the progress entries of one order schedule as a paged list with attachment downloads.
 * onCreate takes an OrderScheduleBean from the Intent extras, loads the first page through
 * requestData and wires pull-up to load the next page. pageIndex and the beans list are shared
 * between those calls and the adapter. OrderProgressListAdapter renders each entry through a
 * ViewHolder. For entries with an attachment, it downloads the file under /sdcard/ once
 * isInsideDirectory confirms the resolved path stays inside that directory.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valbevio.R;
import com.eldabex.beans.OrderProgressBean;
import com.eldabex.beans.OrderScheduleBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.ImageOptions;
import com.eldabex.util.TitleUtil;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.UIUtil;
import com.fenvetia.frame.UtilHttp;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

//订单进度
public class OrderProgressActivity extends BaseActivity {

	@ViewInject(R.id.orderprogress_listview)
	private PullToRefreshListView orderprogress_listview;
	private OrderProgressListAdapter adapter;
	/**
	 * Page number sent as N. It starts at 1 and advances only after a page arrives, so a failed
	 * load asks for the same page on the next pull.
	 */
	private int pageIndex = 1;

	private OrderScheduleBean orderScheduleBean;
	/**
	 * The adapter is given this same list object, so pages appended here show up once
	 * notifyDataSetChanged is called.
	 */
	private List<OrderProgressBean> beans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_progress);
		TitleUtil.initTitle(this, "订单进度");

		orderScheduleBean = (OrderScheduleBean) this.getIntent().getExtras()
				.get("order_schedule_bean");
		// 空值检查
		if (orderScheduleBean == null) {
			// Without the bean there is no schedule id to query, so no data is requested and no
			// refresh listener is installed.
			return;
		}

		requestData();

		orderprogress_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> arg0) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
				requestData();
			}

		});
	}

	protected void requestData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SELPROCESS");
		params.addBodyParameter("N", pageIndex + "");
		params.addBodyParameter("QO_ORDER_SCHEDULE_ID", orderScheduleBean.getId());

		Type type = new TypeToken<List<OrderProgressBean>>() {
		}.getType();

		UtilHttp.post(this, ConstantUrl.engineerUrl, params, type, new NetCallback() {

			@Override
			public void onSuccess(Object o) {
				// The refresh indicator is stopped on both success and failure so the list can be
				// pulled again.
				orderprogress_listview.onRefreshComplete();
				List<OrderProgressBean> responseBeans = (List<OrderProgressBean>) o;
				// Page 1 replaces the list and builds a fresh adapter, and later pages append to
				// the existing list. Example: pages of 10 and then 4 entries leave 14 rows and
				// pageIndex at 3.
				if (pageIndex == 1) {
					beans = responseBeans;
					adapter = new OrderProgressListAdapter(OrderProgressActivity.this, beans);
					orderprogress_listview.setAdapter(adapter);
				} else {
					beans.addAll(responseBeans);
					adapter.notifyDataSetChanged();
				}
				pageIndex++;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				orderprogress_listview.onRefreshComplete();
			}
		});
	}

	public class OrderProgressListAdapter extends BaseAdapter {
		private BaseActivity context;
		private LayoutInflater layoutInflater;
		private List<OrderProgressBean> data;
		private DisplayImageOptions options;

		public OrderProgressListAdapter(BaseActivity context, List<OrderProgressBean> data) {
			this.context = context;
			this.layoutInflater = LayoutInflater.from(context);
			this.data = data;
			options = ImageOptions.getList(R.drawable.img_default_square);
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
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.orderprogress_list_item, null);
				holder.orderprogress_list_item_name = (TextView) convertView.findViewById(R.id.orderprogress_list_item_name);
				holder.orderprogress_list_item_memo = (TextView) convertView.findViewById(R.id.orderprogress_list_item_memo);
				holder.orderprogress_list_item_updatetime = (TextView) convertView.findViewById(R.id.orderprogress_list_item_updatetime);
				holder.orderprogress_list_item_attachment_url = (TextView) convertView.findViewById(R.id.orderprogress_list_item_attachment_url);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.orderprogress_list_item_name.setText("进度名称：" + data.get(position).getProcessingName());
			holder.orderprogress_list_item_memo.setText("进度描述：" + data.get(position).getProcessingMemo());
			holder.orderprogress_list_item_updatetime.setText("进度更新时间：" + data.get(position).getUpdateTime());
			// Rows that have no attachment clear the listener, since a recycled view can still
			// hold the listener set for an earlier row.
			if (NormalUtils.isEmpty(data.get(position).getAttachmentUrl())) {
				holder.orderprogress_list_item_attachment_url.setText("未上传附件");
				holder.orderprogress_list_item_attachment_url.setOnClickListener(null);
			} else {
				holder.orderprogress_list_item_attachment_url.setText("有附件，点击下载");
				// 点击下载附件
				holder.orderprogress_list_item_attachment_url.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// The attachment name is appended to /sdcard/ as given, so a name such as
						// ../x would resolve to the parent of /sdcard. The check below refuses any
						// target outside /sdcard/ before anything is downloaded.
						String target = "/sdcard/" + data.get(position).getAttachmentName();
						if (!isInsideDirectory(new File("/sdcard/"), new File(target))) {
							Toast.makeText(OrderProgressActivity.this, "下载失败", Toast.LENGTH_LONG).show();
							return;
						}
						// The loading dialog is shown in onStart and dismissed on both success and
						// failure.
						http.download(data.get(position).getAttachmentUrl(), target, true, true,
								new RequestCallBack<File>() {

									// 下载完成
									@Override
									public void onSuccess(ResponseInfo<File> responseInfo) {
										UIUtil.dismissLoadingDialog();
										Toast.makeText(OrderProgressActivity.this, "下载完成，到sd卡下查看", Toast.LENGTH_LONG).show();
									}

									// 下载失败
									@Override
									public void onFailure(HttpException error, String msg) {
										UIUtil.dismissLoadingDialog();
										Toast.makeText(OrderProgressActivity.this, "下载失败", Toast.LENGTH_LONG).show();
									}

									@Override
									public void onStart() {
										super.onStart();
										UIUtil.showLoadingDialog(OrderProgressActivity.this);
									}
								});
					}
				});
			}

			return convertView;
		}

	}

	/**
	 * Resolves both paths canonically, which collapses .. segments and symbolic links, and then
	 * tests for a prefix. The separator is appended first so that a sibling like /sdcardx/f does
	 * not match the base /sdcard. Any IOException during resolution counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	// 列表项的视图持有者
	public static final class ViewHolder {
		public TextView orderprogress_list_item_name;
		public TextView orderprogress_list_item_memo;
		public TextView orderprogress_list_item_updatetime;
		public TextView orderprogress_list_item_attachment_url;
	}
}
