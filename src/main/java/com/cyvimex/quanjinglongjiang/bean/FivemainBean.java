package com.cyvimex.quanjinglongjiang.bean;

public class FivemainBean {
    private String title;
    private String intro;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }
}
