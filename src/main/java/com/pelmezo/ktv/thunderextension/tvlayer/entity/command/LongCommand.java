/*
 * Command carrying one long beside its command name, tagged long for Jackson.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import androidx.annotation.NonNull;

public class LongCommand extends BaseCommandInfo {

    public long l;

    public LongCommand() {
    }

    public LongCommand(@NonNull String command, long l) {
        super(command);
        this.l = l;
    }
}
