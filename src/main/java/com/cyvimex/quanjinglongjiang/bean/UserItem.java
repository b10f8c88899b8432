/*
 * The signed-in user; a null uid means no user is stored.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class UserItem {
    private String uid;

    public UserItem(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
