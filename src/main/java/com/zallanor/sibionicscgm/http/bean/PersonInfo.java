/*
 * Profile sent whole by Model.syncPersonInfo through the plain Gson. An unset number therefore
 * goes out as 0, and an unset string is left out of the JSON.
 */
package com.zallanor.sibionicscgm.http.bean;

//上传的个人信息
public class PersonInfo {
    private long birth;
    private String drType;
    private float height;
    private String nickname;
    //0 男，1 女
    private int sex;
    private float weight;

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setDrType(String drType) {
        this.drType = drType;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
