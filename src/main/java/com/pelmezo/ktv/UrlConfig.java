package com.pelmezo.ktv;

/**
 * Paths of the payment pages.
 */
public class UrlConfig {
    /** The payment page of an order number. */
    public static final String QR_URL_FORMAT = "v2/stb/carplay/vip/pay?order_no=%s";
}
