package com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode;

import java.io.Serializable;

/**
 * One operate code of the backend's list: a background picture at bg_posx/bg_posy and a QR code
 * of qr_url at an offset inside it, shown showTime seconds (show_times repeats of an animated
 * background). scale is set when the bean is fitted to the screen.
 */
public class OperateCodeBean implements Serializable {
    public String bg_url;
    public int bg_posx;
    public int bg_posy;
    public String qr_url;
    public int qr_posx;
    public int qr_posy;
    public int qr_width;
    public int qr_height;
    public int showTime;
    public int show_times;
    public float scale = 1f;

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public int getBg_posx() {
        return bg_posx;
    }

    public int getBg_posy() {
        return bg_posy;
    }

    public String getQr_url() {
        return qr_url;
    }

    public int getQr_posx() {
        return qr_posx;
    }

    public int getQr_posy() {
        return qr_posy;
    }

    public int getQr_width() {
        return qr_width;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getShow_times() {
        return show_times;
    }
}
