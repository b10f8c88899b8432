package com.cyvimex.quanjinglongjiang.bean;

/**
 * The card service's main data: its title and introduction.
 */
public class FivemainBean {
    public String title;
    public String intro;
}
