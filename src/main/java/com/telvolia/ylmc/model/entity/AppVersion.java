/*
 * Serializable record of an app release: name, about text, current and minimum version numbers,
 * version name, publish date and remark, and two download URLs. The constructor gives every field
 * a non-null default. The app code handed to callers is chosen from the device brand each time it
 * is asked for, not taken from stored state.
 */
package com.telvolia.ylmc.model.entity;

import android.os.Build;

import java.io.Serializable;

/**
 * App版本管理表
 */
public class AppVersion implements Serializable {
	private static final long serialVersionUID = 1L;
	private String AppCode = "PBMSAPP-P990";
	private String AppName;
	private String AppAbout;
	private int CurrentVersion;
	private String VersionName;
	private int MiniVersion;
	private String PublishDate;// 发布时间
	private String PublishRemark;// 发布说明
	private String AppDownloadURL;// APP下载地址
	private String AppDownloadURL2;// APP下载地址——附用
	

	/**
	 * Strings start empty, both version numbers start at 0 and PublishDate at "1900-01-01", so a
	 * fresh instance returns no nulls from these getters.
	 */
	public AppVersion() {
		super();
		AppCode = "PBMSAPP-P990";
		AppName = "";
		AppAbout = "";
		CurrentVersion = 0;
		VersionName = "";
		MiniVersion = 0;
		PublishDate = "1900-01-01";
		PublishRemark = "";
		AppDownloadURL = "";
		AppDownloadURL2 = "";
	}
	public String getAppAbout() {
		return AppAbout;
	}
	public String getAppCode() {
		// Returns "PBMSAPP-P990" only when Build.BRAND equals "LANDI" exactly, since String.equals
		// is case-sensitive; any other brand gets "PBMSAPP". The AppCode field and the value
		// passed to setAppCode are not read here.
		if (Build.BRAND.equals("LANDI")) {
			return "PBMSAPP-P990";
		} else {
			return "PBMSAPP";
		}
	}
	public String getAppDownloadURL() {
		return AppDownloadURL;
	}

	public String getAppDownloadURL2() {
		return AppDownloadURL2;
	}

	public String getAppName() {
		return AppName;
	}
	public int getCurrentVersion() {
		return CurrentVersion;
	}

	public int getMiniVersion() {
		return MiniVersion;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public String getPublishRemark() {
		return PublishRemark;
	}

	public String getVersionName() {
		return VersionName;
	}

	public void setAppAbout(String appAbout) {
		AppAbout = appAbout;
	}

	public void setAppCode(String appCode) {
		AppCode = appCode;
	}

	public void setAppDownloadURL(String appDownloadURL) {
		AppDownloadURL = appDownloadURL;
	}

	public void setAppDownloadURL2(String appDownloadURL2) {
		AppDownloadURL2 = appDownloadURL2;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public void setCurrentVersion(int currentVersion) {
		CurrentVersion = currentVersion;
	}

	public void setMiniVersion(int miniVersion) {
		MiniVersion = miniVersion;
	}

	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}

	public void setPublishRemark(String publishRemark) {
		PublishRemark = publishRemark;
	}

	public void setVersionName(String versionName) {
		VersionName = versionName;
	}

}
