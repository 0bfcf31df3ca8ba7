/*
 * Static helpers for an Android app: PNG encoding of bitmaps, a running-process check, a device
 * identifier, manifest and version lookups, customer-service call dialogs, screen metrics and
 * downsampled image decoding. The methods are mostly independent. getPhoneSign falls back to
 * getUUID, which caches its value in a static field backed by a private SharedPreferences file
 * named "uuid". callDialog leads either to tipsDialog plus a permission request, or to
 * callExpPhone, depending on whether CALL_PHONE is already granted.
 */
package com.elrevex.gcs.service.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valbevio.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;

public class Util {
    /**
     * Compresses to PNG, where the quality value 100 is ignored because PNG is lossless. When
     * needRecycle is true the bitmap is recycled right after compressing, so the caller must not
     * draw or reuse it afterwards. The bytes are copied out before the stream is closed.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Matches packageName against each running process name by exact string equality, so a process
     * running under a suffixed name such as "pkg:remote" does not count. Returns false when no
     * entry matches.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listTaskInfo = activityManager.getRunningAppProcesses();
        for (int i = 0; i < listTaskInfo.size(); i++) {
            if (listTaskInfo.get(i).processName.equals(packageName)) { // 判断包名字符串是否跟任务栈中的进程名称一样
                return true;
            }
        }
        return false;
    }

    /**
     * 获取标识
     *
     * @param context Context
     * @return 标识
     */
    public static String getPhoneSign(Context context) {
        // 依次尝试 IMEI、SIM 序列号、本地保存的 UUID
        StringBuilder buffer = new StringBuilder();
        // Every result starts with "a", then a tag naming the source ("imei", "sn" or "id"), then
        // the value. For example, with no device ID and SIM serial S the result is "asn" + S.
        buffer.append("a");
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device ID and the SIM serial needs phone-state permission. Any exception
            // thrown in this block falls through to the catch, which uses the stored UUID instead.
            String deviceId = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                buffer.append("imei");
                buffer.append(deviceId);
                return buffer.toString();
            }

            String iccId = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(iccId)) {
                buffer.append("sn");
                buffer.append(iccId);
                return buffer.toString();
            }

            // getUUID creates and saves a UUID whenever none is stored, so this branch returns a
            // non-empty value.
            String uuId = getUUID(context);
            if (!TextUtils.isEmpty(uuId)) {
                buffer.append("id");
                buffer.append(uuId);
                return buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The buffer still holds only "a" here, because every append above is followed by a
            // return, so the result is "aid" + uuid.
            buffer.append("id").append(getUUID(context));
        }
        return buffer.toString();
    }

    /**
     * Holds the last value read or created by getUUID. It is reloaded from SharedPreferences on
     * every call, so the stored preference decides the result.
     */
    private static String uuid;

    /**
     * Reads key "uuid" from the private preferences file "uuid". When the value is empty it
     * generates a random UUID and saves it with commit(), which writes synchronously. Later calls
     * and app restarts therefore return the same string until app data is cleared.
     */
    public static String getUUID(Context context) {
        SharedPreferences mShare = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        if (mShare != null) {
            uuid = mShare.getString("uuid", "");
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            mShare.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    /**
     * 获取环信的key
     */
    public static String getHxAppkey(Context context) {
        // Reads a string entry from the application's manifest meta-data. A missing entry gives
        // null from getString, while a failed package lookup returns "".
        try {
            String hxkey = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("EASEMOB_APPKEY");
            LogUtils.MyAllLogE("///环信的 hxKey" + hxkey);
            TextUtils.isEmpty(hxkey);
            return hxkey;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 拨打客服电话
     *
     * @param context
     */
    public static void callDialog(final Context context) {
        // The first listener only dismisses the dialog. The second dismisses it, then either dials
        // or, without CALL_PHONE, shows a usage tip and requests the permission with request code
        // 100. Nothing here dials after a later grant. The cast in that branch requires context to
        // be an Activity.
        DialogUtils.showDialog(context, "呼叫示例服务平台", "400-555-0100", "取消", "拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    tipsDialog(context, "电话权限使用说明，用户拨打客服电话");
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 100);
                } else {
                    callExpPhone(context);
                }

            }
        });
    }

    /***
     * 提示单个按钮的弹窗
     *
     * @param mContext
     * @param tips
     */
    public static void tipsDialog(Context mContext, String tips) {
        // Inflates tips_popwindow and puts the tip into its content TextView. The view is set as
        // the window content after show(), because the AlertDialog installs its own layout when
        // first shown and would otherwise replace it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tips_popwindow, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        TextView tips_content = view.findViewById(R.id.content);
        tips_content.setText(tips);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Window window = dialog.getWindow();
        // 设置显示位置
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.TOP);
        // With TOP gravity, y is a pixel offset down from the top edge of the screen.
        wl.y = 100;
        window.setAttributes(wl);
    }

    /**
     * 拨打客服电话
     *
     * @param context
     */
    public static void callExpPhone(Context context) {
        // ACTION_CALL dials without user confirmation, and the platform rejects it when CALL_PHONE
        // is missing. So the intent is started only after the permission check; otherwise a toast
        // asks the user to enable the permission in settings.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "400-555-0100");
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showDialogToast(context, "请在设置里开启拨打电话权限");

            return;
        }
        context.startActivity(intent);
    }

    /**
     * 拨打电话
     *
     * @param context
     */
    public static void callExpPhone(Context context, String serviceTel) {
        // Same as the one-argument overload but for serviceTel, which is appended to "tel:"
        // unchanged: "123" gives tel:123.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + serviceTel);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showDialogToast(context, "请在设置里开启拨打电话权限");

            return;
        }
        context.startActivity(intent);
    }

    /**
     * 获取屏幕宽高
     *
     * @param context
     * @return 屏幕宽高数组 0为宽 1为高
     */
    public static int[] getScreenDispaly(Context context) {
        // 获取窗口管理器
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕的宽和高
        return new int[]{wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight()};
    }

    /**
     * Casts context to Activity, so it must be called with one. getRealMetrics reports the full
     * display including system bars; width and height are only logged. The return value is
     * densityDpi, e.g. 480 on a density-3.0 screen, since 3.0 × 160 = 480.
     */
    public static int getDisplayDpi(Context context) {
        // 获取DPI
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        int width = dm.widthPixels; // 屏幕宽（px，如：480px）

        int height = dm.heightPixels; // 屏幕高（px，如：800px）

        float density = dm.density;// 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
        Log.e("TAG", "width:" + width + " " + "height:" + height + " " + "densityDpi: " + densityDpi);
        return densityDpi;
    }

    /**
     * 获取apk版本号
     *
     * @param context
     * @return
     */
    public static String getAppVersion(Context context) {
        // On any exception it returns the fixed text "版本号未知" rather than throwing.
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pkg.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "版本号未知";
        }
    }

    /**
     * Returns only the query fragment, not the full URL. Example: "a?x=1" gives
     * "&currentVersion=1.2", while "a" or an empty url gives "?currentVersion=1.2". On failure it
     * returns "".
     */
    public static String getCurrentVersion(Context context, String url) {
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // Only the presence of "?" is checked, so "a?" also gets the "&" form.
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("?")) {
                    return "&currentVersion=" + pkg.versionName;
                }
                return "?currentVersion=" + pkg.versionName;
            } else {
                return "?currentVersion=" + pkg.versionName;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /***
     * 根据Uri来解析Bitmap,这里的Bitmap会进行压缩
     * @param uri Uri
     * @param context 上下文
     * @return Bitmap
     */
    public static Bitmap decodeFile(Uri uri, Context context) {
        // Decodes the image in two passes. The first reads only bounds; the second decodes pixels
        // with a power-of-two inSampleSize. For example, 5000×3000 halves to 2500×1500 and then to
        // 1250×750, where the loop stops with scale 4.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Each pass opens a new stream because the bounds-only decode consumes the first one.
            // If the Uri cannot be opened, the method returns null.
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
            int width_tmp = options.outWidth, height_tmp = options.outHeight;
            int scale = 1;
            while (true) {
                // The loop stops as soon as either side drops below 1280, so a 1000×4000 image
                // keeps scale 1.
                if (width_tmp < 1280 || height_tmp < 1280) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            // Fresh Options resets inJustDecodeBounds to false, so this pass returns an actual
            // bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
        } catch (FileNotFoundException e) {
        }
        return null;
    }

}
