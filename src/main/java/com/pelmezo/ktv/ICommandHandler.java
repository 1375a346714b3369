package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.BaseCommandInfo;

/**
 * Takes the display commands of one kind.
 */
public interface ICommandHandler {
    void handle(BaseCommandInfo command);
}
