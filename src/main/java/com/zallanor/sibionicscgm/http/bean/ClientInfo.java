/*
 * Collects app and handset details into one shared object for the server. The first call to
 * getClientInfo fills every field from the app name resource, PhoneUtils queries and two fixed
 * values, and every later call returns that same object. The setters stay public, so a caller can
 * change the shared copy, and toString prints every field.
 */
package com.zallanor.sibionicscgm.http.bean;

import android.content.Context;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.PhoneUtils;

//客户端信息等设备信息的数据实体
public class ClientInfo {
    //app 信息
    private String appName;
    /**
     * Set once to a fixed literal in getClientInfo rather than read from the device.
     */
    private String appVersion;
    //手机品牌
    private String brand;
    /**
     * Filled from PhoneUtils.getCPUABI() in getClientInfo.
     */
    private String coreArch;
    //手机分辨率
    private String disMetric;
    //单例
    private static ClientInfo clientInfo;
    //手机系统语言
    private String language;
    //手机制造厂商
    private String manuFact;
    //设备类型
    private int mdType;
    //模组型号-- 手机型号
    private String module;
    //手机型号
    private String product ;
    //sdk 版本
    private String sdkVersion;
    //手机rom版本
    private String swRomVersion;
    //系统版本号
    private String swVersion;

    /**
     * Private, so instances come only from getClientInfo; until it runs every String field is null
     * and mdType is 0.
     */
    private ClientInfo() {
    }

    /**
     * 单例模式获取设备数据实体
     *
     * @param cxt
     * @return
     */
    public static ClientInfo getClientInfo(Context cxt) {

        // Fields are filled only on this first pass. A Context passed on later calls is ignored,
        // so the app name and display metric keep the values read through the first Context.
        if (clientInfo == null) {
            clientInfo = new ClientInfo();
            clientInfo.setAppName(cxt.getString(R.string.app_name));
            clientInfo.setAppVersion("01.02.00.23release");
            clientInfo.setBrand(PhoneUtils.getDeviceBrand());
            clientInfo.setCoreArch(PhoneUtils.getCPUABI());
            // Only this value and the app name need the Context; the others come from static
            // PhoneUtils calls.
            clientInfo.setDisMetric(PhoneUtils.getMetricDisplay(cxt));
            clientInfo.setLanguage(PhoneUtils.getSystemLanguage());
            clientInfo.setManuFact(PhoneUtils.getManufacture());
            // mdType is always the constant 22 here, never read from the handset.
            clientInfo.setMdType(22);
            clientInfo.setModule(PhoneUtils.getSystemModel());
            clientInfo.setProduct(PhoneUtils.getProduct());
            clientInfo.setSdkVersion(PhoneUtils.getSdkVersion());
            clientInfo.setSwRomVersion(PhoneUtils.getSwRomVersion());
            clientInfo.setSwVersion(PhoneUtils.getSwVersion());
        }
        // The same instance comes back on every call, so a change made through a setter is seen by
        // all later callers.
        return clientInfo;
    }


    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCoreArch() {
        return coreArch;
    }

    public void setCoreArch(String coreArch) {
        this.coreArch = coreArch;
    }

    public String getDisMetric() {
        return disMetric;
    }

    public void setDisMetric(String disMetric) {
        this.disMetric = disMetric;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getManuFact() {
        return manuFact;
    }

    public void setManuFact(String manuFact) {
        this.manuFact = manuFact;
    }

    public int getMdType() {
        return mdType;
    }

    public void setMdType(int mdType) {
        this.mdType = mdType;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSwRomVersion() {
        return swRomVersion;
    }

    public void setSwRomVersion(String swRomVersion) {
        this.swRomVersion = swRomVersion;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, with null showing as 'null', while mdType
        // is printed bare because it is an int.
        return "ClientInfo{" +
                "appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", brand='" + brand + '\'' +
                ", coreArch='" + coreArch + '\'' +
                ", disMetric='" + disMetric + '\'' +
                ", language='" + language + '\'' +
                ", manuFact='" + manuFact + '\'' +
                ", mdType=" + mdType +
                ", module='" + module + '\'' +
                ", product='" + product + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", swRomVersion='" + swRomVersion + '\'' +
                ", swVersion='" + swVersion + '\'' +
                '}';
    }
}
