/*
 * Holds app and device metadata in package-private fields with getters and setters. Every string
 * starts empty except DeviceOS, which defaults to "Android", and Mock starts false. Unlike the
 * other entities in this package, the class is not Serializable, and code in the same package can
 * read and write its fields directly without the accessors.
 */
package com.telvolia.ylmc.model.entity;

//额外的参数
public class ExtParams {
    /**
     * 应用版本编号
     */
    String AppVersion = "";
    /**
     * 应用版本名称
     */
    String AppVersionName = "";
    /**
     * 设备型号
     */
    String DeviceModel = "";
    /**
     * 设备操作系统类型
     */
    String DeviceOS = "Android";
    /**
     * 操作系统版本
     */
    String OSVersion = "";
    /**
     * 网络类型
     */
    String NetworkType = "";
    /**
     * 应用编号
     */
    String AppCode = "";
    /**
     * IP地址
     */
    String IPAddress = "";
    /**
     * GIS地址
     */
    String GISAddress = "";
    /**
     * 设备唯一标识
     */
    String DeviceIDs = "";
    /**
     * 是否模拟
     */
    boolean Mock = false;

    /**
     * Each getter returns its field unchanged. Values are never validated here, so any string,
     * including null, passes through as set.
     */
    public String getAppCode() {
        return AppCode;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getAppVersionName() {
        return AppVersionName;
    }

    public String getDeviceIDs() {
        return DeviceIDs;
    }

    /**
     * Uses the name getDeviceMOdel as spelled and reads the DeviceModel field. Its partner setter
     * setDeviceMOdel writes the same field.
     */
    public String getDeviceMOdel() {
        return DeviceModel;
    }

    public String getDeviceOS() {
        return DeviceOS;
    }

    public String getGISAddress() {
        return GISAddress;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public boolean getMock() {
        return Mock;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        AppVersionName = appVersionName;
    }

    public void setDeviceIDs(String deviceIDs) {
        DeviceIDs = deviceIDs;
    }

    public void setDeviceMOdel(String deviceMOdel) {
        DeviceModel = deviceMOdel;
    }

    /**
     * Replaces the "Android" default. Passing null leaves DeviceOS null rather than restoring the
     * default.
     */
    public void setDeviceOS(String deviceOS) {
        DeviceOS = deviceOS;
    }

    public void setGISAddress(String GISAddress) {
        this.GISAddress = GISAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    /**
     * Mock stays false unless this setter is called.
     */
    public void setMock(boolean mock) {
        Mock = mock;
    }

    public void setNetworkType(String networkType) {
        NetworkType = networkType;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }
}
