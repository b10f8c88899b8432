package com.cyvimex.quanjinglongjiang.bean;

public class WalletInfo {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
