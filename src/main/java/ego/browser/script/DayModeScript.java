/*
 * Loads the script asset js/day_mode.js through ScriptLoader.
 */
package ego.browser.script;

import android.content.Context;

public final class DayModeScript extends ScriptLoader{

	public DayModeScript(Context context) {
		super(context, "day_mode");
	}

}
