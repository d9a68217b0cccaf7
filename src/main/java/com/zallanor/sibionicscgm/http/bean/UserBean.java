/*
 * Registration request body with account, name, phone and password. It has no getters, so only
 * reflection-based serialization reads it.
 */
package com.zallanor.sibionicscgm.http.bean;

//注册请求体
public class UserBean {
    private String userAccount;
    private String userName;
    private String phone;
    private String password;

    public UserBean(String userAccount, String userName, String phone, String password) {
        this.userAccount = userAccount;
        this.userName = userName;
        this.phone = phone;
        this.password = password;
    }
}
