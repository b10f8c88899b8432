package com.cyvimex.quanjinglongjiang.bean;

import java.util.List;

/**
 * People the user follows, or people nearby with their distance in metres.
 */
public class NearPersonListBean {
    public List<PersonBean> list;

    public static class PersonBean {
        public String uid;
        public String username;
        public String distance;
        public boolean followed;
    }
}
