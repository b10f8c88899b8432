/*
 * Two plain data holders for one forum index entry: SectionBean carries a thread's ids, subject,
 * view count, author, avatars and times, and nests an AdveanBean with image, title, type and
 * target. Neither class has setters or constructors, so every field stays null until something
 * writes it by reflection, as a JSON deserializer does.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.bean;

import java.util.List;

public class BbsIndexBean {
    /**
     * Every value here is a String, including the count in views and both times, so callers must
     * parse them before comparing or doing arithmetic, and must allow for null.
     */
    public static class SectionBean {
        private String tid;
        private String uid;
        private String adtype;
        /**
         * Null when the entry carries no ad block; adtype is returned as it stands and nothing
         * here checks it against this field.
         */
        private AdveanBean advean;
        /**
         * Can be null rather than empty when no pictures are given, so check it before iterating.
         */
        private List<String> pics;
        private String subject;
        private String views;
        private String author;
        private String default_avatar;
        private String avatar;
        private String usergroup;
        private String lastpost;
        private String time;

        public String getTid() {
            return tid;
        }

        public String getUid() {
            return uid;
        }

        public String getAdtype() {
            return adtype;
        }

        public AdveanBean getAdvean() {
            return advean;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getSubject() {
            return subject;
        }

        public String getViews() {
            return views;
        }

        public String getAuthor() {
            return author;
        }

        public String getDefault_avatar() {
            return default_avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsergroup() {
            return usergroup;
        }

        public String getLastpost() {
            return lastpost;
        }

        public String getTime() {
            return time;
        }
    }

    public static class AdveanBean {
        private String image;
        private String title;
        private String type;
        private String target;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }
    }
}
