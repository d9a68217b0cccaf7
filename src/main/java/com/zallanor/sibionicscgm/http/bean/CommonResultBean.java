/*
 * Base shape of a server reply. Gson fills code and message by reflection, since the class has no
 * setters, and the empty subclasses reuse it as typed results.
 */
package com.zallanor.sibionicscgm.http.bean;

//服务器通用返回结果：code 与 message
public class CommonResultBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CommonResultBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
