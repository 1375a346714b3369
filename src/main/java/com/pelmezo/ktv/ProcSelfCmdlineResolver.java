package com.pelmezo.ktv;

import android.content.Context;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The process name as the kernel keeps it in /proc/self/cmdline. A command line that is no app
 * process name (a package name, maybe with ":process") gives null, as a host's program does.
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
        return name.matches("[A-Za-z]\\w*(\\.\\w+)+(:[\\w.]+)?") ? name : null;
    }
}
