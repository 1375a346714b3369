/*
 * Routes general draw commands to a layer's presenter and creates the layer's view when it is
 * first needed. handleCommand checks a GeneralDrawCommand request and asks LayerCache for the
 * presenter of the named layer. It then pushes any overlay onto that presenter and shows or hides
 * each section. LayerCache builds views only on the main thread. A caller on another thread posts
 * a message to a main-looper Handler, then blocks on the cache's monitor until createLayer records
 * an entry and calls notifyAll.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.prompt.view.PromptView;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.BaseCommandInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.GeneralDrawCommand;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.DrawListInfo;

import java.util.HashMap;
import java.util.Map;

public class GeneralLayersManager extends BaseCommandHandler {

    /**
     * Single presenter shared by every layer whose view is a PromptView; layers are told apart
     * only by the layer name passed to show.
     */
    private final LayerPresenter presenter;

    /**
     * While non-null, this is applied to the target presenter on every handled command, so a later
     * assignment takes effect on the next command.
     */
    public OverlayConfig overlay = null;

    private final LayerCache layerCache = new LayerCache();

    public GeneralLayersManager(Context context) {
        presenter = new LayerPresenter(context);
    }

    /**
     * Logs and does nothing more for any command that is not a GeneralDrawCommand, whose request,
     * layer or opt is null, or whose sections list is null or empty.
     */
    @Override
    public void handleCommand(BaseCommandInfo commandInfo) {
        if (!(commandInfo instanceof GeneralDrawCommand)) {
            Logger.error("GeneralLayersManager", "commandInfo is not instance of GeneralDrawCommand");
            return;
        }

        GeneralDrawCommand.GeneralDrawRequest request = ((GeneralDrawCommand) commandInfo).request;

        if (request == null) {
            Logger.error("GeneralLayersManager", "display request is null");
            return;
        }
        if (request.layer == null) {
            Logger.error("GeneralLayersManager", "layer is not assigned");
            return;
        }
        if (request.opt == null) {
            Logger.error("GeneralLayersManager", "opt is not assigned");
            return;
        }
        if (request.sections == null || request.sections.size() == 0) {
            Logger.error("GeneralLayersManager", "sections is empty");
            return;
        }

        // May block the calling thread until the main thread has built the layer's view; null
        // means the layer has no view or the wait was interrupted.
        LayerPresenter targetPresenter = layerCache.presenterFor(request.layer);
        if (overlay != null && targetPresenter != null) {
            targetPresenter.setOverlay(overlay);
        }

        if (targetPresenter == null) {
            Logger.error("GeneralLayersManager", "layer not supported: " + request.layer);
            return;
        }
        // opt is matched case-sensitively: "show" draws every section under the request id and
        // layer, "hide" removes each section by its name.
        switch (request.opt) {
            case "show":
                for (DrawListInfo listInfo : request.sections) {
                    targetPresenter.show(request.id, request.layer, listInfo);
                }
                break;
            case "hide":
                for (DrawListInfo listInfo : request.sections) {
                    targetPresenter.hide(listInfo.name);
                }
                break;
            default:
                Logger.error("GeneralLayersManager", "option not supported");
        }
    }

    /**
     * Maps layer names to presenters. Views are built only on the main thread, and every built
     * entry holds the manager's single presenter. A layer with no view holds no presenter.
     */
    private class LayerCache {
        private class LayerEntry {
            final LayerPresenter presenter;

            LayerEntry(LayerPresenter presenter) {
                this.presenter = presenter;
            }
        }

        /**
         * An entry with a null presenter marks a layer that has no view, so later lookups return
         * null without trying to build it again.
         */
        private final Map<String, LayerEntry> layers = new HashMap<>();

        /**
         * Bound to the main looper, so handleMessage, and through it createLayer, runs on the main
         * thread; msg.obj carries the cache to dispatch to.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ((LayerCache)msg.obj).handleLayerMessage(msg);
            }
        };

        public LayerPresenter presenterFor(@NonNull String layerName) {
            LayerEntry layerEntry;
            synchronized (this) {
                layerEntry = layers.get(layerName);
            }
            if (layerEntry != null) {
                return layerEntry.presenter;
            }

            // Once this returns, an entry exists unless the wait was interrupted, so the second
            // read below decides the result.
            requestLayer(layerName);

            synchronized (this) {
                layerEntry = layers.get(layerName);
            }
            return layerEntry != null ? layerEntry.presenter : null;
        }

        //through handler, request main thread to build view
        private void requestLayer(String layer) {
            // On the main thread the view is built inline, because posting and then waiting here
            // would block the very looper that has to process the message.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                createLayer(layer);
            }
            else {
                // what 0 is the only code handleLayerMessage acts on; the layer name travels in
                // the bundle under "layer".
                Message msg = handler.obtainMessage(0, this);
                Bundle bundle = new Bundle();
                bundle.putString("layer", layer);
                msg.setData(bundle);
                handler.sendMessage(msg);
                awaitLayer(layer);
            }
        }

        @UiThread
        private void createLayer(String layer) {
            if (layers.get(layer) != null) return;

            View view = GeneralLayersManager.this.viewProvider.getView(layer);
            // Records a null-presenter entry and wakes waiters, so awaitLayer ends even when
            // viewProvider has no view for this layer.
            if (view == null) {
                synchronized (this) {
                    layers.put(layer, new LayerEntry(null));
                    notifyAll();
                }
                return;
            }

            if (!(view instanceof PromptView)) {
                throw new IllegalArgumentException("view defined in layout resource for general layer must be PromptView");
            }

            // Every PromptView layer is wired to this same presenter.
            LayerPresenter presenter = GeneralLayersManager.this.presenter;
            ((PromptView)view).setPresenter(presenter);

            synchronized (this) {
                layers.put(layer, new LayerEntry(presenter));
                notifyAll();
            }
        }

        /**
         * Loops on the map rather than waiting once, so spurious wakeups and notifications for
         * other layers are ignored. Example: a thread waiting for "top" is woken when "bottom" is
         * built, finds no "top" entry and waits again.
         */
        @WorkerThread
        private void awaitLayer(String layer) {
            synchronized (this) {
                while (layers.get(layer) == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Logger.error("GeneralLayersManager", "thread interrupted, view building may not have finished");
                        // Stops waiting; presenterFor then rereads the map and returns null if no
                        // entry has appeared yet.
                        break;
                    }
                }
            }
        }

        public void handleLayerMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    createLayer(bundle.getString("layer"));
                    break;
            }
        }
    }
}
