package com.pelmezo.ktv;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * The ijk-based player of VideoPlayerWrapper (MediaCommonPlayer) that can also show its decoder
 * info in the TV debug table.
 */
public class IjkDebugDisplay extends MediaCommonPlayer {

    public TableLayout debugTable;

    public IjkDebugDisplay(boolean useGles, boolean useMediaDecoder, Object owner) {
        super(useGles, useMediaDecoder, owner, 0);
    }

    /** Shows (show true) or clears this player's media info in the given debug table. */
    public void setDebugInfo(TableLayout table, Context context, boolean show) {
        if (debugTable != null) {
            debugTable.removeAllViews();
        }
        debugTable = show ? table : null;
        if (table == null || context == null || !show) {
            return;
        }
        TableRow row = new TableRow(context);
        TextView text = new TextView(context);
        text.setText("player " + getPlayerID() + ": " + HybridPlayer.describeMediaInfo(mediaPlayer.getMediaInfo()));
        row.addView(text);
        table.addView(row);
    }
}
