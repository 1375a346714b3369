package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's pages (BaseFragment): a page whose view is shown is registered
 * (registerEventBus) once its view is laid out, if it takes events, and unregistered when its view
 * is destroyed; a newly shown page pauses the page under it (onPause2). Registering after the
 * layout puts it after the page's resume, whose data load (lazyLoad) the page's events rely on.
 */
public class FragmentLifecycleDispatcher {

    public static final FragmentLifecycleDispatcher INSTANCE = new FragmentLifecycleDispatcher();

    public static FragmentLifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The registered pages, oldest first.
     */
    public final List<LifecycleTarget> registered = new ArrayList<>();

    public void onAttach(LifecycleTarget target) {
        KtvLog.log("FragmentLifecycle", "onAttach " + target.getClassName());
    }

    public void onViewCreated(LifecycleTarget target) {
        KtvLog.log("FragmentLifecycle", "onViewCreated " + target.getClassName());
    }

    /**
     * The page's view is laid out: the page that was on top before it is paused.
     */
    public void onViewPosted(LifecycleTarget target) {
        LifecycleTarget below = null;
        synchronized (this) {
            for (int i = registered.size() - 1; i >= 0; i--) {
                if (registered.get(i) != target) {
                    below = registered.get(i);
                    break;
                }
            }
        }
        if (below != null) {
            below.onPause2();
        }
        if (target.isEventBusEnabled()) {
            target.registerEventBus();
        }
    }

    public void onDestroyView(LifecycleTarget target) {
        if (isRegistered(target)) {
            target.unregisterEventBus();
        }
    }

    public synchronized void register(LifecycleTarget target) {
        if (!registered.contains(target)) {
            registered.add(target);
        }
    }

    public synchronized void unregister(LifecycleTarget target) {
        registered.remove(target);
    }

    public synchronized boolean isRegistered(LifecycleTarget target) {
        return registered.contains(target);
    }
}
