package com.cyvimex.quanjinglongjiang.bean;

/**
 * The signed-in user's session with the card service; sauth goes with card requests.
 */
public class SuserInfo {
    private String sauth;

    public SuserInfo(String sauth) {
        this.sauth = sauth;
    }

    public String getSauth() {
        return sauth;
    }

    public void setSauth(String sauth) {
        this.sauth = sauth;
    }
}
