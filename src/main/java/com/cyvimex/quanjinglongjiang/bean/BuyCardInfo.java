package com.cyvimex.quanjinglongjiang.bean;

/**
 * A card purchase.
 */
public class BuyCardInfo {
    public String title;
    public String price;
    public String time;
}
