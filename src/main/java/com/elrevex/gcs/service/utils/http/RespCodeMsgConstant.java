/*
 * Holds string constants that pair numeric response codes with Chinese prompt messages, plus a
 * second group of message-only texts for failures in reaching the server or in reading its reply.
 * There is no behaviour here: the class is only a namespace of public static final fields that
 * other code reads. Codes are declared as strings, not integers, so any code that compares them
 * has to match text.
 */
package com.elrevex.gcs.service.utils.http;

/**
 * 类描述：响应状态码及提示信息常量类
 */

public class RespCodeMsgConstant {
    // HTTP 服务器通用返回参数
    //成功(没报错)
    public static final String CODE_SUCCESS = "100";
    /**
     * Each code from 100 to 113 has a matching _MSG constant declared right after it. Because the
     * codes are String values, a check against a received code needs equals(); with ==, two equal
     * strings built at runtime may not match.
     */
    public static final String CODE_SUCCESS_MSG = "";

    //服务器异常
    public static final String CODE_SERVER_EXCEPTION = "101";
    public static final String CODE_SERVER_EXCEPTION_MSG = "服务器处理异常";

    //参数错误或不全
    public static final String CODE_PARAM_ERROR =  "102";
    public static final String CODE_PARAM_ERROR_MSG= "请求参数错误";

    //注册用户重复
    public static final String CODE_USER_REPEAT = "103";
    public static final String CODE_USER_REPEAT_MSG = "注册用户重复";

    //登录用户不存在
    public static final String CODE_USER_NOT_EXIST = "104";
    public static final String CODE_USER_NOT_EXIST_MSG = "登录用户不存在";

    //已售产品中未找到报台产品
    public static final String CODE_NOT_IN_SOLD_PRODUCTS = "105";
    public static final String CODE_NOT_IN_SOLD_PRODUCTS_MSG = "已售产品中未找到报台产品";

    //产品已被报台
    public static final String CODE_PRODUCT_IN_REPORT = "106";
    public static final String CODE_PRODUCT_IN_REPORT_MSG = "产品已被报台";

    //超过了修改的时限
    public static final String CODE_PRODUCT_OUT_UPDATE_TIME = "107";
    public static final String CODE_PRODUCT_OUT_UPDATE_TIME_MSG = "超过了修改的时限";

    //产品不唯一
    public static final String CODE_PRODUCT_NOT_ONLY = "108";
    public static final String CODE_PRODUCT_NOT_ONLY_MSG = "产品不唯一";

    //无此产品
    public static final String CODE_NO_PRODUCT = "109";
    public static final String CODE_NO_PRODUCT_MSG = "无此产品";

    //json格式不合法
    public static final String CODE_JSON_FORMAT_ILLEGAL = "110";
    public static final String CODE_JSON_FORMAT_ILLEGAL_MSG = "json格式不合法";

    //用户密码不正确
    public static final String CODE_USER_PASSWORD_ERROR = "111";
    public static final String CODE_USER_PASSWORD_ERROR_MSG = "用户密码不正确";

    //json内容不正确
    public static final String CODE_JSON_DETAIL_ERROR = "112";
    public static final String CODE_JSON_DETAIL_ERROR_MSG = "json内容不正确";

    //用户登录失效
    public static final String CODE_USER_LOGIN_FAIL = "113";
    /**
     * 113 is the highest code defined. The RESP_ constants below have no code partner: they are
     * messages only, for problems such as no network, an empty body, a body that is not JSON, or a
     * reply missing its code, msg or paramErrorList field.
     */
    public static final String CODE_USER_LOGIN_FAIL_MSG = "用户登录失效";



    //连接超时
    public static final String RESP_CONNECTION_TIMEOUT_MSG = "";
    //网络没连接
    public static final String RESP_NO_NETWORK_MSG = "网络无连接,请检查网络设置!";
    //网络请求超时
    public static final String RESP_RESPONSE_TIMEOUT_MSG = "请求响应失败,请重试!";
    //响应内容为空字符串
    public static final String RESP_CONTENT_EMPTY_MSG = "响应内容为空字符串,请重试!";
    //响应内容非json字符串
    public static final String RESP_NOT_JSON_MSG = "响应内容不是合法JSON格式,请重试!";
    //响应Msg字段缺失
    public static final String RESP_NO_MSG_MSG = "响应msg丢失,请重试!";
    //响应Code字段缺失
    public static final String RESP_NO_CODE_MSG = "响应code丢失,请重试!";
    //响应paramErrorList字段缺失
    public static final String RESP_NO_PARAM_ERROR_LIST_MSG = "响应paramErrorList丢失,请重试!";
    //找不到需要上传的图片
    public static final String RESP_NO_IMAGE_MSG = "找不到需要上传的图片";
}
