/*
 * Gson type for one forum top entry: icon, board name and target id, all strings filled by
 * reflection.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class BootBean {
    public static class BbsTopBean {
        private String icon;
        private String blockname;
        private String target_id;

        public String getIcon() {
            return icon;
        }

        public String getBlockname() {
            return blockname;
        }

        public String getTarget_id() {
            return target_id;
        }
    }
}
