/*
 * Builds Universal Image Loader display settings for lists, grids, galleries and pagers, each
 * showing a placeholder drawable while loading, for empty URIs and on failure. Each call makes a
 * new options object. The no-argument methods use R.drawable.img_default; the int overloads use
 * the caller's drawable resource instead.
 */
package com.eldabex.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valbevio.R;

public class ImageOptions {
	/**
	 * Caches in memory and on disc and keeps the library's default bitmap config, trading memory
	 * for full colour and alpha.
	 */
	public static DisplayImageOptions getList() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default)
				.cacheInMemory().cacheOnDisc()
				.build();
		return options;
	}

	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB rather
	 * than 4 MB, but it loses alpha.
	 */
	public static DisplayImageOptions getGrid() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default)
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		return options;
	}

	/**
	 * Same settings as getGrid.
	 */
	public static DisplayImageOptions getGallery() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default)
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		return options;
	}

	/**
	 * Resets the view before loading so a reused page does not show its previous image, caches on
	 * disc only, scales to the exact target size and fades in over 300 ms.
	 */
	public static DisplayImageOptions getPager() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		return options;
	}
	
	/**
	 * Same as getList() but uses the given resource id for all three placeholder states.
	 */
	public static DisplayImageOptions getList(int drawable){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(drawable)
				.showImageForEmptyUri(drawable)
				.showImageOnFail(drawable)
				.cacheInMemory().cacheOnDisc()
				.build();
		return options;
	}

	public static DisplayImageOptions getGrid(int drawable) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(drawable)
				.showImageForEmptyUri(drawable)
				.showImageOnFail(drawable)
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		return options;
	}

	public static DisplayImageOptions getGallery(int drawable) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(drawable)
				.showImageForEmptyUri(drawable)
				.showImageOnFail(drawable)
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		return options;
	}
	
}
