package com.pelmezo.ktv;

import android.content.Context;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The process name as the kernel keeps it in /proc/self/cmdline. A command line that is a path
 * (a host's program, not an app process) gives null.
 */
public class ProcSelfCmdlineResolver {

    public String resolve(Context context) throws Throwable {
        byte[] buffer = new byte[256];
        int length;
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            length = in.read(buffer);
        }
        if (length <= 0) {
            return null;
        }
        int end = 0;
        while (end < length && buffer[end] != 0) {
            end++;
        }
        String name = new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        return name.isEmpty() || name.startsWith("/") ? null : name;
    }
}
