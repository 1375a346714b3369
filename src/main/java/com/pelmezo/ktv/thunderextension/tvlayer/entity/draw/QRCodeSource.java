package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An image made from a QR code of content, size pixels square with padding around the code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QRCodeSource extends Source {

    public String content;
    public int size;
    public int padding;

    public QRCodeSource() {
        super(OPT_QRCODE);
    }

    @JsonIgnore
    @Override
    public String getKey() {
        return opt + ":" + size + ":" + padding + ":" + content;
    }
}
