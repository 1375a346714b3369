package com.pelmezo.ktv;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import com.pelmezo.android.stb.util.api.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The presentation shown on the TV (second) display: the video windows (DisplayItem) stacked in a
 * full-screen frame, with the ijk debug table on top. Slot 0 is the primary window, slot 1 the
 * secondary one.
 */
public class TvDisplayPresentation extends Presentation {

    public FrameLayout root;
    public TableLayout tableLayout;
    public final List<DisplayItem> slots = new ArrayList<>();
    public DisplayItem primarySlot;
    public DisplayItem secondarySlot;

    public TvDisplayPresentation(Context outerContext, Display display) {
        super(outerContext, display);
        root = new FrameLayout(getContext());
        tableLayout = new TableLayout(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(root);
    }

    public static DisplayItem createSlot(int x, int y, int width, int height) {
        return new DisplayItem(x, y, width, height);
    }

    /** Puts every known window and the debug table back on screen. */
    public void initSlots() {
        for (DisplayItem item : slots) {
            attach(item);
        }
        if (tableLayout.getParent() == null) {
            root.addView(tableLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tableLayout.bringToFront();
    }

    public DisplayItem addSlotOnUi(final int x, final int y, final int width, final int height) {
        final DisplayItem item = createSlot(x, y, width, height);
        ThreadUtil.runOnUIThreadSync(new Runnable() {
            @Override
            public void run() {
                relayoutSurface(item);
            }
        });
        return item;
    }

    public DisplayItem updatePrimarySlot(int x, int y, int width, int height) {
        if (primarySlot == null) {
            primarySlot = createSlot(x, y, width, height);
        } else {
            primarySlot.setBounds(x, y, width, height);
        }
        relayoutSurface(primarySlot);
        return primarySlot;
    }

    public DisplayItem updateSecondarySlot(int x, int y, int width, int height) {
        if (secondarySlot == null) {
            secondarySlot = createSlot(x, y, width, height);
        } else {
            secondarySlot.setBounds(x, y, width, height);
        }
        relayoutSurface(secondarySlot);
        return secondarySlot;
    }

    /** Takes the given windows off the screen; they may be placed again later. */
    public void resetSurfaceViews(List<DisplayItem> items) {
        for (DisplayItem item : items) {
            slots.remove(item);
            if (item.surfaceView != null && item.surfaceView.getParent() != null) {
                root.removeView(item.surfaceView);
            }
        }
    }

    public void addSurfaceViewsOnTop(List<DisplayItem> items) {
        for (DisplayItem item : items) {
            relayoutSurface(item);
            item.surfaceView.bringToFront();
        }
        tableLayout.bringToFront();
    }

    public void relayoutSurface(DisplayItem item) {
        if (!slots.contains(item)) {
            slots.add(item);
        }
        attach(item);
        item.surfaceView.setLayoutParams(item.layoutParams());
    }

    public TableLayout getTableLayout() {
        return tableLayout;
    }

    private void attach(DisplayItem item) {
        if (item.surfaceView == null) {
            item.surfaceView = new SurfaceView(getContext());
        }
        if (item.surfaceView.getParent() == null) {
            root.addView(item.surfaceView, item.layoutParams());
        }
    }
}
