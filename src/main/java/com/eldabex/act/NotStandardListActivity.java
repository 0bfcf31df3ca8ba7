/*
 * Loads the logged-in customer's custom service applications (fun SELAPPLY on serviceUrl) and
 * shows each as a three-line text row: title; mode label and creation time; memo. No click handler
 * is set, and the list is fetched only when the activity is created.
 */
package com.eldabex.act;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valbevio.R;
import com.eldabex.beans.NotStandardBean;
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
 * 我的定制服务申请列表（NotStandardActivity 提交的 ADDAPPLY）
 */
public class NotStandardListActivity extends BaseActivity {
	/** 与 NotStandardActivity 的 apply_mode 1-4 对应 */
	private static final String[] MODES = { "现场技术支持服务", "设备维修服务", "设备租赁服务", "设备采购服务" };

	@ViewInject(R.id.notstandard_listview)
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notstandard_list);
		TitleUtil.initTitle(this, "我的定制");
		requestApplies();
	}

	private void requestApplies() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fun", "SELAPPLY");
		// Needs a saved login, since getId is called on the bean from preferences without a null
		// check.
		params.addBodyParameter("wc_customer_id", UtilBeanToPreference.getBeanFromPreferences(this,
				PreferencesUtils.PREFERENCE_KEY_LOGIN).getId());
		Type type = new TypeToken<List<NotStandardBean>>() {}.getType();
		UtilHttp.post(this, ConstantUrl.serviceUrl, params, type, new NetCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object obj) {
				List<NotStandardBean> beans = (List<NotStandardBean>) obj;
				// One row per bean, in the order the server returned them.
				String[] items = new String[beans.size()];
				for (int i = 0; i < items.length; i++) {
					NotStandardBean bean = beans.get(i);
					String mode = bean.getApplyMode();
					// Mode "3" becomes MODES[2], the third label; any other value, such as "5" or
					// "", is shown as it arrived.
					items[i] = bean.getApplyTitle() + "\n"
							+ (mode.matches("[1-4]") ? MODES[Integer.parseInt(mode) - 1] : mode) + "  "
							+ bean.getCreateTime() + "\n" + bean.getApplyMemo();
				}
				listview.setAdapter(new ArrayAdapter<String>(NotStandardListActivity.this,
						android.R.layout.simple_list_item_1, items));
			}
		});
	}
}
