package ego.browser.Ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ego.browser.net.AppUtils;

/**
 * Leaves the same gap on every side of each grid cell.
 */
public final class GridDecoration extends RecyclerView.ItemDecoration
{
    // Gap on each side of a cell, in dp
    private static final int SPACE_DP = 4;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int space = AppUtils.dpToPx(parent.getContext(), SPACE_DP);
        outRect.set(space, space, space, space);
    }
}
