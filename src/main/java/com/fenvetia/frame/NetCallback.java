package com.fenvetia.frame;

import com.lidroid.xutils.exception.HttpException;

/**
 * Every hook is empty by default, so subclasses override only the events they need.
 */
public abstract class NetCallback {

    public void onSuccess(Object result) {}

    public void onFailure(HttpException error, String msg) {}

    /**
     * 服务器返回 result 为 0 时调用，msg 为返回的 Message
     * @param error
     * @param msg
     */
    public void onFailResult0(HttpException error, String msg) {}

    /**
     * Called before the request is sent.
     */
    public void onStart() {}
}
