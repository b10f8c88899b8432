/*
 * Reply of user/avatar; avatar is the stored picture's value.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class ModifyAvatarResponseBean {
    public String avatar;
}
