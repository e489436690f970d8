package ego.browser.Ui.TabControlView;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe callback that closes the tab of the swiped row.
 */
public final class TabSwipeCallback extends ItemTouchHelper.SimpleCallback {
	final TabControlView tabControl;

	public TabSwipeCallback(TabControlView tabControl) {
		// Rows are not dragged; a swipe to either side closes the tab.
		super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
		this.tabControl = tabControl;
	}

	@Override
	public final boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
			RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// The adapter position indexes tabViews directly, so rows must stay in tabViews order.
		tabControl.tabControlListener.onTabClosed(tabControl.tabViews.get(viewHolder.getAdapterPosition()));
	}
}
