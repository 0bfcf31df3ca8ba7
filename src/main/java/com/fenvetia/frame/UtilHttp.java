/*
 * Sends a POST through xUtils on the activity's http instance and turns the server's envelope into
 * NetCallback calls. The reply must be a JSON object whose Data holds a JSON array. An empty body,
 * an empty or "[]" Data, or JSON that will not parse goes to onFailure. A first array element with
 * result "0" goes to onFailResult0 with its Message. Otherwise Data is parsed by Gson into type
 * and passed to onSuccess. onStart is forwarded before the request runs, and a null netCallback is
 * skipped everywhere.
 */
package com.fenvetia.frame;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilHttp {

    /**
     * T is not bound to type, and the callback receives a plain Object; with type
     * List<NormalBean>, the caller casts the result to that list.
     */
    public static <T> void post(final BaseActivity activity, final String url, RequestParams params, final Type type, final NetCallback netCallback) {
        activity.http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            // Holds the raw Data text between the envelope check and the Gson parse; each post
            // creates its own callback, so requests never share it.
            private String data;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (NormalUtils.isEmpty(responseInfo.result)) {
                    // Calling this.onFailure runs the override below, so the caller's onFailure
                    // and the failure log both fire.
                    this.onFailure(new HttpException(), "返回的是空" + url);
                    return;
                }
                try {
                    JSONObject jsObj = new JSONObject(responseInfo.result);
                    // getString fails when Data is missing, which leads to the parse-failure
                    // branch. When Data is an array it is returned as text, so
                    // {"Data":[{"result":"1"}]} gives data = [{"result":"1"}].
                    data = jsObj.getString("Data");
                    if (NormalUtils.isEmpty(data) || "[]".equals(data)) {
                        this.onFailure(new HttpException(), "Data的数据为空" + url);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.onFailure(new HttpException(e), "json转化失败了 " + url);
                    return;
                }
                try {
                    // For example, Data [{"result":"0","Message":"x"}] calls onFailResult0 with
                    // "x" and stops. A numeric 0 also matches, because getString returns "0" for
                    // it.
                    JSONObject jsObject = new JSONArray(data).getJSONObject(0);
                    if ("0".equals(jsObject.getString("result"))) {
                        // 失败调用
                        if (netCallback != null) {
                            netCallback.onFailResult0(new HttpException(), jsObject.getString("Message"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                T t;
                try {
                    Gson gson = new Gson();
                    // Gson builds the object of the caller's type from the whole Data array; a
                    // syntax error there is reported as a failure.
                    t = gson.fromJson(data, type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    this.onFailure(new HttpException(e), "json转化返回的Data字段失败了" + url);
                    return;
                }
                // 成功调用
                if (netCallback != null) {
                    netCallback.onSuccess(t);
                }
                // The success log is written after the callback returns and prints the full raw
                // body.
                UtilsLog.e("mylog", "onSuccess:" + responseInfo.result);
                UtilsLog.e("mylog", "/***************请求结束success****************/");
            }

            @Override
            public void onFailure(HttpException error, String arg1) {
                // 错误调用
                if (netCallback != null) {
                    netCallback.onFailure(error, arg1);
                }
                // Every failure path, including the ones raised internally in onSuccess, ends in
                // this log with the exception code.
                UtilsLog.e("mylog", "onFailure:" + arg1 + ", errorcode:" + error.getExceptionCode());
                UtilsLog.e("mylog", "/***************请求结束fail****************/");
            }

            @Override
            public void onStart() {
                super.onStart();
                // 开始调用
                if (netCallback != null) {
                    netCallback.onStart();
                }
            }
        });
    }
}
