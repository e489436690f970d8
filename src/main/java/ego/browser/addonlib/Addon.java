package ego.browser.addonlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 一个已安装的外部组件。创建时即绑定其服务，连接成功后读取名称和所支持的功能，并通知addonLoadedListener
 */
public class Addon implements AddonServiceConnection.AddonServiceConnectionListener {

    public interface addonLoadedListener {
        void singleAddonLoaded();
    }

    public String packageName;

    private Context mContext;
    private AddonServiceConnection mConnection;
    private addonLoadedListener mAddonLoadedListener;
    private String mName;
    private int mCallbacks;

    /**
     * @param index    该组件在查询结果中的序号
     * @param info     PackageManager查询到的组件服务
     * @param category 组件在intent-filter中声明的category
     */
    public Addon(Context context, int index, ResolveInfo info, String category) {
        mContext = context;
        packageName = info.serviceInfo.packageName;

        Intent intent = new Intent(AddonManager.ACTION_ADDON);
        intent.addCategory(category);
        intent.setClassName(packageName, info.serviceInfo.name);

        mConnection = new AddonServiceConnection(intent);
        mConnection.setAddonServiceConnectionListener(this);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 组件不支持Callbacks.ADDON_CLICKED时返回null
     */
    public List<Action> addonClicked(String selector, TaskListener listener) {
        if ((mCallbacks & Callbacks.ADDON_CLICKED) != 0) {
            return mConnection.addonClicked(selector, listener);
        }
        return null;
    }

    /**
     * 组件不支持Callbacks.ADDON_DIALOG_ITEM_CLICKED时返回null
     */
    public List<Action> addonDialogItemClicked(String clickedLabel) {
        if ((mCallbacks & Callbacks.ADDON_DIALOG_ITEM_CLICKED) != 0) {
            return mConnection.addonDialogItemClicked(clickedLabel);
        }
        return null;
    }

    /**
     * 连接成功之前为null
     */
    public String getName() {
        return mName;
    }

    @Override
    public void onServiceConnected() {
        mName = mConnection.getName();
        mCallbacks = mConnection.getCallbacks();
        if (mAddonLoadedListener != null) {
            mAddonLoadedListener.singleAddonLoaded();
        }
    }

    public void setAddonLoadedListener(addonLoadedListener listener) {
        mAddonLoadedListener = listener;
    }

    public void unbindService() {
        if (mConnection.isBinded()) {
            mContext.unbindService(mConnection);
        }
    }
}
