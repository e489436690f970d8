package ego.browser.Ui.TabControlView;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.m;

/**
 * Swipe callback that closes the tab of the swiped row.
 */
public final class TabSwipeCallback extends m {
	final TabControlView tabControl;

	public TabSwipeCallback(TabControlView tabControl) {
		this.tabControl = tabControl;
	}

	@Override
	public final boolean c() {
		return false;
	}

	@Override
	public final void a(RecyclerView.ViewHolder viewHolder) {
		// The value from d() indexes tabViews directly, so rows must stay in tabViews order.
		tabControl.tabControlListener.onTabClosed(tabControl.tabViews.get(viewHolder.d()));
	}
}
