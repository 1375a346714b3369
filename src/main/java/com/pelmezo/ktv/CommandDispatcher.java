/*
 * Routes display commands to per-display handlers on one background thread. A lazily created
 * singleton starts its own HandlerThread. init stores the context and two ComponentProviders,
 * loads native libraries and registers one GeneralLayersManager under "TV" and another under
 * "VGA". Queued messages carry either a built command or a JSON string, and CommandHandler runs
 * them in order: it checks registration, creates the matching LayerDisplay on first use, looks up
 * an ICommandHandler by command and display, and passes the command to it. init must finish first,
 * or queued commands are logged and dropped.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.jni.manager.LibsManager;
import com.pelmezo.ktv.thunderextension.jni.thunderapi.ThunderException;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.BaseCommandInfo;

import java.util.HashSet;

public class CommandDispatcher {

    public ComponentProvider tvConfig;
    public ComponentProvider vgaConfig;
    public CommandHandler handler;
    public GeneralLayersManager tvLayer;
    public GeneralLayersManager vgaLayer;
    public LayerDisplay tvDisplay;
    public LayerDisplay vgaDisplay;
    public boolean is_register = false;
    public Context context;

    /**
     * The JVM initializes this holder on the first getInstance call, so the single dispatcher and
     * its thread are created lazily and only once.
     */
    public static class InstanceHolder {
        public static CommandDispatcher instance = new CommandDispatcher();

        public static CommandDispatcher get() {
            return instance;
        }
    }

    /**
     * Starts a dedicated looper thread named after this class; every message sent to handler is
     * processed on it one at a time, in send order.
     */
    public CommandDispatcher() {
        new HashSet<>();
        HandlerThread thread = new HandlerThread(CommandDispatcher.class.getSimpleName());
        thread.start();
        this.handler = new CommandHandler(thread.getLooper());
    }

    public static CommandDispatcher getInstance() {
        return InstanceHolder.get();
    }

    /**
     * A null context leaves every field unset, so later commands are rejected as not registered. A
     * native library load failure is only printed, and setup still continues.
     */
    public void init(Context context, ComponentProvider secureConfig, ComponentProvider plainConfig) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.tvConfig = secureConfig;
        this.vgaConfig = plainConfig;

        try {
            LibsManager.loadNativeLibrarys();
        } catch (ThunderException e) {
            e.printStackTrace();
        }

        // Layers are built before registration because registerLayers hands these fields to the
        // registry. On a repeated init, managers that already exist are kept.
        createLayers();
        ensureInitialized();
    }

    /**
     * The synchronized flag check limits registration to one run, even when init is repeated or
     * called from several threads.
     */
    private synchronized void ensureInitialized() {
        if (!is_register) {
            registerLayers();
            is_register = true;
        }
    }

    private void registerLayers() {
        HandlerRegistry.register(GeneralLayersManager.class, "TV", tvLayer);
        HandlerRegistry.register(GeneralLayersManager.class, "VGA", vgaLayer);
    }

    private void createLayers() {
        if (tvLayer == null)
            tvLayer = new GeneralLayersManager(context);
        if (vgaLayer == null)
            vgaLayer = new GeneralLayersManager(context);
    }

    /**
     * Queues the command as message code 2 and returns at once; execute later runs it on the
     * handler thread.
     */
    public void dispatch(BaseCommandInfo command) {
        Message message = handler.obtainMessage(2, command);
        handler.sendMessage(message);
    }

    /**
     * Creates the target display only on its first command, then reuses it, and notifies the
     * registry once per creation. Names must match exactly, so "tv" in lower case falls to the
     * error branch and returns false.
     */
    private boolean prepareDisplay(BaseCommandInfo command) {
        if (this.context == null) {
            Logger.error("Error! context is null");
            return false;
        }

        switch (command.display) {
            case "TV": {
                if (this.tvConfig == null) {
                    return false;
                }
                if (this.tvDisplay == null) {
                    this.tvDisplay = ClientHolder.getInstance().getSecureInstance(context, this.tvConfig);
                    HandlerRegistry.notifyTv(this.tvDisplay);
                }
                break;
            }
            case "VGA": {
                if (this.vgaConfig == null) {
                    return false;
                }
                if (this.vgaDisplay == null) {
                    this.vgaDisplay = ClientHolder.getInstance().getPlainInstance(context, this.vgaConfig);
                    HandlerRegistry.notifyVga(this.vgaDisplay);
                }
                break;
            }
            default: {
                Logger.error("error display:" + command.display + "!");
                return false;
            }
        }
        return true;
    }

    public class CommandHandler extends Handler {
        public CommandHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Code 1 carries a raw JSON string that is parsed first; code 2 carries an already
            // built command. Any other code is ignored.
            switch (msg.what) {
                case 1: {
                    String command = (String) msg.obj;
                    parseAndDispatch(command);
                    break;
                }
                case 2: {
                    BaseCommandInfo command = (BaseCommandInfo) msg.obj;
                    execute(command);
                }
            }
        }

        /**
         * The checks run in a fixed order: registration, then display setup, then handler lookup.
         * Any exception is printed and swallowed, so one bad command does not end the looper
         * thread.
         */
        private void execute(BaseCommandInfo command) {
            try {
                if (!isInitialized()) {
                    Logger.error("Have not registered! Please init player!");
                    return;
                }
                if (!prepareDisplay(command)) {
                    Logger.error("init DisplayManager failed!");
                    return;
                }
                ICommandHandler manager = HandlerRegistry.getHandler(command.command, command.display);
                if (manager != null) {
                    manager.handle(command);
                } else {
                    Logger.error("getCommandManager failed!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 解析指令
         *
         * @param value
         */
        private void parseAndDispatch(String value) {
            BaseCommandInfo command = parseCommand(value);
            if (command == null) {
                Logger.error("parseCommand failed!");
            } else {
                execute(command);
            }
        }

    }

    private boolean isInitialized() {
        return is_register;
    }

    /**
     * Unparseable input prints the error and yields null, which parseAndDispatch logs instead of
     * executing.
     */
    private BaseCommandInfo parseCommand(String value) {
        JsonMapper mapper = new JsonMapper();
        try {
            return mapper.readValue(value, BaseCommandInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
