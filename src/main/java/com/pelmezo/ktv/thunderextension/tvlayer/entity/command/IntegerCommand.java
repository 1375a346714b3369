/*
 * Command carrying one int beside its command name; Jackson marks it with the type name integer.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import androidx.annotation.NonNull;

public class IntegerCommand extends BaseCommandInfo {

    public int i;

    public IntegerCommand() {
    }

    public IntegerCommand(@NonNull String command, int i) {
        super(command);
        this.i = i;
    }
}
