/*
 * Application subclass that sets up image loading and push messaging at startup and holds state
 * that activities share through the Application instance. onCreate builds the Universal Image
 * Loader singleton config, switches JPush debug mode on, and starts push only when
 * NormalUtils.isSimulator is false. Four cart lists and a download flag are kept in fields with
 * plain accessors. Each cart getter returns a new empty ArrayList while its field is null, so
 * items added to that returned list are kept only if the list is passed back through the matching
 * setter.
 */
package com.eldabex;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.eldabex.beans.ServiceFixProBean;
import com.eldabex.beans.ServiceModelBean;
import com.eldabex.beans.ServiceModelSellBean;
import com.eldabex.beans.ServiceProBean;
import com.fenvetia.frame.NormalUtils;

import java.util.ArrayList;
import java.util.List;

public class SZApplication extends Application {
	private boolean isDownload;//是否正在下载新版本

	/**
	 * Static, so every component in the process reads the same value; it starts as an empty string
	 * until some code assigns it.
	 */
	public static String downloadUrl = "";// 新版本下载地址
	private List<ServiceProBean> cartServiceProData;// 自助购机特价机购物车数据
	private List<ServiceFixProBean> cartServiceFixProData;// 自助购机普通话费购物车数据
	private List<ServiceModelBean> cartServiceModelData;// 自助购机以旧换新购物车数据
	private List<ServiceModelSellBean> cartServiceModelSellData;// 自助购机以旧换新 卖给中心的机器 列表数据

	@Override
	public void onCreate() {
		super.onCreate();
		// The ImageLoader singleton must be initialized before any image load request, so this
		// runs first in onCreate.
		initImageLoader(getApplicationContext());
		JPushInterface.setDebugMode(true);
		// The flag is a static field read once here; a true value means JPushInterface.init is
		// never called in this process.
		boolean isSimulator =NormalUtils.isSimulator;
		if(!isSimulator) { //激活推送服务
			JPushInterface.init(this);
		}
	}
	
	/**
	 * Static so it can be called with any Context. Thread priority is NORM_PRIORITY (5) minus 2,
	 * giving 3, below normal UI work. Only one size of each image is kept in the memory cache.
	 * Disc cache file names are MD5 hashes of the image URI. Under LIFO the most recently queued
	 * load runs first.
	 */
	public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .enableLogging()     
                .build();
        ImageLoader.getInstance().init(config);
    }
	
	public List<ServiceProBean> getCartServiceProData() {
		// A null field yields a fresh empty list each call, so two calls before any setter return
		// two distinct lists.
		return cartServiceProData==null?new ArrayList<ServiceProBean>():cartServiceProData;
	}

	public void setCartServiceProData(List<ServiceProBean> cartServiceProData) {
		this.cartServiceProData = cartServiceProData;
	}

	public List<ServiceFixProBean> getCartServiceFixProData() {
		return cartServiceFixProData ==null?new ArrayList<ServiceFixProBean>(): cartServiceFixProData;
	}

	public void setCartServiceFixProData(List<ServiceFixProBean> cartServiceFixProData) {
		this.cartServiceFixProData = cartServiceFixProData;
	}

	public List<ServiceModelBean> getCartServiceModelData() {
		return cartServiceModelData==null?new ArrayList<ServiceModelBean>():cartServiceModelData;
	}

	public void setCartServiceModelData(List<ServiceModelBean> cartServiceModelData) {
		this.cartServiceModelData = cartServiceModelData;
	}
	public List<ServiceModelSellBean> getCartServiceModelSellData() {
		return cartServiceModelSellData ==null?new ArrayList<ServiceModelSellBean>(): cartServiceModelSellData;
	}

	public void setCartServiceModelSellData(List<ServiceModelSellBean> cartServiceModelSellData) {
		this.cartServiceModelSellData = cartServiceModelSellData;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	
	
}
