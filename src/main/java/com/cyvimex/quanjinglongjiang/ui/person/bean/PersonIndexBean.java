package com.cyvimex.quanjinglongjiang.ui.person.bean;

public class PersonIndexBean {
    private String username;
    private String signature;
    private String phone;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public String getSignature() {
        return signature;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
