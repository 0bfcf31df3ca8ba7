/*
 * All instances share one OkHttp client; send and download return nothing here, where the
 * library's return a handler that can cancel the request.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Stand-in for xUtils 2 HttpUtils: real requests through OkHttp 3 on its worker threads, callbacks on the main thread. */
public class HttpUtils {

	private static final OkHttpClient client = new OkHttpClient();
	private final Handler main = new Handler(Looper.getMainLooper());

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		Request.Builder b = new Request.Builder().url(url);
		if (method == HttpRequest.HttpMethod.POST) {
			b.post((params == null ? new RequestParams() : params).getEntity());
		}
		call(b.build(), null, callBack);
	}

	/** autoResume and autoRename are not done: the file is written anew at target. */
	public void download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
		call(new Request.Builder().url(url).build(), new File(target), callBack);
	}

	private <T> void call(Request request, final File file, final RequestCallBack<T> callBack) {
		callBack.onStart();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(new HttpException(e), e.getMessage());
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onResponse(Call call, Response response) {
				try (ResponseBody body = response.body()) {
					if (!response.isSuccessful()) {
						fail(new HttpException(response.code(), response.message()), response.message());
						return;
					}
					final ResponseInfo<T> info = new ResponseInfo<T>();
					info.result = (T) (file == null ? body.string() : save(body, file));
					main.post(() -> callBack.onSuccess(info));
				} catch (IOException e) {
					fail(new HttpException(e), e.getMessage());
				}
			}

			private File save(ResponseBody body, File file) throws IOException {
				final long total = body.contentLength();
				long current = 0;
				byte[] buf = new byte[8192];
				try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
					for (int n; (n = in.read(buf)) != -1; ) {
						out.write(buf, 0, n);
						final long done = current += n;
						// Progress is posted after every read of up to 8192 bytes, with no rate
						// limit like the library callback's.
						main.post(() -> callBack.onLoading(total, done, false));
					}
				}
				return file;
			}

			private void fail(final HttpException error, final String msg) {
				main.post(() -> callBack.onFailure(error, msg));
			}
		});
	}
}
