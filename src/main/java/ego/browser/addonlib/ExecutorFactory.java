/*
 * Maps each Action class name to one shared executor, built once when the class loads. Lookup uses
 * the action's exact runtime class name, so any other class, including a subclass of a registered
 * action, gets null.
 */
package ego.browser.addonlib;

import ego.browser.addonlib.Actions.LoadUrlActon;
import ego.browser.addonlib.Actions.ShowDialogAction;
import ego.browser.addonlib.Actions.ShowToastAction;
import ego.browser.addonlib.executors.LoadUrlExecutor;
import ego.browser.addonlib.executors.ShowDialogExecutor;
import ego.browser.addonlib.executors.ShowToastExecutor;

import java.util.HashMap;
import java.util.Map;

public class ExecutorFactory {
    /**
     * The same executor instance serves every action of its type, which is why
     * BaseActionExecutor.execute is synchronized.
     */
    private static Map<String, BaseActionExecutor> sClassMap = new HashMap<String, BaseActionExecutor>();

    static {
        sClassMap.put(ShowToastAction.class.getName(), new ShowToastExecutor());
        sClassMap.put(ShowDialogAction.class.getName(), new ShowDialogExecutor());
        sClassMap.put(LoadUrlActon.class.getName(), new LoadUrlExecutor());
    }

    public static BaseActionExecutor getExecutor(Action action) {
        if (action != null) {
            // For example, a ShowToastAction instance resolves to the single ShowToastExecutor put
            // into the map above.
            return sClassMap.get(action.getClass().getName());
        } else {
            return null;
        }
    }
}
