/*
 * Keeps a single registry of add-on services for the browser. PackageManager finds every service
 * that answers ACTION_ADDON, and each one is wrapped in an Addon and bound; the
 * AddonsLoadedListener fires once every Addon has reported back through singleAddonLoaded. A click
 * is forwarded to the target Addon, and each Action it returns is run by the executor that
 * ExecutorFactory chooses, using the context and BrowserUiController saved by init. init must run
 * before bindAddons can find anything, because mPackageManager is null until then.
 */
package ego.browser.addonlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import ego.browser.Core.BrowserUiController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each Addon created in bindAddons registers this manager as its load listener, so its loaded
 * callbacks all arrive here.
 */
public class AddonManager implements Addon.addonLoadedListener {

    public interface AddonsLoadedListener {
        void onAddonsLoaded();
    }

    /**
     * 所有外部组件要想让浏览器来接入，就必须在manifest中声明action名为“ego.browser.intent.ADDON”
     */
    public static final String ACTION_ADDON = "ego.browser.intent.ADDON";
    /**
     * Created eagerly, so AddonManager and AddonReceiver always share this one instance.
     */
    private static final AddonManager instance = new AddonManager();

    private Context mMainContext;
    private BrowserUiController uiController;
    private PackageManager mPackageManager;
    private List<Addon> mAddons;
    /**
     * addonCount is set only after the binding loop ends. loadedCount grows by one per
     * singleAddonLoaded call. Each bindAddons resets both to zero.
     */
    private int addonCount = 0;
    private int loadedCount = 0;
    private AddonsLoadedListener addonsLoadedListener;

    private AddonManager() {
    }

    public static AddonManager getInstance() {
        return instance;
    }

    /**
     *  处理单个action。简而言之，就是调用其executor，并根据其需要去执行相应的操作
     */
    private void processOneAction(Context context, Addon addon, Action action) {
        // An action whose class has no registered executor gets null here and is skipped without
        // any error.
        BaseActionExecutor executor = ExecutorFactory.getExecutor(action);
        if (executor != null) {
            executor.execute(context, uiController, addon, action);
        }
    }

    /**
     * 处理单个组件返回的response结果
     */
    private void processOneResponse(Context context, Addon addon,
            List<Action> response) {
        // A null list means the add-on returned nothing or was not connected, so nothing runs.
        if (response != null) {
            for (Action action : response) { // 可能遇到了一个任务中有多个操作的情况
                processOneAction(context, addon, action);
            }
        }
    }

    private void processOneResponse(Context context,
            AddonResponseWrapper response) {
        if (response != null) {
            Addon addon = response.getAddon();
            List<Action> responseList = response.getResponse();
            processOneResponse(context, addon, responseList);
        }
    }

    /**
     *   当某一个组件的菜单被点击后，该复合组件会返回一系列任务。这个方法就是用来处理这一系列任务的。
     */
    private void processResponses(Context context,
            List<AddonResponseWrapper> responses) {
        if (responses != null) {
            for (AddonResponseWrapper response : responses) {
                processOneResponse(context, response);
            }
        }
    }

    /**
     * This runs synchronously on the caller's thread, and the Actions execute in the order the
     * add-on returned them.
     */
    public void addonClicked(Context context, String selector, Addon targetAddon, TaskListener listener) {
        List<Action> response = targetAddon.addonClicked(selector, listener);
        processOneResponse(context, targetAddon, response);
    }

    public void addonDialogItemClicked(Context context, String clickedLabel, Addon targetAddon) {
        List<Action> response = targetAddon.addonDialogItemClicked(clickedLabel);
        processOneResponse(context, targetAddon, response);
    }


    /**
     * Every call replaces mAddons with a new list and resets the counters. A rebind therefore
     * starts a fresh completion count instead of adding to the previous one.
     */
    public void bindAddons() {
        mAddons = new ArrayList<Addon>();
        addonCount = 0;
        loadedCount = 0;
        // 调用PackageManager去找出所有声明支持该action的组件
        if (mPackageManager != null) {
            Intent intent = new Intent(ACTION_ADDON);
            List<ResolveInfo> infos = mPackageManager
                    .queryIntentServices(intent,
                            PackageManager.GET_RESOLVED_FILTER);
            // i serves as both the index given to each Addon and the final count. For example,
            // three matching services get indices 0, 1 and 2, and addonCount becomes 3.
            int i = 0;
            for (ResolveInfo info : infos) {
                // Only the first category declared by the service's intent filter is passed on;
                // any others are ignored.
                Iterator<String> iterator = info.filter.categoriesIterator();
                // A filter may declare no category: the add-on is bound without one.
                String category = iterator != null && iterator.hasNext() ? iterator.next() : null;
                Addon addon = new Addon(mMainContext, i, info, category);
                addon.setAddonLoadedListener(this);
                mAddons.add(addon);
                i++;
            }
            addonCount = i;
            // With no add-ons, no singleAddonLoaded call will ever come, so the listener is told
            // right away.
            if (addonCount == 0 && addonsLoadedListener != null) {
                addonsLoadedListener.onAddonsLoaded();
            }
        }
    }

    public List<Addon> getAddons() {
        return mAddons;
    }

    /**
     * The context and controller are stored before bindAddons runs, because Addon construction
     * uses mMainContext and the executors later receive uiController.
     */
    public void init(Context context, BrowserUiController controller) {
        mMainContext = context;
        uiController = controller;
        // 获取用户已经安装的所有组件
        mPackageManager = mMainContext.getPackageManager();
        bindAddons();
    }

    public void setAddonsLoadedListener(AddonsLoadedListener addonsLoadedListener) {
		this.addonsLoadedListener = addonsLoadedListener;
	}
    
	@Override
	public void singleAddonLoaded() {
		// The listener fires when the count reaches addonCount. With addonCount 3, it fires on the
		// third callback.
		loadedCount++;
		if (loadedCount == addonCount) {
			if (addonsLoadedListener != null) {
				addonsLoadedListener.onAddonsLoaded();
			}
		}
	}
	
    /**
     * This unbinds each service and then empties the list. The counters are left as they are until
     * the next bindAddons.
     */
    public void unbindAddons() {
        // 解除与所有组件的绑定。
        for (Addon a : mAddons) {
            a.unbindService();
        }
        mAddons.clear();
    }
}
