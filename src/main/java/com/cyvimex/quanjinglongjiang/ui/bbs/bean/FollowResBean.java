/*
 * Holds the result of a follow request as an error code and a message, both strings, with getters
 * only.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.bean;

public class FollowResBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
