/*
 * A Handler that turns an FSSResponse carried in Message.obj into a listener call: code 100 calls
 * onSuccess with respObj, 101 calls onFailure with respMsg, and any other code is ignored. It is
 * built with the no-argument Handler constructor, so messages sent from OkHttp worker threads
 * reach the listener on the Looper thread that created the handler.
 */
package com.elrevex.gcs.service.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.elrevex.gcs.service.utils.LogUtils;

public class FSSHandler extends Handler {
    private static Context context = null;

    private FSSCallbackListener<Object> callbackListener = null;
    private String TAG = "FSSHandler";

    public FSSHandler(Context context, FSSCallbackListener<Object> callbackListener) {
        this.context = context;
        this.callbackListener = callbackListener;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be an FSSResponse; anything else fails this cast, and a null obj fails at
        // the switch.
        FSSResponse akecResp = (FSSResponse) msg.obj;

        // 判断回调结果
        switch (akecResp.getRespCode()) {
            case 100:
                callbackListener.onSuccess(akecResp.getRespObj());
                break;

            case 101:
                LogUtils.MyAllLogE("应失败,统一提示处理akecResp:" + akecResp.getRespMsg());
                String errorMsg = akecResp.getRespMsg();
                Log.e(TAG, "//...失败的回调" + errorMsg);
                callbackListener.onFailure(errorMsg);
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * 展示Toast信息
     *
     * @param str
     */
    public void showToast(String str) {
        Toast mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

}
