package com.cyvimex.quanjinglongjiang.bean;

/**
 * Whether likes are pushed to the user: "1" on, "0" off.
 */
public class LaudManagerReponseBean {
    public String state;
}
