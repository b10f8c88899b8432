package com.cyvimex.quanjinglongjiang.bean;

/**
 * The signed-in user's wallet.
 */
public class WalletInfo {
    public String balance;
}
