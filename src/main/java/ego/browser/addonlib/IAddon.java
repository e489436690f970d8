/*
 * A Binder interface through which the browser calls an add-on service. It can ask for the
 * service's name, description and callback flags, and can report a click or a dialog choice that
 * returns a list of Actions. Proxy runs on the browser side and writes each call into a Parcel.
 * Stub runs on the add-on side, and its onTransact reads the Parcel back and calls the add-on's
 * own implementation. Both sides must agree on the transaction codes and on the order of the
 * Parcel contents: the interface token, then the arguments, then a reply that holds the exception
 * header followed by the result.
 */
package ego.browser.addonlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IAddon extends IInterface {

	String getName() throws RemoteException;
	String getDescription() throws RemoteException;
	int getCallbacks() throws RemoteException;
    /**
     * The listener crosses processes as a binder, so the add-on can call back into the browser
     * after this call has returned.
     */
    List<Action> addonClicked(String selector, TaskListener listener) throws RemoteException;
    List<Action> addonDialogItemClicked(String clickedLabel) throws RemoteException;

	/**
	 * 本类定义的本质就是一套规范。不论是本应用还是外部组件，都必须全面实现接口中的所有方法
	 *
	 */
	public static abstract class Stub extends Binder implements IAddon {

	    /**
	     * Proxy writes this value as the interface token, and enforceInterface checks it. The
	     * literal repeated in Proxy must match it exactly.
	     */
	    private static final String DESCRIPTOR = "ego.browser.addonlib.IAddon";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			// Attaching the interface makes queryLocalInterface return this object inside its own
			// process. asInterface then skips the Proxy, and calls stay plain Java calls.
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
			// Within one process the local Stub is returned directly. Across processes the result
			// is null, so a Proxy wraps the remote binder.
			if (((iin != null) && (iin instanceof IAddon))) {
				return ((IAddon) iin);
			}
			return new Proxy(obj);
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
			// This is a system query for the descriptor. It carries no interface token to check.
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_getName: {
				//校验接口
				data.enforceInterface(DESCRIPTOR);
				//获得返回结果并写入reply
				String _result = this.getName();
				// The no-exception header must come before the result, because Proxy calls
				// readException before it reads the value.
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
				// The arguments are read in the order Proxy wrote them: the selector string first,
				// then the listener binder.
				String _arg0 = data.readString();
				//获得其TaskListener
	            TaskListener _arg1 = TaskListener.Stub.asInterface(data.readStrongBinder());
				//直接调用
	            List<Action> _result = this.addonClicked(_arg0, _arg1);
				//返回
				reply.writeNoException();
				// A null list is written as a marker, and Proxy's createTypedArrayList turns it
				// back into null instead of an empty list.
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
			// Codes not handled above fall back to the default Binder handling.
			return super.onTransact(code, data, reply, flags);
		}

		static class Proxy implements IAddon {

			private IBinder mRemote;

			Proxy(IBinder remote) {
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
				// Both parcels come from the Parcel pool and are recycled in finally, even if
				// transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					//写入descriptor
					_data.writeInterfaceToken("ego.browser.addonlib.IAddon");
					//调用外部组件的onTransact方法，其中第一个参数是code，用于表示具体哪一个方法
					mRemote.transact(Stub.TRANSACTION_getName, _data, _reply, 0);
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
					mRemote.transact(Stub.TRANSACTION_getDescription, _data, _reply, 0);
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
					mRemote.transact(Stub.TRANSACTION_getCallbacks, _data, _reply, 0);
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
		            // A null listener is sent as a null binder, so the Stub side reads it back as
		            // null.
		            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_addonClicked, _data, _reply, 0);
					_reply.readException();
					// Each Action is rebuilt in this process from its Parcel data through
					// Action.CREATOR.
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
		            mRemote.transact(Stub.TRANSACTION_addonDialogItemClicked, _data, _reply, 0);
		            _reply.readException();
		            _result = _reply.createTypedArrayList(Action.CREATOR);
		        } finally {
		            _reply.recycle();
		            _data.recycle();
		        }
		        return _result;
		    }

		}

		/**
		 * Each method's code is a fixed offset from FIRST_CALL_TRANSACTION. Stub and Proxy switch
		 * on the same constants, so a new method needs a new offset on both sides.
		 */
		static final int TRANSACTION_getName = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getDescription = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getCallbacks = (IBinder.FIRST_CALL_TRANSACTION + 2);
	    static final int TRANSACTION_addonClicked = (IBinder.FIRST_CALL_TRANSACTION + 3);
	    static final int TRANSACTION_addonDialogItemClicked = (IBinder.FIRST_CALL_TRANSACTION + 4);
	}
}
