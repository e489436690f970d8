/*
 * Loads the script asset js/night_mode.js through ScriptLoader.
 */
package ego.browser.script;

import android.content.Context;

public final class NightModeScript extends ScriptLoader {

  public NightModeScript(Context context) {
    super(context, "night_mode");
  }

}
