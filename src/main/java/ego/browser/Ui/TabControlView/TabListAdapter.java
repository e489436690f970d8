/*
 * Binds each entry of the tab control's tabViews to a row showing its title and screenshot,
 * coloured by whether that tab is browsing. Taps on the row and on its close icon go to listeners
 * built fresh at every bind.
 */
package ego.browser.Ui.TabControlView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ego.browser.R;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.TabView.BrowserTab;

public final class TabListAdapter extends RecyclerView.Adapter {
	final TabControlView tabControl;

	public TabListAdapter(TabControlView tabControl) {
		this.tabControl = tabControl;
	}

	@Override
	public final int getItemCount() {
		// Row count follows tabViews directly, so the list must be changed before refreshTabs is
		// called.
		return tabControl.tabViews.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = tabControl.inflater.inflate(R.layout.view_tabs_list_row, parent, false);
		return new TabRowHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		TabRowHolder viewHolder = (TabRowHolder) holder;
		final BrowserTab tabView = tabControl.tabViews.get(position);
		final StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable picks the first state that matches, so the pressed entry comes first;
		// otherwise an enabled row gets the active colour only when its tab is browsing.
		stateListDrawable.addState(new int[] {android.R.attr.state_pressed},
				new ColorDrawable(tabControl.activeColor));
		stateListDrawable.addState(new int[] {android.R.attr.state_enabled},
				(tabView.browsing) ? new ColorDrawable(tabControl.activeColor)
						: new ColorDrawable(tabControl.inactiveColor));
		viewHolder.wrapper.setBackground(stateListDrawable);
		viewHolder.title.setTextColor(Color.parseColor(ThemeManager.getInstance().currentTheme.listViewItemTextColor));
		// Appending an empty string turns a null title into the text null.
		viewHolder.title.setText(tabView.getTitle() + "");
		// Clearing the image when there is no screenshot stops a recycled row from showing another
		// tab's picture.
		if (tabView.getScreenShot() != null) {
			viewHolder.screenShot.setImageBitmap(tabView.getScreenShot());
		} else {
			viewHolder.screenShot.setImageDrawable(null);
		}

		viewHolder.wrapper.setOnClickListener(new TabSelectListener(this, position, tabView));
		viewHolder.closeView.setOnClickListener(new TabCloseListener(this, position, tabView));
	}
}
