/*
 * One purchasable card option as Gson parses it from card/buy.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class BuyCardInfo {
    public String title;
    public String price;
    public String time;
}
