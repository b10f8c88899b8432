/*
 * Wraps the list of board thread entries that the other-user thread request returns.
 */
package com.cyvimex.quanjinglongjiang.ui.person.bean;

import com.cyvimex.quanjinglongjiang.ui.bbs.bean.BbsIndexBean;

import java.util.List;

public class OtherThreadBean {
    public List<BbsIndexBean.SectionBean> list;
}
