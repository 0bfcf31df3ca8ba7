package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for okhttputils' RequestCall: runs on OkHttp 3's worker threads, calls back on the main thread. */
public class RequestCall {

	private static final OkHttpClient client = new OkHttpClient();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	/**
	 * Every callback gets id 0 in this stub, unlike okhttputils, which passes the id set on the
	 * request builder.
	 */
	public <T> void execute(final Callback<T> callback) {
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				main.post(() -> callback.onError(call, e, 0));
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						throw new IOException("request failed , reponse's code is : " + response.code());
					}
					final T t = callback.parseNetworkResponse(response, 0);
					main.post(() -> callback.onResponse(t, 0));
				} catch (final Exception e) {
					main.post(() -> callback.onError(call, e, 0));
				} finally {
					response.close();
				}
			}
		});
	}
}
