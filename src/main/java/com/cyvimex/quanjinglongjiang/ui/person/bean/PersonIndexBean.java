/*
 * Holds the profile fields that the person index request returns, all kept as strings.
 */
package com.cyvimex.quanjinglongjiang.ui.person.bean;

public class PersonIndexBean {
    public String username;
    public String signature;
    public String phone;
    public String avatar;
}
