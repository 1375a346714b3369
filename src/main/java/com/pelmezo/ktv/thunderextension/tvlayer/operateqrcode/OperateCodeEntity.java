package com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode;

import java.io.Serializable;
import java.util.List;

/**
 * The backend's answer with the operate codes to show on the TV: errcode 200 when it holds a
 * list, the seconds between two codes (switch_interval) and the touch hint passed on to the VGA
 * screen.
 */
public class OperateCodeEntity implements Serializable {
    public int errcode;
    public List<OperateCodeBean> list;
    public int switch_interval;
    public String touch;

    public int getErrcode() {
        return errcode;
    }

    public List<OperateCodeBean> getList() {
        return list;
    }

    public void setList(List<OperateCodeBean> list) {
        this.list = list;
    }

    public int getSwitchInterval() {
        return switch_interval;
    }
}
