package com.elrevex.gcs.service.utils.http;

/**
 * Called on the thread of the FSSHandler's Looper, not on the network thread.
 */
public interface FSSCallbackListener<T> {
    /**
     * 回调成功
     *
     * @param o
     */
    void onSuccess(T o);

    /**
     * 回调失败
     *
     * @param errorMsg
     */
    void onFailure(String errorMsg);

}
