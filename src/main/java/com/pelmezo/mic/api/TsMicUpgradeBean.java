/*
 * Carries raw upgrade bytes, along with two marker strings for the start and end of an upgrade.
 */
package com.pelmezo.mic.api;

public class TsMicUpgradeBean {
    public static final String start = "thunder_upgrade_start";
    public static final String end = "thunder_upgrade_end";
    public byte[] bytes;

}
