package addon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import ego.browser.addonlib.Action;
import ego.browser.addonlib.Actions.LoadUrlActon;
import ego.browser.addonlib.Actions.ShowDialogAction;
import ego.browser.addonlib.Actions.ShowToastAction;
import ego.browser.addonlib.Callbacks;
import ego.browser.addonlib.IAddon;
import ego.browser.addonlib.TaskListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an add-on app (another app, not part of the browser): "Page tools", whose service
 * answers the action ego.browser.intent.ADDON (category CATEGORY) through IAddon:
 * - addonClicked(page url, listener): a toast naming the page and a dialog of what it can do with
 *   the page; it keeps the page and the listener for what follows;
 * - addonDialogItemClicked: "Open in new tab" / "Open here" answer a load of the page in a new tab /
 *   the current one; "Check page" answers nothing at once and reports later from its own thread
 *   through the task listener: a toast for a web page (http/https), a failure for anything else.
 */
public class PageTools extends Service {

    public static final String PACKAGE = "com.example.pagetools";
    public static final String CATEGORY = Intent.CATEGORY_DEFAULT;
    public static final String NAME = "Page tools";
    public static final String[] ITEMS = {"Open in new tab", "Open here", "Check page"};

    private final IBinder binder = new IAddon.Stub() {

        private String page = "";
        private TaskListener listener;

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public String getDescription() {
            return "Opens or checks the page you are on";
        }

        @Override
        public int getCallbacks() {
            return Callbacks.ADDON_CLICKED | Callbacks.ADDON_DIALOG_ITEM_CLICKED;
        }

        @Override
        public List<Action> addonClicked(String selector, TaskListener taskListener) {
            page = selector == null ? "" : selector;
            listener = taskListener;
            return Arrays.<Action>asList(new ShowToastAction(NAME + ": " + page),
                    new ShowDialogAction(NAME, page, ITEMS));
        }

        @Override
        public List<Action> addonDialogItemClicked(String clickedLabel) {
            List<Action> answer = new ArrayList<Action>();
            if (ITEMS[0].equals(clickedLabel) || ITEMS[1].equals(clickedLabel)) {
                answer.add(new LoadUrlActon(page, ITEMS[0].equals(clickedLabel)));
            } else if (ITEMS[2].equals(clickedLabel)) {
                final String checked = page;
                final TaskListener reportTo = listener;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (checked.startsWith("http://") || checked.startsWith("https://")) {
                                reportTo.finished(new ShowToastAction("Checked: " + checked));
                            } else {
                                reportTo.failed("Not a web page: " + checked);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
            return answer;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
