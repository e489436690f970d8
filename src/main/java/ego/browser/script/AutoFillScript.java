/*
 * Loads the script asset js/auto_fill.js through ScriptLoader.
 */
package ego.browser.script;

import android.content.Context;

public final class AutoFillScript extends ScriptLoader{

	public AutoFillScript(Context context) {
		super(context,"auto_fill");
	}

}
