/*
 * Carries the token string that the wallet token request returns.
 */
package com.cyvimex.quanjinglongjiang.ui.wallet.bean;

public class WallTokenbean {
    public String token;
}
