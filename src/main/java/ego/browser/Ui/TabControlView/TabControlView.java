/*
 * Holds the open tabs and the views of the tab switcher, and keeps them in step with the theme.
 * The adapter reads tabViews, activeColor and inactiveColor when each row is bound, so applyTheme
 * and selectTab both finish with refreshTabs to rebind the rows. tabWrapper must be assigned
 * before applyTheme runs; with no adapter set, refreshing does nothing.
 */
package ego.browser.Ui.TabControlView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ego.browser.Core.BrowserUiController;
import ego.browser.Theme.ThemeColors;
import ego.browser.Theme.ThemeListener;
import ego.browser.Theme.ThemeManager;
import ego.browser.Ui.ButtonView;
import ego.browser.Ui.TabView.BrowserTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Linear layout that displays the open tabs.
 */
public class TabControlView extends LinearLayout implements ThemeListener {
	/**
	 * TabListAdapter and TabSwipeCallback both index this list by row position, so its order is
	 * the row order.
	 */
	public final List<BrowserTab> tabViews = new ArrayList<>();
	public BrowserUiController uiController;
	public RecyclerView tabList;
	public RelativeLayout tabWrapper;
	public ButtonView addButton;
	public LayoutInflater inflater;
	int activeColor, inactiveColor;
	public TabListAdapter adapter;
	public TabControlListener tabControlListener;

	public TabControlView(Context context) {
		super(context);
	}

	public TabControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public final void applyTheme() {
		ThemeColors theme = ThemeManager.getInstance().currentTheme;
		// The pressed background colour doubles as the colour of the browsing tab's row.
		activeColor = Color.parseColor(theme.listViewItemPressedBg);
		inactiveColor = Color.parseColor(theme.listViewItemBg);
		if (theme.usesDrawable) {
			tabWrapper.setBackground(theme.mainBgDrawable);
		} else {
			tabWrapper.setBackgroundColor(Color.parseColor(theme.mainBgColor));
		}
		refreshTabs();
	}

	/**
	 * Clears the browsing flag on every listed tab, then sets it on the given one, so at most one
	 * listed tab stays marked.
	 */
	public final void selectTab(BrowserTab browserTab) {
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setBrowsing(false);
		}
		browserTab.setBrowsing(true);
		refreshTabs();
	}

	public final void refreshTabs() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public TabListAdapter getAdapter() {
		return adapter;
	}

	public List<BrowserTab> getTabViews() {
		return tabViews;
	}

	public int getTabsCount() {
		return tabViews.size();
	}

	@Override
	public final void onThemeChanged() {
		applyTheme();
	}
}
