/*
 * Holds the live IAddon for one bound add-on service. onServiceConnected fills it in and
 * onServiceDisconnected clears it. The click methods return null when the service is not connected
 * or a RemoteException occurs, and AddonManager treats null as "no actions". An optional listener
 * hears about each successful connection.
 */
package ego.browser.addonlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public class AddonServiceConnection implements ServiceConnection{

	public interface AddonServiceConnectionListener {
		void onServiceConnected();
	}

	private Intent mIntent; 
	private boolean mIsBinded;
	private IAddon mIAddon;
	private AddonServiceConnectionListener mListener;

	public AddonServiceConnection(Intent intent){
		mIntent = intent;
		mIAddon = null;
		mIsBinded = false;
		mListener = null;
	}

	/**
	 * Returns null both when the service is not connected and when the remote call fails. Callers
	 * cannot tell these two cases apart.
	 */
	public List<Action> addonClicked(String selector, TaskListener taskListener){
		List<Action> actions = null;
		try{
			if(mIAddon != null){
				actions = mIAddon.addonClicked(selector, taskListener);
			}
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return actions;
	}

    public List<Action> addonDialogItemClicked(String clickedLabel) {
        List<Action> actions = null;
        try {
            if (mIAddon != null) {
               actions = mIAddon.addonDialogItemClicked(clickedLabel);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return actions;
    }


	/**
	 * Returns 0 if the remote call throws RemoteException. Otherwise it returns the add-on's bit
	 * set, built from the Callbacks constants.
	 */
	public int getCallbacks(){
		int callbacks = 0;
		try{
			callbacks = mIAddon.getCallbacks();
		}catch (RemoteException e){
			e.printStackTrace();
		}

		return callbacks;
	}

	/**
	 * Returns null if the remote call throws RemoteException.
	 */
	public String getDescription(){
		String description = null;
		try{
			description = mIAddon.getDescription();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		
		return description;
	}

    public Intent getIntent() {
        return mIntent;
    }

	public String getName(){
		String name = null;
		try{
			name = mIAddon.getName();
		}catch (RemoteException e){
			e.printStackTrace();
		}

		return name;
	}

	public boolean isBinded(){
		return mIsBinded;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder iBinder) {
		// asInterface returns the add-on's own Stub when it runs in this process. Otherwise it
		// returns a Proxy that sends each call through the binder.
		mIAddon = IAddon.Stub.asInterface(iBinder);
		mIsBinded = true;

		// The listener runs only after mIAddon and mIsBinded are set, so it can query the add-on
		// straight away.
		if (mListener != null) {
			mListener.onServiceConnected();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// After a disconnect, isBinded reports false and the click methods return null until the
		// service connects again.
		mIAddon = null;
		mIsBinded = false;
	}

	public void setAddonServiceConnectionListener(AddonServiceConnectionListener listener){
		mListener = listener;
	}
}
