package com.cyvimex.quanjinglongjiang.ui.person.bean;

/**
 * The signed-in user's page.
 */
public class PersonIndexBean {
    public String username;
    public String signature;
    public String phone;
    public String avatar;
}
