package com.cyvimex.quanjinglongjiang.bean;

/**
 * The signed-in user of the portal.
 */
public class UserItem {
    private String uid;

    public UserItem(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
