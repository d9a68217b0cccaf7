/*
 * Request body holding a password and a phone number. It has no getters, so only reflection-based
 * serialization reads it.
 */
package com.zallanor.sibionicscgm.http.bean;

//登录请求体，注意参数顺序：密码在前
public class LoginBean {
    private String password;
    private String phone;

    public LoginBean(String password, String phone) {
        this.password = password;
        this.phone = phone;
    }
}
