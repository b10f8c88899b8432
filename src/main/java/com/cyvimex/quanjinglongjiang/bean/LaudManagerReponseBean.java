package com.cyvimex.quanjinglongjiang.bean;

public class LaudManagerReponseBean {
    private String state;

    public String getState() {
        return state;
    }
}
