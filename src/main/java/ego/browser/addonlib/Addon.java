package ego.browser.addonlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 一个已安装的外部组件。创建时即绑定其服务，连接成功后读取名称，并通知addonLoadedListener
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

    /**
     * @param index    该组件在查询结果中的序号
     * @param info     PackageManager查询到的组件服务
     * @param category 组件在intent-filter中声明的category, or null when it declares none
     */
    public Addon(Context context, int index, ResolveInfo info, String category) {
        mContext = context;
        packageName = info.serviceInfo.packageName;

        Intent intent = new Intent(AddonManager.ACTION_ADDON);
        if (category != null)
            intent.addCategory(category);
        intent.setClassName(packageName, info.serviceInfo.name);

        mConnection = new AddonServiceConnection(intent);
        mConnection.setAddonServiceConnectionListener(this);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public List<Action> addonClicked(String selector, TaskListener listener) {
        return mConnection.addonClicked(selector, listener);
    }

    public List<Action> addonDialogItemClicked(String clickedLabel) {
        return mConnection.addonDialogItemClicked(clickedLabel);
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
