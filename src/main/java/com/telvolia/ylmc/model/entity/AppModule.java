/*
 * Serializable description of one app module: name, ID, icon, page URL, flags, parameters, an
 * activity name, a menu number and a message count, all held as plain fields behind getters and
 * setters. Several flags and the count are kept as Strings rather than booleans or ints, so
 * callers compare text. The icon resource ID sits outside the serialized state.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class AppModule implements Serializable {
	//名称
	private String Name;
	private int ID;
	//默认icon
	private String DefaultIcon;
	//页面url
	private String PageUrl;
	//描述，标识符
	private String Description;
	private String IsAnonymous;
	
	/**
	 * Starts as an empty string rather than null, so getIsHttp returns "" until a value is set.
	 */
	private String IsHttp="";
	//返回标识
	private String BackFlag;
	//参数
	private String Params;
	/**
	 * The count is a String that starts as "0", so a module whose count was never set reads as
	 * zero rather than null.
	 */
	private String MessageCount="0";
	
	private String ActivityName;
	/**
	 * Marked transient, so it is left out of serialization; a deserialized copy holds 0 here until
	 * setIconResID is called.
	 */
	public transient int iconResID=0;
	private int Menu;
	
	private static final long serialVersionUID = 1L;
	public String getActivityName() {
		return ActivityName;
	}
	public String getBackFlag() {
		return BackFlag;
	}
	public String getDefaultIcon() {
		return DefaultIcon;
	}
	public String getDescription() {
		return Description;
	}
	public int getID() {
		return ID;
	}
	public int getIconResID() {
		return iconResID;
	}
	public String getIsAnonymous() {
		return IsAnonymous;
	}
	public String getIsHttp() {
		return IsHttp;
	}
	public int getMenu() {
		return Menu;
	}
	public String getMessageCount() {
		return MessageCount;
	}
	public String getName() {
		return Name;
	}
	public String getPageUrl() {
		return PageUrl;
	}
	public String getParams() {
		return Params;
	}
	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}
	public void setBackFlag(String backFlag) {
		BackFlag = backFlag;
	}
	public void setDefaultIcon(String defaultIcon) {
		DefaultIcon = defaultIcon;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setIconResID(int iconResID) {
		this.iconResID = iconResID;
	}
	public void setIsAnonymous(String isAnonymous) {
		IsAnonymous = isAnonymous;
	}
	public void setIsHttp(String isHttp) {
		IsHttp = isHttp;
	}
	public void setMenu(int menu) {
		Menu = menu;
	}
	public void setMessageCount(String messageCount) {
		MessageCount = messageCount;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPageUrl(String pageUrl) {
		PageUrl = pageUrl;
	}
	public void setParams(String params) {
		Params = params;
	}
}
