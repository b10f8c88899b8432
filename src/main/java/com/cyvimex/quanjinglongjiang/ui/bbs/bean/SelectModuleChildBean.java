/*
 * A category with a name, an fid and a list of ForumlistEntity entries. Each entry has an fid, a
 * name and a focus flag that are read-only, plus mIndex, mId and mName, which can be set after the
 * entry is built.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.bean;

import java.util.List;

public class SelectModuleChildBean {
    private String name;
    private String fid;
    /**
     * The setter stores the caller's list itself, so the bean and the caller share one list.
     */
    private List<ForumlistEntity> forumlist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public List<ForumlistEntity> getForumlist() {
        return forumlist;
    }

    public void setForumlist(List<ForumlistEntity> forumlist) {
        this.forumlist = forumlist;
    }

    public static class ForumlistEntity {
        private String fid;
        private String name;
        /**
         * A primitive, so it reads false when the source data leaves it out.
         */
        private boolean focus;
        /**
         * Unlike fid, name and focus, these three have setters; they start null until some code
         * fills them.
         */
        private String mIndex;
        private String mId;
        private String mName;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public boolean isFocus() {
            return focus;
        }

        public String getmIndex() {
            return mIndex;
        }

        public void setmIndex(String mIndex) {
            this.mIndex = mIndex;
        }

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }
    }
}
