/*
 * Sends GET and POST requests through one shared OkHttp client, which a lazily created singleton
 * holds with 15-second timeouts. Results reach callers in two ways. The postAsynHttp and
 * getAsynHttp methods call an OkHttpInterface directly on OkHttp's worker thread. The other
 * methods wrap each result in an FSSResponse and send it as a Message to an FSSHandler built from
 * the caller's FSSCallbackListener. Request bodies are form-encoded from a map, JSON built from a
 * map or passed as a raw string, or query parameters. Token-bearing methods read the token through
 * ShareUtils under Global.ACCESS_TOKEN, using the static context, so getInstance(Context) should
 * be called before them.
 */
package com.elrevex.gcs.service.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elrevex.gcs.service.Global.Global;
import com.elrevex.gcs.service.app.DigitalApp;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.ShareUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Every instance method uses the same mOkHttpClient, so the timeouts below apply to every request.
 * The static mContext is shared as well and changes whenever getInstance(Context) is called.
 */
public class OkHttpUtils {
    private static String TAG = OkHttpUtils.class.getSimpleName();

    private OkHttpInterface myInterface;
    // 静态单例
    private static OkHttpUtils mInstance;
    // OkHttpClient对象
    private OkHttpClient mOkHttpClient;
    /**
     * Static and overwritten by each getInstance(Context). Token methods read it when the request
     * is built, and callbacks read it when they run. When it is null, the Handler-based methods
     * skip the error tips but still report the error to the handler.
     */
    private static Context mContext;

    /**
     * 初始化单例
     */
    public synchronized static void initEngine() {
        // Replaces any existing instance with a fresh one that has its own new client. Calling it
        // again means later calls use a different client.
        mInstance = new OkHttpUtils();
    }

    /**
     * 获取单例
     */
    public static OkHttpUtils getInstance() {
        // Lazy creation: the first caller builds the instance, and later callers get the same one.
        if (mInstance == null) {
            initEngine();
        }
        return mInstance;
    }

    /**
     * 获取单例
     */
    public static OkHttpUtils getInstance(Context mContexts) {
        // The context is assigned before the null check, so the most recent caller's context wins
        // even when the instance already exists.
        mContext = mContexts;
        if (mInstance == null) {
            initEngine();
        }
        return mInstance;
    }

    private OkHttpUtils() {
        Log.e(TAG, "..............是否去创建");
        mOkHttpClient = new OkHttpClient();
        // The connect, write and read timeouts each apply separately, so one slow request can take
        // longer than 15 seconds in total, for example 15 s to connect plus up to 15 s on each of
        // writing and reading.
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS); // 连接超时为15秒
        mOkHttpClient.setWriteTimeout(15, TimeUnit.SECONDS); // 请求超时的时间设置
        mOkHttpClient.setReadTimeout(15, TimeUnit.SECONDS); // 设置read超时为15秒
    }

    /**
     * Same client setup as the no-argument constructor, but it also stores the given context in
     * the static field.
     */
    private OkHttpUtils(Context mOkHttp) {
        mContext = mOkHttp;
        Log.e(TAG, "..............是否去创建");
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS); // 连接超时为15秒
        mOkHttpClient.setWriteTimeout(15, TimeUnit.SECONDS); // 请求超时的时间设置
        mOkHttpClient.setReadTimeout(15, TimeUnit.SECONDS); // 设置read超时为15秒
    }

    /**
     * 设置请求回调接口
     */
    public void setMyInterface(OkHttpInterface receiver_hashOkHttpInterface) {
        this.myInterface = receiver_hashOkHttpInterface;
    }

    /**
     * 异步的Get请求
     */
    public void getAsynHttp(final OkHttpInterface inter, final String url) {
        // Plain GET without a token header. The given OkHttpInterface receives the URL back with
        // each result, so one listener can tell apart several requests.
        Log.e(TAG, "////////异步get请求" + url);
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread rather than
        // the main thread, so an OkHttpInterface that touches views must switch threads itself.
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                inter.setHttpFailure(url, failedRequest, exception);
                Log.e(TAG, "////////异步get请求onFailure");
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                int code = response.code();
                // The body is read before the status is checked. string() reads the whole body
                // into memory and can only be called once per response.
                String utils = response.body().string();
                Log.e(TAG, "utils方法:" + utils);
                // Only an exact 200 reaches the listener. A 201 or a 500 is logged, and nothing is
                // forwarded.
                if (code == 200) {
                    inter.setHttpResponse(url, utils);
                }
            }
        });
    }

    /**
     * execute() blocks the calling thread until the response headers arrive, so on Android this
     * must run off the main thread. It returns the response for any 200–299 status and null
     * otherwise. The caller then owns the returned response and its body.
     */
    public Response getSyncHttp(final String url) throws IOException {
        Log.e(TAG, "////同步get请求");
        Request request = new Request.Builder().url(url).build();
        Response response = mOkHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response;
        }
        return null;
    }

    /**
     * Form-encoded POST with no token header. The loading toast is dismissed on both callback
     * paths, and the listener is told only about failures and 200 responses.
     */
    public void postAsynHttp(final OkHttpInterface myInterface, final String url, final Map<String, Object> params) {
        Log.e(TAG, "////异步post请求" + url);
        FormEncodingBuilder formBuilder = getFormBuilder(params);
        Request request = new Request.Builder().url(url).post(formBuilder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                // The toast is dismissed first, so it disappears even if the listener's callback
                // throws.
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure");
                myInterface.setHttpFailure(url, failedRequest, exception);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                Log.e(TAG, "utils方法:" + utils);
                if (code == 200) {
                    myInterface.setHttpResponse(url, utils);
                }
            }
        });
    }

    /**
     * Same as the form POST above, except that the caller passes the token, which goes into a
     * header named by Global.ACCESS_TOKEN. The token must be non-null here, because this variant
     * does not normalize it and OkHttp rejects null header values.
     */
    public void postAsynHttp(final OkHttpInterface myInterface, final String url, final Map<String, Object> params, String access_token) {
        Log.e(TAG, "////异步post请求" + url);
        FormEncodingBuilder formBuilder = getFormBuilder(params);
        Request request = new Request.Builder().url(url)
                .addHeader(Global.ACCESS_TOKEN, access_token)
                .addHeader("Content-type", "application/json")
                .post(formBuilder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure");
                myInterface.setHttpFailure(url, failedRequest, exception);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                Log.e(TAG, "onResponse方法:" + utils);
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                Log.e(TAG, "utils方法:" + utils);
                if (code == 200) {
                    myInterface.setHttpResponse(url, utils);
                }
            }
        });
    }

    public void postAsynHttp(final OkHttpInterface myInterface, final String url, final Map<String, Object> params, final Context context) {
        // The token is read through the context passed to this call rather than the static
        // mContext, so this variant works even when getInstance(Context) was never called.
        String access_token = ShareUtils.getString(context, Global.ACCESS_TOKEN, null);
        // A missing token becomes an empty string, because OkHttp's addHeader throws on a null
        // value. The request is still sent, with an empty token header.
        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;
        Log.e(TAG, "////异步post请求" + url);
        FormEncodingBuilder formBuilder = getFormBuilder(params);
        Request request = new Request.Builder().url(url)
                .addHeader(Global.ACCESS_TOKEN, access_token)
                .addHeader("Content-type", "application/json")
                .post(formBuilder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure");
                myInterface.setHttpFailure(url, failedRequest, exception);
                // Besides notifying the listener, a transport failure also shows a tip built from
                // the exception message through the caller's context.
                DigitalApp.netWorkErrorTips(context, exception.getMessage());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                Log.e(TAG, "utils方法:" + utils);
                if (code == 200) {
                    myInterface.setHttpResponse(url, utils);
                } else {
                    // A non-200 status is passed to the tip as text, for example 500 becomes
                    // "500", and the listener is not called.
                    DigitalApp.netWorkErrorTips(context, code + "");
                }
            }
        });
    }


    /**
     * 把网络请求的参数转成FormEncodingBuilder
     *
     * @param params 参数map
     */
    private FormEncodingBuilder getFormBuilder(final Map<String, Object> params) {
        // Builds a form body from the map. A null or empty map gives an empty form body, and the
        // request is still a POST.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entity : params.entrySet()) {
                // Entries with a null value are left out completely, and other values are sent as
                // their toString(). For example, {"page": 1, "name": null} becomes page=1.
                if (entity.getValue() != null) {
                    LogUtils.e("key:" + entity.getKey() + "    value:" + entity.getValue().toString());
                    builder.add(entity.getKey(), entity.getValue().toString());
                }
            }
        }
        return builder;
    }

    private String getString(final Map<String, Object> params) {
        // Concatenates each key and value with no separators, so {"a": 1} gives "a1". With a
        // HashMap, the order of the pairs is not defined.
        String builder = "";
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entity : params.entrySet()) {
                if (entity.getValue() != null) {
                    LogUtils.e("key:" + entity.getKey() + "    value:" + entity.getValue().toString());
                    builder += entity.getKey() + entity.getValue().toString();
                }
            }
        }
        return builder;
    }

    public void post(String url, FSSCallbackListener<Object> callbackListener) {
        LogUtils.e("/..........post：" + url);
        // The FSSHandler receives the static context as it is at this moment. The empty map makes
        // okHttpPost send an empty form body.
        FSSHandler handler = new FSSHandler(mContext, callbackListener);
        Map<String, Object> paramMap = new HashMap<>();
        okHttpPost(url, paramMap, handler);
    }

    public void post(String url, Map<String, Object> paramMap, FSSCallbackListener<Object> callbackListener, boolean flagToken) {
        FSSHandler handler = new FSSHandler(mContext, callbackListener);
        // flagToken chooses between the form POST that adds the stored token header and the one
        // that sends no token.
        if (flagToken) {
            okHttpPostToken(url, paramMap, handler);
        } else {
            okHttpPost(url, paramMap, handler);
        }
    }

    /**
     * JSON POST with the stored token header. The map is serialized with org.json, and results go
     * to the handler as FSSResponse messages.
     */
    public void postTokenType(final String url, final Map<String, Object> params, FSSCallbackListener<Object> callbackListener) {
        final FSSHandler handler = new FSSHandler(mContext, callbackListener);
        Log.e(TAG, "////异步post请求" + url);
        String access_token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, null);
        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;

        // The JSON body is produced by JSONObject.toString(), which serializes each value the way
        // org.json does, for example a number as a number and a String as a quoted string.
        JSONObject object = new JSONObject(params);
        LogUtils.e("//参数 object" + object.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        Request request = new Request.Builder().url(url)
                .addHeader(Global.ACCESS_TOKEN, access_token)
                .addHeader("Content-type", "application/json")
                .post(body)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure");
                // A transport failure sends an empty error message to the handler, so listeners
                // can tell it apart from an HTTP error, which carries the response body.
                responseErrorObjct("", handler);
                if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                Log.e(TAG, "onResponse方法:" + utils);
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                Log.e(TAG, "utils方法:" + utils);
                // A 200 passes the raw body string as the success payload. Any other code passes
                // the same body as the error message, and the tip is shown only when mContext is
                // set.
                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }

    /**
     * Same JSON POST as above, but the token header is added only when flagToken is true. The
     * Content-type header is sent either way.
     */
    public void postTokenType(final String url, final Map<String, Object> params, FSSCallbackListener<Object> callbackListener, boolean flagToken) {
        final FSSHandler handler = new FSSHandler(mContext, callbackListener);
        Log.e(TAG, "////异步post请求" + url);
        String access_token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, null);
        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;

        JSONObject object = new JSONObject(params);
        LogUtils.e(TAG + "//参数 object" + object.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Request request = null;
        if (flagToken)
            request = new Request.Builder().url(url)
                    .addHeader(Global.ACCESS_TOKEN, access_token)
                    .addHeader("Content-type", "application/json")
                    .post(body)
                    .build();
        else
            request = new Request.Builder().url(url)
                    .addHeader("Content-type", "application/json")
                    .post(body)
                    .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure" + exception.getMessage());
                responseErrorObjct("", handler);
                if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                Log.e(TAG, "onResponse方法:" + utils);
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    // Unlike the other methods, this one joins the body and code into one tip
                    // string. For example, a body of {} with status 404 gives "{}404".
                    DigitalApp.netWorkErrorTips(mContext, utils + code);
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }


    /**
     * Sends str as the JSON body exactly as given, so the caller must supply JSON text that is
     * already serialized. The token header and result handling match the map-based postTokenType.
     */
    public void postTokenType(final String url, final String str, FSSCallbackListener<Object> callbackListener) {
        final FSSHandler handler = new FSSHandler(mContext, callbackListener);
        Log.e(TAG, "////异步post请求 " + url);
        String access_token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, null);
        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;
        LogUtils.e("//参数 object" + str);
        // MediaType.parse("application/json") sets the body's content type, and no charset is
        // given in it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);

        Request request = new Request.Builder().url(url)
                .addHeader(Global.ACCESS_TOKEN, access_token)
                .addHeader("Content-type", "application/json")
                .post(body)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure");
                responseErrorObjct("", handler);
                if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                Log.e(TAG, "onResponse方法:" + utils);
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }


    /**
     * 异步请求
     */
    public void okHttpPostToken(final String url, final Map<String, Object> params, final Handler handler) {
        // Form-encoded POST with the stored token header. Apart from the header, the result
        // handling matches okHttpPost, and the caller supplies the Handler directly.
        Log.e(TAG, "////异步post请求" + url);
        String access_token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, null);
        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;

        FormEncodingBuilder formBuilder = getFormBuilder(params);
        Request request = new Request.Builder().url(url)
                .addHeader(Global.ACCESS_TOKEN, access_token)
                .addHeader("Content-type", "application/json")
                .post(formBuilder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure");
                responseErrorObjct("", handler);
                if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                Log.e(TAG, "onResponse方法:" + utils);
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                Log.e(TAG, "utils方法:" + utils);
                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }

    /**
     * 异步post请求
     */
    public void okHttpPost(final String url, final Map<String, Object> params, final Handler handler) {
        // Form-encoded POST with no token. Results go to the given Handler through
        // responseSucessObjct or responseErrorObjct, and the loading toast is dismissed on both
        // paths.
        Log.e(TAG, "////异步post请求" + url);
        FormEncodingBuilder formBuilder = getFormBuilder(params);
        Request request = new Request.Builder().url(url).post(formBuilder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                ToastUtils.dismissLoadingToast();
                Log.e(TAG, "////异步post请求......onFailure");
                String urlp = failedRequest.toString();
                String paramsp = failedRequest.body().toString();

                // The handler is notified before the tip is shown, so the listener gets its error
                // message even when mContext is null.
                responseErrorObjct("", handler);
                if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ToastUtils.dismissLoadingToast();
                String utils = response.body().string();
                int code = response.code();
                Log.e(TAG, "code方法:" + code);
                Log.e(TAG, "utils方法:" + utils);
                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }

    // 异步get请求
    public void get(String url, FSSCallbackListener<Object> callbackListener) {
        // GET without a token. The handler keeps the static context as it was when this call was
        // made.
        FSSHandler handler = new FSSHandler(mContext, callbackListener);
        okHttGet(url, handler);
    }

    /**
     * The caller passes the token for the header instead of reading it from storage. A null or
     * empty token is sent as an empty header value.
     */
    public void get(String url, FSSCallbackListener<Object> callbackListener, String access_token) {
        FSSHandler handler = new FSSHandler(mContext, callbackListener);

        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;

        Request request = new Request.Builder()
                .addHeader(Global.ACCESS_TOKEN, access_token)
                .url(url)
                .get()
                .build();

        Log.e(TAG, "////////异步get请求" + url);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                Log.e(TAG, "////////异步get请求onFailure");
                responseErrorObjct("", handler);
                if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
                }
            }

            // Unlike the POST variants, the GET callbacks do not dismiss the loading toast, so the
            // caller's listener must hide any loading indicator itself.
            @Override
            public void onResponse(final Response response) throws IOException {
                int code = response.code();
                String utils = response.body().string();
                Log.e(TAG, "utils方法:" + utils);

                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }

    public void get(String url, FSSCallbackListener<Object> callbackListener, boolean flagToken) {
        FSSHandler handler = new FSSHandler(mContext, callbackListener);
        // true sends the stored token as a header through okHttGetToken, and false sends a plain
        // GET.
        if (flagToken)
            okHttGetToken(url, handler);
        else
            okHttGet(url, handler);
    }


    /**
     * Builds the query string from params and, when flagToken is true, puts the token in the query
     * string rather than in a header. The token lookup happens even when flagToken is false.
     */
    public void get(String url, final Map<String, Object> params, FSSCallbackListener<Object> callbackListener, boolean flagToken) {
        FSSHandler handler = new FSSHandler(mContext, callbackListener);
        Log.e(TAG, "////////异步get请求" + url);
        String access_token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, null);
        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;

        final Request.Builder builder = new Request.Builder();
        // HttpUrl.parse returns null for text that is not an http or https URL, and params is
        // iterated without a null check, so both must be valid before calling.
        final HttpUrl.Builder builder1 = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> entity : params.entrySet()) {
            Log.e(TAG, "////////异步get请求getKey:" + entity.getKey() + "  value:" + entity.getValue());
            // Null values are not skipped here. Concatenating with "" turns them into the text
            // "null", so {"id": 5, "q": null} gives ?id=5&q=null, and HashMap order decides the
            // parameter order.
            builder1.addQueryParameter(entity.getKey(), entity.getValue() + "");
        }
        if (flagToken)
            builder1.addQueryParameter(Global.ACCESS_TOKEN, access_token);
        builder.url(builder1.build());

        Request request = builder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                Log.e(TAG, "////////异步get请求onFailure");
                responseErrorObjct("", handler);
                if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
                }
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                int code = response.code();
                String utils = response.body().string();
                Log.e(TAG, "utils方法:" + utils);
                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }

    /**
     * Plain GET that reports to the given Handler. The error tip is shown only when mContext is
     * set, but the handler is notified in every case.
     */
    public void okHttGet(final String url, final Handler handler) {
        Log.e(TAG, "////////异步get请求" + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                Log.e(TAG, "////////异步get请求onFailure");
                responseErrorObjct("", handler);
                if (mContext != null)
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                int code = response.code();
                String utils = response.body().string();
                Log.e(TAG, "utils方法:" + utils);

                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }

    public void okHttGetToken(final String url, final Handler handler) {
        String access_token = ShareUtils.getString(mContext, Global.ACCESS_TOKEN, null);
        // Logs only whether a token is present, writing "***" in place of its value.
        Log.e(TAG, "//////// access_token:" + (TextUtils.isEmpty(access_token) ? "" : "***"));
        access_token = TextUtils.isEmpty(access_token) ? "" : access_token;

        Request request = new Request.Builder()
                .addHeader(Global.ACCESS_TOKEN, access_token)
                .url(url)
                .get()
                .build();
        Log.e(TAG, "////////异步get请求" + ":" + url);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException exception) {
                Log.e(TAG, "////////异步get请求onFailure");
                responseErrorObjct("", handler);
                if (mContext != null)
                    DigitalApp.netWorkErrorTips(mContext, exception.getMessage());
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                int code = response.code();
                String utils = response.body().string();
                Log.e(TAG, "utils方法:" + utils);

                if (code == 200) {
                    responseSucessObjct(utils, handler);
                } else if (mContext != null) {
                    DigitalApp.netWorkErrorTips(mContext, utils, code + "");
                    responseErrorObjct(utils, handler);
                } else {
                    responseErrorObjct(utils, handler);
                }
            }
        });
    }

    public void okHttpToken(final String url, final Handler handler, String token) {

    }

    // 发送回调消息
    public static void responseSucessObjct(Object respObj, Handler handler) {
        // Wraps the payload with the code 100 used on this success path. The Handler runs
        // handleMessage on its Looper's thread, which moves the result off OkHttp's worker thread.
        FSSResponse response = new FSSResponse(100, "", respObj);

        Message message = new Message();
        message.obj = response;
        handler.sendMessage(message);
    }

    public static void responseErrorObjct(String errorMsg, Handler handler) {
        // Wraps the message with the code 101 used on this error path. The message is "" for
        // transport failures and the response body for non-200 statuses.
        FSSResponse response = new FSSResponse(101, errorMsg);

        Message message = new Message();
        message.obj = response;
        handler.sendMessage(message);
    }

}
