package com.pelmezo.ktv;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for lists and grids: rowSpace below every row but the last, edgeSpace above the
 * first row. With an itemWidth, the columns of items that wide get equal gaps between them and
 * at both sides.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;

    public final int rowSpace;

    public final int itemWidth;

    public final int edgeSpace;

    /**
     * A list with space between its rows.
     */
    public GridSpaceDecoration(int rowSpace) {
        this(1, rowSpace, 0, 0);
    }

    public GridSpaceDecoration(int spanCount, int itemWidth) {
        this(spanCount, 0, itemWidth, 0);
    }

    public GridSpaceDecoration(int spanCount, int rowSpace, int itemWidth) {
        this(spanCount, rowSpace, itemWidth, 0);
    }

    public GridSpaceDecoration(int spanCount, int rowSpace, int itemWidth, int edgeSpace) {
        this.spanCount = Math.max(1, spanCount);
        this.rowSpace = rowSpace;
        this.itemWidth = itemWidth;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        outRect.top = row == 0 ? edgeSpace : 0;
        outRect.bottom = row < lastRow ? rowSpace : 0;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (itemWidth > 0 && spanCount > 1 && width > spanCount * itemWidth) {
            int gap = (width - spanCount * itemWidth) / (spanCount + 1);
            int cell = width / spanCount;
            outRect.left = gap * (column + 1) + column * itemWidth - column * cell;
            outRect.right = cell - outRect.left - itemWidth;
        }
    }
}
