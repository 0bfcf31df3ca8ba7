package com.elrevex.gcs.service.Bean;

import android.content.Context;

import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Handler of a JSON reply; subclasses override the two hooks. On failure the reply's message is
 * shown.
 */
public class MyJsonResponse {
	private Context context;

	public MyJsonResponse(Context context) {
		this.context = context;
	}

	/**
	 * Empty by default: a subclass that doesn't override it ignores successful replies.
	 */
	public void onMySuccess(JSONObject response) {
	}

	public void onMyFailure(JSONObject response) {
		// optString gives "" when "message" is missing, and ToastUtils then shows nothing.
		ToastUtils.showDialogToast(context, response.optString(Global.MESSAGE));
	}
}
