/*
 * Wraps the list of Biuhotlist entries that the other-user biu request returns.
 */
package com.cyvimex.quanjinglongjiang.ui.person.bean;

import com.cyvimex.quanjinglongjiang.bean.Biuhotlist;

import java.util.List;

public class OtherBiuBean {
    public List<Biuhotlist.BiuhotBean> list;
}
