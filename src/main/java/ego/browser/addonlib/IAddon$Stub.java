package ego.browser.addonlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 本类定义的本质就是一套规范。不论是本应用还是外部组件，都必须全面实现接口中的所有方法
 *
 */
public abstract class IAddon$Stub extends Binder implements IAddon {

    private static final String DESCRIPTOR = "ego.browser.addonlib.IAddon";

	/** Construct the stub and attach it to the interface. */
	public IAddon$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an ego.browser.addonlib.IAddon interface, generating a
	 * proxy if needed.
	 */
	public static IAddon asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IAddon))) {
			return ((IAddon) iin);
		}
		return new IAddon$Stub$Proxy(obj);
	}

	/**
	 * 本地实现直接返回自身；Proxy则返回远程的IBinder
	 */
	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * 根据code分发到对应的方法，并把结果写入reply
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case IBinder.INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_getName: {
			//校验接口
			data.enforceInterface(DESCRIPTOR);
			//获得返回结果并写入reply
			String _result = this.getName();
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case TRANSACTION_getDescription: {
			data.enforceInterface(DESCRIPTOR);
			String _result = this.getDescription();
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case TRANSACTION_getCallbacks: {
			data.enforceInterface(DESCRIPTOR);
			int _result = this.getCallbacks();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_addonClicked: {
			//校验descriptor
			data.enforceInterface(DESCRIPTOR);
			String _arg0 = data.readString();
			//获得其TaskListener
            TaskListener _arg1 = TaskListener$Stub.asInterface(data.readStrongBinder());
			//直接调用
            List<Action> _result = this.addonClicked(_arg0, _arg1);
			//返回
			reply.writeNoException();
			reply.writeTypedList(_result);
			return true;
		}
        case TRANSACTION_addonDialogItemClicked: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0 = data.readString();
            List<Action> _result = this.addonDialogItemClicked(_arg0);
            reply.writeNoException();
            reply.writeTypedList(_result);
            return true;
        }
		}
		return super.onTransact(code, data, reply, flags);
	}

	static final int TRANSACTION_getName = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_getDescription = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_getCallbacks = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_addonClicked = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_addonDialogItemClicked = (IBinder.FIRST_CALL_TRANSACTION + 4);
}
