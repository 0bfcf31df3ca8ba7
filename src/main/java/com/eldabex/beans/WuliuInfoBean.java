package com.eldabex.beans;

/**
 * 物流信息：时间、内容（同快递进度）
 */
public class WuliuInfoBean extends ExpressProgressBean {
}
