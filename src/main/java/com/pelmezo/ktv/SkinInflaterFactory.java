/*
 * Creates views for a LayoutInflater through SkinViewCreator and keeps track of the ones that can
 * reskin themselves. Both onCreateView variants build the view with createView, which may swap the
 * inflation context for one supplied by SkinManager's context resolvers. Each SkinSupportable
 * result is recorded through a weak reference. refreshViews later calls applySkin on every
 * recorded view that is still reachable.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import skin.support.annotation.NonNull;

public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private final Context context;
    /**
     * Weak references let inflated views be garbage-collected; cleared references stay in the list
     * and are skipped. Copy-on-write lets refreshViews iterate while inflation keeps adding
     * entries.
     */
    private List<WeakReference<SkinSupportable>> skinViews = new CopyOnWriteArrayList<>();
    private SkinViewCreator skinViewCreator;

    public SkinInflaterFactory(Context context) {
        this.context = context;
    }

    public static SkinInflaterFactory create(Context context) {
        return new SkinInflaterFactory(context);
    }

    public void refreshViews() {
        if (skinViews != null && !skinViews.isEmpty()) {
            for (WeakReference<SkinSupportable> weakReference : skinViews) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().applySkin();
                }
            }
        }
    }

    /**
     * Each resolver wraps the factory's own context, not the previous result, so the last resolver
     * that returns non-null decides the context; if none does, the inflater's context is used.
     * Example: resolvers returning A, then null, give A.
     */
    public View createView(View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        if (skinViewCreator == null) {
            skinViewCreator = new SkinViewCreator();
        }
        List<ContextResolver> contextResolvers = SkinManager.getInstance().getContextResolvers();
        for (ContextResolver contextResolver : contextResolvers) {
            Context newContext = contextResolver.wrapContext(this.context, parent, attrs);
            if (newContext != null) {
                context = newContext;
            }
        }
        View view = skinViewCreator.createView(parent, name, context, attrs);
        return view;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = createView(parent, name, context, attrs);
        // Returning null lets the LayoutInflater fall back to its own view creation.
        if (view == null) {
            return null;
        }
        if (view instanceof SkinSupportable) {
            SkinSupportable skinSupportable = (SkinSupportable) view;
            skinViews.add(new WeakReference<>(skinSupportable));
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = createView(null, name, context, attrs);
        if (view == null) {
            return null;
        }
        if (view instanceof SkinSupportable) {
            SkinSupportable skinSupportable = (SkinSupportable) view;
            skinViews.add(new WeakReference<>(skinSupportable));
        }
        return view;
    }
}
