/*
 * Command carrying one boolean beside its command name; Jackson marks it with the type name
 * boolean.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import androidx.annotation.NonNull;

public class BooleanCommand extends BaseCommandInfo {

    public boolean bool;

    public BooleanCommand() {
    }

    public BooleanCommand(@NonNull String command, boolean b) {
        super(command);
        bool = b;
    }
}
