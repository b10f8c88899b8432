/*
 * Title and intro text for the card main screen, from card/main.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class FivemainBean {
    public String title;
    public String intro;
}
