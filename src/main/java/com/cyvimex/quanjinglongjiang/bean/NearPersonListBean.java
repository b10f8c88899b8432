/*
 * List reply for nearby and followed users; followed is a JSON boolean, the rest strings, distance
 * included.
 */
package com.cyvimex.quanjinglongjiang.bean;

import java.util.List;

public class NearPersonListBean {
    public List<PersonBean> list;

    public static class PersonBean {
        public String uid;
        public String username;
        public String distance;
        public boolean followed;
    }
}
