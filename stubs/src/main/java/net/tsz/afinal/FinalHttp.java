package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Stand-in for afinal's FinalHttp: a real POST through OkHttp 3 on its worker threads, callbacks on the main thread. */
public class FinalHttp {

	private static final OkHttpClient client = new OkHttpClient();
	private final Handler main = new Handler(Looper.getMainLooper());

	public <T> void post(String url, AjaxParams params, final AjaxCallBack<T> callBack) {
		callBack.onStart();
		Request request = new Request.Builder().url(url).post((params == null ? new AjaxParams() : params).getEntity()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(e, 0, e.getMessage());
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onResponse(Call call, Response response) {
				try (ResponseBody body = response.body()) {
					if (!response.isSuccessful()) {
						fail(new IOException(response.message()), response.code(), response.message());
						return;
					}
					final T t = (T) body.string();
					main.post(() -> callBack.onSuccess(t));
				} catch (IOException e) {
					fail(e, 0, e.getMessage());
				}
			}

			private void fail(final Throwable t, final int errorNo, final String strMsg) {
				main.post(() -> callBack.onFailure(t, errorNo, strMsg));
			}
		});
	}
}
