package com.cyvimex.quanjinglongjiang.ui.wallet.bean;

public class WallTokenbean {
    private String token;

    public String getToken() {
        return token;
    }
}
