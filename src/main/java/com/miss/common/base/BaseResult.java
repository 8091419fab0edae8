package com.miss.common.base;

/**
 * Envelope of every API reply: {"code":200,"msg":"...","data":...}. Code 200 means success.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
