/*
 * Login reply that adds a profile object to the shared code and message. Gson fills the private
 * fields by reflection, since there are no setters.
 */
package com.zallanor.sibionicscgm.http.bean;

//登录返回结果：message 为 token，data 为个人信息（未设置时为 null）
public class LoginResultBean extends CommonResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Profile as the server returns it. birth arrives as a string and height as an int, whereas
     * PersonInfo sends birth as a long and height as a float.
     */
    public static class DataBean {
        private String nickname;
        private int sex;
        //出生日期，毫秒时间戳
        private String birth;
        private int height;
        private float weight;
        private String drType;

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public int getHeight() {
            return height;
        }

        public float getWeight() {
            return weight;
        }

        public String getDrType() {
            return drType;
        }
    }
}
