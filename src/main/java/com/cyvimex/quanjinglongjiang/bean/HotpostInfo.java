/*
 * Gson type for one hot post: author name, image, content and id, all strings read through
 * getters.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class HotpostInfo {
    private String username;
    private String img;
    private String content;
    private String id;

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
