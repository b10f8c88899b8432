/*
 * Gson data types for a hot list entry and its sort details; Gson fills the private fields by
 * reflection, so only getters exist.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class Biuhotlist {
    public static class BiuhotBean {
        private String content;
        /**
         * Counts arrive as text and are kept as strings; parse them before any arithmetic.
         */
        private String likes;
        private String readcount;
        /**
         * A nested JSON object, null when the reply omits it.
         */
        private SortlistBean sortlist;

        public String getContent() {
            return content;
        }

        public String getLikes() {
            return likes;
        }

        public String getReadcount() {
            return readcount;
        }

        public SortlistBean getSortlist() {
            return sortlist;
        }

        public static class SortlistBean {
            private String thumb_image;
            private String height;
            private String weight;

            public String getThumb_image() {
                return thumb_image;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
