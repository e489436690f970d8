/*
 * Base class for bottom-menu actions. run stores the context and the browser controller in fields,
 * then calls the subclass's performAction only when both are non-null.
 */
package ego.browser.Ui.BottomMainMenu.Actions;

import android.content.Context;

import ego.browser.Core.BrowserUiController;

public abstract class BottomMenuAction {
	protected Context context;
	protected BrowserUiController browser;

	protected abstract void performAction();

	/**
	 * synchronized, so two runs on one instance cannot interleave their field writes and the
	 * action.
	 */
	public final synchronized void run(Context context, BrowserUiController browser) {
		this.context = context;
		this.browser = browser;

		if (this.context != null && this.browser != null)
			performAction();
	}
}
