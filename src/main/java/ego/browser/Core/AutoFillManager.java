/*
 * Looks up a saved autofill entry for a site and holds an app-wide on/off switch, both reached
 * through one instance created when the class loads.
 */
package ego.browser.Core;

import ego.browser.Model.AutoFillModel;
import ego.browser.net.AppUtils;

import java.util.List;

public final class AutoFillManager {
    private static AutoFillManager INSTANCE = new AutoFillManager();

    public static AutoFillManager getInstance() {
        return INSTANCE;
    }

    private AutoFillManager() {}

    /**
     * Queries by the site as reduced by AppUtils.extractHost, not by the full string, and returns
     * the first match or null when none is stored.
     */
    public static AutoFillModel findBySite(String site) {
        List<AutoFillModel> list = AutoFillModel.find(AutoFillModel.class, "site = ?", AppUtils.extractHost(site));
        if (!list.isEmpty() && list.size() > 0)
            return list.get(0); else
            return null;
    }

    public boolean autoFillEnabled = false;
}
