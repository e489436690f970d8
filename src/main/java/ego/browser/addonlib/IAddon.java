package ego.browser.addonlib;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAddon extends IInterface {

	String getName() throws RemoteException;
	String getDescription() throws RemoteException;
	int getCallbacks() throws RemoteException;
    List<Action> addonClicked(String selector, TaskListener listener) throws RemoteException;
    List<Action> addonDialogItemClicked(String clickedLabel) throws RemoteException;
}
