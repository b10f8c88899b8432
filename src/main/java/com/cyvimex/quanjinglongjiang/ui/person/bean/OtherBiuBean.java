package com.cyvimex.quanjinglongjiang.ui.person.bean;

import com.cyvimex.quanjinglongjiang.bean.Biuhotlist;

import java.util.List;

/**
 * Another user's short-video posts.
 */
public class OtherBiuBean {
    public List<Biuhotlist.BiuhotBean> list;
}
