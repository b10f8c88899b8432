package com.cyvimex.quanjinglongjiang.bean;

/**
 * The new avatar's address.
 */
public class ModifyAvatarResponseBean {
    public String avatar;
}
