package com.pelmezo.ktv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Spaces a calendar grid: spanCount cells of itemWidth px spread evenly over the list's width,
 * edgeSpace px at both sides, rowSpace px between rows (none under the last row of the data).
 */
public class CalendarSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int itemWidth;
    public final int spanCount;
    public final int edgeSpace;
    public final int rowSpace;
    public final List<?> data;

    public CalendarSpaceDecoration(int itemWidth, int spanCount, int edgeSpace, int rowSpace, List<?> data) {
        this.itemWidth = itemWidth;
        this.spanCount = spanCount;
        this.edgeSpace = edgeSpace;
        this.rowSpace = rowSpace;
        this.data = data;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Free width beyond the cells and edges, shared as equal gaps between the columns.
        int gap = spanCount > 1 ? Math.max(0, (width - 2 * edgeSpace - spanCount * itemWidth) / (spanCount - 1)) : 0;
        int cell = width / spanCount;
        int left = edgeSpace + column * (itemWidth + gap) - column * cell;
        outRect.left = left;
        outRect.right = cell - itemWidth - left;
        int rows = data == null ? 0 : (data.size() + spanCount - 1) / spanCount;
        outRect.bottom = position / spanCount < rows - 1 ? rowSpace : 0;
    }
}
