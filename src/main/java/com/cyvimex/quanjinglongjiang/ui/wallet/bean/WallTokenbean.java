package com.cyvimex.quanjinglongjiang.ui.wallet.bean;

/**
 * A token for the wallet.
 */
public class WallTokenbean {
    public String token;
}
