package com.pelmezo.ktv;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The CID (card identification register) of the unit's eMMC storage, a fixed serial of the
 * hardware that the device report sends.
 */
public class CidUtil {
    private static final String CID_PATH = "/sys/block/mmcblk0/device/cid";

    /** Throws when the unit has no eMMC or the register can't be read. */
    public static String getCid(Context context) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(CID_PATH))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        }
    }
}
