package ego.browser.script;

import android.content.Context;

/**
 * Registered by WebViewFactory as the EGO_BROWSER JavaScript interface.
 */
public final class JsBridge {

	private final Context context;

	public JsBridge(Context context) {
		this.context = context;
	}
}
