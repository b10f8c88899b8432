package com.cyvimex.quanjinglongjiang.bean;

public class ModifyAvatarResponseBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
