package com.cyvimex.quanjinglongjiang.bean;

public class BuyCardInfo {
    private String title;
    private String price;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
