/*
 * Sends POST requests through one shared OkHttp client with 10-second connect, read and write
 * timeouts, and reports results back through FSSHandler. Each request method builds an FSSHandler
 * on the calling thread, enqueues the call, and on OkHttp's worker thread wraps either the body
 * string (code 100) or an error text (code 101) in an FSSResponse. The handler passes that to the
 * FSSCallbackListener. getInstance must run first, because it alone sets the static client and
 * context. Callers need a Looper thread, since each request creates a Handler. The four request
 * methods differ mainly in headers and body.
 */
package com.elrevex.gcs.service.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Okhttp3Utils {
    /**
     * Created by initEngine on the first getInstance call.
     */
    private static Okhttp3Utils mInstance;
    private static OkHttpClient mOkHttpClient;
    /**
     * Holds the context from the most recent getInstance call. Every request reads its token and
     * builds its handler from this one shared value.
     */
    private static android.content.Context mContext = null;

    /**
     * 初始化OKHttpUtils
     */
    public static Okhttp3Utils getInstance(Context context) {
        // Replaced on every call, even when the instance already exists, so later requests use the
        // newest caller's context.
        mContext = context;
        if (mInstance == null) {
            initEngine();
        }
        return mInstance;
    }

    /**
     * Each call builds a new instance, and through its constructor a new client that replaces the
     * static one all request methods share.
     */
    public static synchronized void initEngine() {
        mInstance = new Okhttp3Utils();
    }

    private Okhttp3Utils() {
        mOkHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
    }

    /**
     * @param url      请求地址
     * @param params   表单参数
     * @param listener 回调
     */
    public void postForm(String url, RequestBody params,
                         final FSSCallbackListener listener) {
        // 创建一个Request
        final FSSHandler handler = new FSSHandler(mContext, listener);
        // The token is read from preferences under the key Global.ACCESS_TOKEN and sent under a
        // header of that same name; "" is sent when nothing is stored.
        String token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, "");
        byte[] bytes = new byte[0];
        MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, bytes);
        // The caller's params becomes the request body.
        final Request request = new Request.Builder()
                .url(url)
                .addHeader(Global.ACCESS_TOKEN, token)
                .post(params)
                .build();
        //new call
        Call mCall = mOkHttpClient.newCall(request);
        //请求加入调度
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both callbacks run on an OkHttp worker thread. The loading toast is dismissed
                // before the result is posted to the handler.
                ToastUtils.dismissLoadingToast();
                // getMessage() can be null, in which case the exception's own description is
                // passed to the listener.
                responseErrorObjct(e.getMessage() != null ? e.getMessage() : e.toString(), handler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                if (!response.isSuccessful()) {
                    // On a non-2xx status the listener gets a failure callback; the exception only
                    // reaches OkHttp's dispatcher.
                    responseErrorObjct("Unexpected code " + response.code(), handler);
                    throw new IOException("Unexpected code " + response);
                }
                // string() reads the whole body into memory and can be called only once. An
                // IOException thrown here goes to OkHttp, and no listener callback follows.
                String responseStr = response.body().string();
                responseSucessObjct(responseStr, handler);
            }
        });

    }

    /**
     * Sends an empty application/octet-stream body with header X-Authenticate-Sss set to 1 and no
     * access token.
     */
    public void post(final String url, final FSSCallbackListener listener) {

        LogUtils.MyAllLogE("J接口url:" + url);
        // 创建一个Request
        final FSSHandler handler = new FSSHandler(mContext, listener);
        byte[] bytes = new byte[0];
        MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, bytes);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Authenticate-Sss", "1")
                .post(body)
                .build();
        //new call
        Call mCall = mOkHttpClient.newCall(request);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.dismissLoadingToast();
                LogUtils.MyAllLogE("IOException:" + e.toString());
                responseErrorObjct(e.getMessage() != null ? e.getMessage() : e.toString(), handler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                LogUtils.MyAllLogE("1111response:" + response.toString());
                if (!response.isSuccessful()) {
                    int code = response.code();
                    String message = response.message();
                    LogUtils.MyAllLogE("code:" + code);
                    // A 400 status first posts a fixed username-or-password failure text. A
                    // non-empty status message then posts a second failure, while any other status
                    // with an empty message posts none.
                    if (code == 400) {
                        responseErrorObjct("用户名或密码错误", handler);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        responseErrorObjct(message, handler);
                    }
                    // This exception only reaches OkHttp's dispatcher; the listener has already
                    // been notified above, if at all.
                    throw new IOException("Unexpected code " + response);
                }
                String responseStr = response.body().string();
                responseSucessObjct(responseStr, handler);
            }
        });
    }

    public void refreshToken(final String url, final FSSCallbackListener listener) {
        LogUtils.MyAllLogE("url:" + url);
        // The header value is "Basic " followed by this raw client:secret string, sent under the
        // header named Global.ACCESS_TOKEN instead of the stored token.
        String headerToken = "app" + ":" + "CLIENT_SECRET_PLACEHOLDER";
        // 创建一个Request
        final FSSHandler handler = new FSSHandler(mContext, listener);
        byte[] bytes = new byte[0];
        MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, bytes);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader(Global.ACCESS_TOKEN, "Basic " + headerToken)
                .post(body)
                .build();
        //new call
        Call mCall = mOkHttpClient.newCall(request);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.dismissLoadingToast();

                responseErrorObjct(e.getMessage() != null ? e.getMessage() : e.toString(), handler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                if (!response.isSuccessful()) {
                    int code = response.code();
                    String message = response.message();
                    LogUtils.MyAllLogE("code:" + code);
                    LogUtils.MyAllLogE("message:" + message);
                    // On a non-2xx status, only a non-empty status message reaches the listener.
                    if (!TextUtils.isEmpty(message)) {
                        responseErrorObjct(message, handler);
                    }
                    throw new IOException("Unexpected code " + response);
                }
                String responseStr = response.body().string();
                responseSucessObjct(responseStr, handler);
            }
        });

    }

    /**
     * post请求服务端。
     *
     * @param url
     * @param json
     * @throws IOException
     */
    public static void postJson(String url, String json,
                                FSSCallbackListener listener) throws IOException {
        // 创建一个Request
        final FSSHandler handler = new FSSHandler(mContext, listener);
        // This method is static, so it relies on mOkHttpClient and mContext having been set by an
        // earlier getInstance call. The stored token header is added as in postForm.
        String token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, "");
        // The json string is sent as-is, with content type application/json and UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader(Global.ACCESS_TOKEN, token)
                .post(body)
                .build();
        //new call
        Call mCall = mOkHttpClient.newCall(request);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.dismissLoadingToast();
                responseErrorObjct(e.getMessage() != null ? e.getMessage() : e.toString(), handler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                if (!response.isSuccessful()) {
                    responseErrorObjct("Unexpected code " + response.code(), handler);
                    throw new IOException("Unexpected code " + response);
                }
                String responseStr = response.body().string();
                responseSucessObjct(responseStr, handler);
            }
        });

    }

    /**
     * 回调callbackListener
     */
    public static void responseSucessObjct(Object responseStr,
                                           Handler handler) {
        // 回调
        FSSResponse akecResponse = new FSSResponse(100,
                "", responseStr);
        // Wraps the body in an FSSResponse with code 100 and an empty message. sendMessage queues
        // it on the handler's Looper, so the listener runs there rather than on the OkHttp thread.
        Message msg = new Message();
        msg.obj = akecResponse;
        handler.sendMessage(msg);
    }

    /**
     * 回调callbackListener
     */
    public static void responseErrorObjct(String responseStr,
                                          Handler handler) {
        // 回调
        FSSResponse akecResponse = new FSSResponse(101,
                responseStr);
        // Code 101 routes to onFailure with responseStr as the text; respObj stays null.
        Message msg = new Message();
        msg.obj = akecResponse;
        handler.sendMessage(msg);
    }
}
