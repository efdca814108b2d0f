package com.lorridor.network.bean;

import com.google.gson.JsonElement;

/**
 * The server's envelope: code 0 and the answer in data, or another code and the message.
 */
public class BaseResp {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
