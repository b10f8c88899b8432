/*
 * Gson type for one user in a likes list: uid, username and signature, all strings read through
 * getters.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class LikePersonsBean {
    public static class LikesBean {
        private String uid;
        private String username;
        private String signature;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getSignature() {
            return signature;
        }
    }
}
