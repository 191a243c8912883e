/*
 * Read-only record of a user: an int id plus eleven strings for names, contact details, avatar and
 * the study fields kaoyanYear, school, zhuanye, toSchool and toZhuanye. No constructor or setter
 * assigns them, so each stays 0 or null unless something writes the private fields directly, as a
 * reflective deserializer does. Getters return the stored values unchanged.
 */
package com.nornemex.vipapp.core.bean.user;

/**
 * The user as the server keeps it; the preference helper reads its fields through these getters.
 */
public class UserBean {

    private int id;
    private String userName;
    private String name;
    private String nickName;
    private String mobile;
    private String email;
    private String avatar;
    private String kaoyanYear;
    private String school;
    private String zhuanye;
    private String toSchool;
    private String toZhuanye;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getKaoyanYear() {
        return kaoyanYear;
    }

    public String getSchool() {
        return school;
    }

    public String getZhuanye() {
        return zhuanye;
    }

    public String getToSchool() {
        return toSchool;
    }

    public String getToZhuanye() {
        return toZhuanye;
    }
}
