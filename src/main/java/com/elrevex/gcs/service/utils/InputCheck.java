/*
 * Regex checks on input strings: isEmail and isPhone return the match result, checkEmail and
 * checkPhone also show a dialog toast on failure, and the two void check methods print matches to
 * standard output.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputCheck {

    public static boolean isEmail(String email) {

        boolean flag = false;
        if (email != null && email.length() > 0) {

            String check = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";

            Pattern regex = Pattern.compile(check);

            Matcher matcher = regex.matcher(email);

            flag = matcher.matches();
        }
        return flag;
    }

    public static boolean isPhone(String phoneNum) {

        boolean flag = false;
        if (phoneNum != null && phoneNum.length() > 0) {

            // Eleven digits: 1, then 3 to 9, then nine more digits; null or empty input returns
            // false before any pattern is compiled.
            String check = "^1(3|4|5|6|7|8|9)\\d{9}$";

            Pattern regex = Pattern.compile(check);

            Matcher matcher = regex.matcher(phoneNum);

            flag = matcher.matches();

        }
        return flag;
    }

    public static boolean checkEmail(Context context, String str) {
        boolean flag = isEmail(str);
        if (!flag) {
            ToastUtils.showDialogToast(context, "邮箱格式错误，请检查");
        }
        return flag;
    }

    public static boolean checkPhone(Context context, String str) {
        boolean flag = isPhone(str);
        if (!flag) {
            ToastUtils.showDialogToast(context, "手机号码格式错误，请检查");
        }
        return flag;
    }

    public static boolean isInputLegal(Context context,String inputNum) {
        boolean flag = false;
        if (inputNum != null && inputNum.length()>0) {
            // One or more ideographs in the given range, ASCII letters, digits, backslash or
            // hyphen; any space or dot makes the result false.
            String check = "^[\\u4e00-\\u9fa5A-Za-z0-9\\\\-]+$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(inputNum);
            flag = matcher.matches();

        }
        return flag;
    }

    public static void checkCellphone(String phoneNum) {

        String check = "^1(3|4|5|7|8)\\d{9}$";

        Pattern regex = Pattern.compile(check);

        Matcher matcher = regex.matcher(phoneNum);

        // The pattern is anchored, so this prints at most once, and only when the whole string
        // matches.
        while (matcher.find()) {

            System.out.println("查询到一个符合的手机号码：" + matcher.group());

        }

    }

    public static void checkTelephone(String telephone){

        // Unanchored, so every run like 010-12345678-12 is printed: 0 and two digits then eight,
        // or 0 and three digits then seven or eight, plus an optional extension of 1 to 4 digits.
        String regex = "(0\\d{2}-\\d{8}(-\\d{1,4})?)"

                + "|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)";

        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(telephone);

        while(m.find()){

            System.out.println("查询到一个符合的固定号码："+m.group());

        }

    }
}
