/*
 * Error-level logging under one fixed tag, with helpers that split long messages into chunks so
 * that each Log call stays short.
 */
package com.elrevex.gcs.service.utils;

import android.util.Log;

import com.valbevio.BuildConfig;

public class LogUtils {

    public static boolean LOGGING_ENABLED = true;

    private static String LogKey = "shenzhoushuma";

    private static boolean isOpenLog;

    /**
     * Writes only while isOpenLog is true, and that field is false by default.
     */
    public static void MyLogi(String a){
        if(isOpenLog)Log.i(LogKey, a);
    }

    public static void MyLogE(String a){
        if(isOpenLog)Log.e(LogKey, a);
    }

    public static void e( String msg){    //信息太长,分段打印
        // Nothing is logged when BuildConfig.ENVIRONMENT is true; otherwise the trimmed message
        // goes out in 3000-char chunks, e.g. 7000 chars gives 3000, 3000 and 1000, each trimmed
        // again.
        if(BuildConfig.ENVIRONMENT)return;
        msg = msg.trim();
        int index = 0;
        int maxLength = 3*1000;
        String sub;
        while(index < msg.length()) {
            // java的字符不允许指定超过总的长度end
            if(msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index+maxLength);
            }

            index += maxLength;
            Log.e(LogKey, sub.trim());
        }
    }

    public static void MyAllLogE(String msg) {    //信息太长,分段打印
        // Same gate and chunking as e(String).
        if(BuildConfig.ENVIRONMENT)return;
        msg = msg.trim();
        int index = 0;
        int maxLength = 3*1000;
        String sub;
        while(index < msg.length()) {
            // java的字符不允许指定超过总的长度end
            if(msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index+maxLength);
            }

            index += maxLength;
            Log.e(LogKey, sub.trim());
        }
    }

    private static final int LOG_MAXLENGTH = 3072;

    public static void logAllLog(String tag, String msg){
        // A null or empty tag or message logs nothing, and a message of up to 3072 chars is logged
        // in one call.
        if(tag==null||tag.length()==0||
                msg==null||msg.length()==0) return;

        int strLength = msg.length();
        if(strLength<=LOG_MAXLENGTH){
            Log.e(tag,msg);
            return;
        }
        // Each pass logs the first 3072 chars and strips that text from msg with replace; the
        // shorter tail left over is logged after the loop.
        while((long)msg.length()> LOG_MAXLENGTH){
            String logContent = msg.substring(0, LOG_MAXLENGTH);
            msg = msg.replace(logContent,"");
            Log.e(tag,logContent);
        }
        Log.e(tag,msg);
    }

}
