/*
 * Draws one divider strip under each visible row of a RecyclerView, reusing a single drawable
 * whose bounds are reset for every row.
 */
package ego.browser.Ui.TabControlView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ego.browser.R;

/**
 * Draws a divider below each row.
 */
public final class RowDividerDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;

	public RowDividerDecoration(Context context) {
		// From Lollipop the two-argument getDrawable is used with no theme; older platforms only
		// offer the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			divider = context.getResources().getDrawable(R.drawable.view_tabs_list_row_bg_stroke, null);
		} else {
			divider = context.getResources().getDrawable(R.drawable.view_tabs_list_row_bg_stroke);
		}
	}

	@Override
	public final void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
		// Every divider spans the same width, from the left padding to the width minus the right
		// padding.
		int l = parent.getPaddingLeft();
		int r = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The divider starts just below the child's bottom margin; e.g. bottom 120, margin 4
			// and intrinsic height 2 give bounds from 124 to 126.
			int t = child.getBottom() + params.bottomMargin;
			int b = t + divider.getIntrinsicHeight();
			divider.setBounds(l, t, r, b);
			divider.draw(c);
		}
	}
}
