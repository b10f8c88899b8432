/*
 * Wallet reply of user/wallet; balance stays a string as sent.
 */
package com.cyvimex.quanjinglongjiang.bean;

public class WalletInfo {
    public String balance;
}
