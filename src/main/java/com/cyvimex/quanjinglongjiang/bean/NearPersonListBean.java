package com.cyvimex.quanjinglongjiang.bean;

import java.util.List;

/**
 * People the user follows, or people nearby with their distance in metres.
 */
public class NearPersonListBean {
    private List<PersonBean> list;

    public List<PersonBean> getList() {
        return list;
    }

    public static class PersonBean {
        private String uid;
        private String username;
        private String distance;
        private boolean followed;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getDistance() {
            return distance;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }
    }
}
