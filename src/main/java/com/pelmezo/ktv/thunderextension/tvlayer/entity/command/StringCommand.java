/*
 * Command carrying one string beside its command name; Jackson marks it with the type name string.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import androidx.annotation.NonNull;

public class StringCommand extends BaseCommandInfo {

    public String s;

    public StringCommand() {
    }

    public StringCommand(@NonNull String command, String s) {
        super(command);
        this.s = s;
    }
}
