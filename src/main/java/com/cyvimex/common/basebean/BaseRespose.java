package com.cyvimex.common.basebean;

import java.io.Serializable;

/**
 * The server's envelope: code "0" is success, msg the server's message, data the payload.
 */
public class BaseRespose<T> implements Serializable {
    public String code;
    public String msg;
    public T data;

    public boolean success() {
        return "0".equals(code);
    }
}
