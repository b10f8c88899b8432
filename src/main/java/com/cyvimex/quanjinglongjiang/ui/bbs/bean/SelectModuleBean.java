/*
 * Holds two lists: myfocus, of ForumlistEntity items, and catlist, of categories that each carry
 * their own ForumlistEntity list.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.bean;

import java.util.List;

public class SelectModuleBean {
    private List<SelectModuleChildBean.ForumlistEntity> myfocus;
    private List<SelectModuleChildBean> catlist;

    public List<SelectModuleChildBean.ForumlistEntity> getMyfocus() {
        return myfocus;
    }

    /**
     * Stores the given reference, not a copy, so later changes to the caller's list show through
     * here.
     */
    public void setMyfocus(List<SelectModuleChildBean.ForumlistEntity> myfocus) {
        this.myfocus = myfocus;
    }

    public List<SelectModuleChildBean> getCatlist() {
        return catlist;
    }
}
