package ego.browser.script;

import android.content.Context;
import android.webkit.JavascriptInterface;

import ego.browser.Core.AutoFillManager;
import ego.browser.Model.AutoFillModel;
import ego.browser.net.AppUtils;

/**
 * Registered by WebViewFactory as the EGO_BROWSER JavaScript interface.
 */
public final class JsBridge {

	private final Context context;

	public JsBridge(Context context) {
		this.context = context;
	}

	/**
	 * Called by js/auto_fill.js when a form holding a password field is submitted. The login is
	 * kept under the page's host, as AutoFillManager.findBySite looks it up: the host's row is
	 * updated, else a row is added.
	 */
	@JavascriptInterface
	public void saveLogin(String url, String uname, String upass) {
		AutoFillModel model = AutoFillManager.findBySite(url);
		if (model == null) {
			model = new AutoFillModel(uname, upass, AppUtils.extractHost(url));
		} else {
			model.setUname(uname);
			model.setUpass(upass);
		}
		model.save();
	}
}
