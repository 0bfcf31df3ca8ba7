/*
 * Makes a captcha bitmap of four random characters and keeps the latest text; one lazily created
 * instance is shared, so getCode returns whatever the last createBitmap call on it produced.
 */
package com.eldabex.act;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/** 图片验证码：4位随机字母数字 */
public class Code {
	private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static Code instance;
	private final Random random = new Random();
	private String code;

	public static Code getInstance() {
		if (instance == null) {
			instance = new Code();
		}
		return instance;
	}

	/** 生成新的验证码并画成图片 */
	public Bitmap createBitmap() {
		char[] cs = new char[4];
		for (int i = 0; i < cs.length; i++) {
			cs[i] = CHARS[random.nextInt(CHARS.length)];
		}
		code = new String(cs);
		Bitmap bitmap = Bitmap.createBitmap(150, 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xFFEEEEEE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(40);
		paint.setFakeBoldText(true);
		for (int i = 0; i < cs.length; i++) {
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Characters sit 35px apart, at x = 10, 45, 80 and 115, with a baseline between 40 and
			// 54 inside the 150x60 image.
			canvas.drawText(String.valueOf(cs[i]), 10 + i * 35, 40 + random.nextInt(15), paint);
		}
		// 干扰线
		paint.setStrokeWidth(2);
		for (int i = 0; i < 3; i++) {
			canvas.drawLine(random.nextInt(150), random.nextInt(60), random.nextInt(150), random.nextInt(60), paint);
		}
		return bitmap;
	}

	/** 最近一次 createBitmap 生成的验证码 */
	public String getCode() {
		// Null until createBitmap has run.
		return code;
	}
}
