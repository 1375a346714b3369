package com.pelmezo.ktv.player.vod;

/**
 * The VOD service's answer to a machine login; errcode 200 means logged in.
 */
public class LoginInfo {
    public int errcode;
    public String msg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "LoginInfo{errcode=" + errcode + ", msg=" + msg + "}";
    }
}
