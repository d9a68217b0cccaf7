/*
 * Write-only holder for a phone model and a connection string: it has setters and no getters.
 */
package com.zallanor.sibionicscgm.http.bean;

//蓝牙连接信息请求体
public class ConnInfoBean {
    //手机型号
    private String module;
    private String connInfo;

    public void setModule(String module) {
        this.module = module;
    }

    public void setConnInfo(String connInfo) {
        this.connInfo = connInfo;
    }
}
