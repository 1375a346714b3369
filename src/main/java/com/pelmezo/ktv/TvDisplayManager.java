/*
 * Shows a Presentation on a secondary TV display and exposes its slot and surface-view operations.
 * init stores the context and the DisplayManager; startDisplay then picks a display by display
 * count, name or a system property and creates the presentation only if none exists, and most slot
 * methods call it first. ensureShown and showPresentation make the presentation visible on the UI
 * thread, and stopDisplay hides it again. All state lives in a lazily created singleton.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.widget.TableLayout;

import com.pelmezo.android.stb.util.api.ThreadUtil;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.android.stb.util.system.SystemProperties;

import java.util.List;

public class TvDisplayManager {
    private final static String TAG = "TVDisplayManager";
    public static TvDisplayManager instance;
    public DisplayManager displayManager;
    public Context context;
    /**
     * Prefix that a display name must start with to be chosen when exactly two displays exist.
     */
    public String outputName = "HDMI";

    /**
     * Created at most once by startDisplay, and stays null while no suitable display has been
     * found.
     */
    public TvDisplayPresentation presentation = null;

    /**
     * Counts showPresentation calls, whether or not a presentation appeared.
     */
    public int showCount = 0;
    /**
     * Last array read by queryDisplays.
     */
    public Display[] displays;
    /**
     * True from a successful show until stopDisplay; while it is set, ensureShown returns at once
     * without showing again.
     */
    public boolean isShowing = false;

    public static TvDisplayManager getInstance() {
        if (instance == null) {
            synchronized (TvDisplayManager.class) {
                if (instance == null) {
                    instance = new TvDisplayManager();
                }
            }
        }
        return instance;
    }

    private void showPresentation() {
        // Runs synchronously on the UI thread, so the presentation has been created and shown
        // before showCount is incremented.
        ThreadUtil.runOnUIThreadSync(new Runnable() {
            @Override
            public void run() {
                startDisplay();
                if (presentation == null) {
                    return;
                }
                // isShowing is set only once a presentation exists, so ensureShown tries again to
                // create one on its next call.
                isShowing = true;
                presentation.show();
                presentation.initSlots();
            }
        });
        showCount++;
    }

    public DisplayItem createItem(int slot, int x, int y, int borderColor) {
        // startDisplay creates the presentation only when there is none; the slot call then goes
        // to whatever presentation it left.
        startDisplay();
        return presentation.addSlotOnUi(slot, x, y, borderColor);
    }

    public static DisplayItem createItemStatic(int slot, int x, int y, int borderColor) {
        return TvDisplayPresentation.createSlot(slot, x, y, borderColor);
    }

    public void replaceItems(final List<DisplayItem> slots) {
        // Unlike the other slot methods, this one doesn't call startDisplay, so a presentation
        // must already have been created.
        presentation.resetSurfaceViews(slots);
    }

    public synchronized boolean stopDisplay() {
        if (presentation == null) {
            return false;
        }
        // Cleared before hiding so the next ensureShown shows the presentation again; the
        // presentation object is kept, not recreated.
        isShowing = false;
        ThreadUtil.runOnUIThreadSync(new Runnable() {
            @Override
            public void run() {
                presentation.hide();
            }
        });
        Logger.debug(TAG, "Display1 " + "stopDisplay" + "1: hide ");
        return true;
    }

    public DisplayItem obtainItem(int slot, int x, int y, int borderColor) {
        startDisplay();
        return presentation.updateSecondarySlot(slot, x, y, borderColor);
    }

    public DisplayItem findItem(int slot, int x, int y, int borderColor) {
        startDisplay();
        return presentation.updatePrimarySlot(slot, x, y, borderColor);
    }

    public void appendItems(List<DisplayItem> slots) {
        startDisplay();
        presentation.addSurfaceViewsOnTop(slots);
    }

    public void addItem(DisplayItem slot) {
        startDisplay();
        presentation.relayoutSurface(slot);
    }

    public void logDisplays() {
        // Logs only while no presentation exists, that is, before startDisplay has picked a
        // display.
        if (presentation != null) {
            return;
        }
        Display[] displays = queryDisplays();
        if (displays == null) {
            return;
        }
        Logger.debug(TAG, "Display1 " + "startDisplay" + "1: displays.length == " + displays.length);
        for (int i = 0; i < displays.length; i++) {
            Logger.debug(TAG, "Display1 " + "startDisplay" + "1: show " + displays[i].getName());
        }
    }

    /**
     * @return true if the presentation is already showing or could be shown
     */
    public synchronized boolean ensureShown() {
        // E.g. a first call with isShowing false runs showPresentation; if no display was
        // suitable, presentation stays null, isShowing stays false and false is returned.
        if (isShowing) {
            return true;
        }
        showPresentation();
        if (presentation == null) {
            return false;
        }
        return true;
    }

    private Display[] queryDisplays() {
        // Returns null until init has set displayManager, which turns startDisplay into a no-op.
        if (displayManager == null) {
            return null;
        }
        displays = displayManager.getDisplays();
        if (displays == null) {
            Logger.debug(TAG, "getDisplayMy: displays is null");
        }
        Logger.debug(TAG, "getDisplay: " + displays.length + " Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);
        for (Display display : displays) {
            // Display.getMode exists only from API 23, hence the version check around the detailed
            // log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.debug(TAG, "getDisplay: " + String.format(" name %s id %d getFlags %d mode %s isValid %s ", display.getName(), display.getDisplayId(), display.getFlags(), display.getMode(), display.isValid()));
            }
        }
        return displays;
    }

    public void init(Context context) {
        this.context = context;
        // The DisplayManager is fetched only on the first init; later calls replace the context
        // but keep the manager.
        if (displayManager == null) {
            this.displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        }
    }

    public TableLayout getTableLayout() {
        if (presentation == null) {
            return null;
        }
        return presentation.getTableLayout();
    }

    private void startDisplay() {
        if (presentation != null) {
            return;
        }
        Display[] displays = queryDisplays();
        if (displays == null) {
            return;
        }
        Logger.debug(TAG, "Display1 " + "startDisplay" + "1: displays.length == " + displays.length);

        // With two displays, the first whose name starts with outputName is used; if none matches,
        // no presentation is made.
        if (displays.length == 2) {
            for (int i = 0; i < displays.length; i++)
                if (displays[i].getName().startsWith(outputName)) {
                    presentation = new TvDisplayPresentation(context, displays[i]);
                    Logger.debug(TAG, "Display1 " + "startDisplay" + " " + i + ": show " + displays[i].getName());
                    break;
                }
        } else if (displays.length == 3) {
            // the index of the TV display is taken from a system property
            int displayId = 1;
            // The property is parsed as an index into displays, with 1 as default, and a value
            // that fails to parse keeps 1. E.g. "2" picks displays[2], while "5" is out of range
            // and creates nothing.
            String displayIdStr = SystemProperties.getInstance().get("persist.thunder.dispid.tv", "1");
            if (StringUtil.isNotNull(displayIdStr)) {
                try {
                    displayId = Integer.parseInt(displayIdStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (displayId < displays.length) {
                Logger.debug(TAG, "Display1 " + "startDisplay" + " " + displayId);
                presentation = new TvDisplayPresentation(context, displays[displayId]);
            }
        } else if (displays.length > 0)
            presentation = new TvDisplayPresentation(context, displays[0]);
    }
}
