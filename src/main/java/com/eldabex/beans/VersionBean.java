/*
 * Carries a version string and a download address as text; both getters return the empty string
 * instead of null, and setters store values unchanged.
 */
package com.eldabex.beans;

/**
 * 版本更新Bean
 *
 */
public class VersionBean {

    private String app_version;//版本号
    private String download_url;//下载链接

    public String getApp_version() {
        return app_version == null ? "" : app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDownload_url() {
        return download_url == null ? "" : download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
