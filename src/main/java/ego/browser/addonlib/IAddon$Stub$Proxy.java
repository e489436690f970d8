package ego.browser.addonlib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class IAddon$Stub$Proxy implements IAddon {

	private IBinder mRemote;

	IAddon$Stub$Proxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	public String getInterfaceDescriptor() {
		return "ego.browser.addonlib.IAddon";
	}

	/**
	 * 获取外部组件(插件)名称
	 */
	@Override
	public String getName() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			//写入descriptor
			_data.writeInterfaceToken("ego.browser.addonlib.IAddon");
			//调用外部组件的onTransact方法，其中第一个参数是code，用于表示具体哪一个方法
			mRemote.transact(IAddon$Stub.TRANSACTION_getName, _data, _reply, 0);
			//读取异常
			_reply.readException();
			//获取返回结果
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String getDescription() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken("ego.browser.addonlib.IAddon");
			mRemote.transact(IAddon$Stub.TRANSACTION_getDescription, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
	 * 返回整数，描述组件支持那些功能，比如Callbacks.ADDON_CLICKED
	 */
	@Override
	public int getCallbacks() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken("ego.browser.addonlib.IAddon");
			mRemote.transact(IAddon$Stub.TRANSACTION_getCallbacks, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
     * 组件被点击时调用，返回需要执行的一系列action
	 */
	@Override
    public List<Action> addonClicked(String selector, TaskListener listener) throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List<Action> _result;
		try {
			_data.writeInterfaceToken("ego.browser.addonlib.IAddon");
			_data.writeString(selector);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			mRemote.transact(IAddon$Stub.TRANSACTION_addonClicked, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createTypedArrayList(Action.CREATOR);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
    public List<Action> addonDialogItemClicked(String clickedLabel) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<Action> _result;
        try {
            _data.writeInterfaceToken("ego.browser.addonlib.IAddon");
            _data.writeString(clickedLabel);
            mRemote.transact(IAddon$Stub.TRANSACTION_addonDialogItemClicked, _data, _reply, 0);
            _reply.readException();
            _result = _reply.createTypedArrayList(Action.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

}
