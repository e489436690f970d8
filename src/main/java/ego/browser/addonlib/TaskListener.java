package ego.browser.addonlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 组件在后台执行任务时用来回报结果：成功时返回需要执行的action，失败时返回错误信息
 */
public interface TaskListener extends IInterface {

	void failed(String errorMsg) throws RemoteException;
	void finished(Action resultAction) throws RemoteException;

	public static abstract class Stub extends Binder implements TaskListener {

		private static final String DESCRIPTOR = "ego.browser.addonlib.TaskListener";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an ego.browser.addonlib.TaskListener interface, generating a
		 * proxy if needed.
		 */
		public static TaskListener asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof TaskListener))) {
				return ((TaskListener) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_failed: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				this.failed(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_finished: {
				data.enforceInterface(DESCRIPTOR);
				Action _arg0;
				if ((0 != data.readInt())) {
					_arg0 = Action.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.finished(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		static class Proxy implements TaskListener {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void failed(String errorMsg) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(errorMsg);
					mRemote.transact(Stub.TRANSACTION_failed, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void finished(Action resultAction) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((resultAction != null)) {
						_data.writeInt(1);
						resultAction.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_finished, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_failed = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_finished = (IBinder.FIRST_CALL_TRANSACTION + 1);
	}
}
