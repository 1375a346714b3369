package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.BaseCommandInfo;

/**
 * A handler of one kind of display command, registered per display (HandlerRegistry). The display
 * it is told of provides the views of its layers.
 */
public abstract class BaseCommandHandler implements ICommandHandler {

    public LayerDisplay viewProvider;

    public void handle(LayerDisplay display) {
        this.viewProvider = display;
    }

    @Override
    public void handle(BaseCommandInfo command) {
        handleCommand(command);
    }

    public abstract void handleCommand(BaseCommandInfo commandInfo);
}
