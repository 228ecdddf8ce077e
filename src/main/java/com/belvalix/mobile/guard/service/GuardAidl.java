/*
 * Binder interface between the guard services with two calls: wakeUp, carrying notification text
 * and an icon, and onKeepAliveChanged, carrying a flag. Stub turns incoming transactions into
 * these method calls on the service side. Proxy packs calls into parcels for a remote binder, and
 * Default does nothing. Proxy and onTransact must write and read arguments in the same order and
 * use the same transaction codes, or the receiving side reads the wrong values.
 */
package com.belvalix.mobile.guard.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * description：
 * 记得要把这个放进该类路径下 com/belvalix/mobile/guard/service/ 方法不需要更改，进入更改参数
 */
public interface GuardAidl extends IInterface {
    /**
     * Written as the interface token by Proxy and checked by enforceInterface in onTransact, so
     * both sides must use this exact string.
     */
    String DESCRIPTOR = "com.belvalix.mobile.guard.service.GuardAidl";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements GuardAidl {
        /**
         * Codes count up from FIRST_CALL_TRANSACTION; if either value changes on one side only,
         * calls land on the wrong method.
         */
        static final int TRANSACTION_wakeUp = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onKeepAliveChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object as the local implementation so that queryLocalInterface finds
            // it in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.belvalix.mobile.guard.service.GuardAidl interface,
         * generating a proxy if needed.
         */
        public static GuardAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the binder's own process this returns the Stub itself and calls are direct;
            // otherwise a Proxy is wrapped around the binder.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof GuardAidl))) {
                return ((GuardAidl) iIn);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined codes, from FIRST_CALL_TRANSACTION up to 0xffffff, carry the
            // interface token, so system codes such as INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_wakeUp: {
                    // Arguments are read in the order Proxy.wakeUp writes them: title,
                    // description, then icon resource id.
                    this.wakeUp(data.readString(),data.readString(),data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onKeepAliveChanged: {
                    // The flag travels as an int, and any non-zero value reads as true.
                    this.onKeepAliveChanged(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements GuardAidl {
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
            //修改参数
            @Override
            public void wakeUp(String title,String description ,int iconRes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(title);
                    _data.writeString(description);
                    _data.writeInt(iconRes);
                    // Flags 0 makes this a two-way call that waits for the remote reply;
                    // readException then rethrows any exception the remote side reported.
                    mRemote.transact(TRANSACTION_wakeUp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onKeepAliveChanged(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as 1 or 0 to match the non-zero check in onTransact.
                    _data.writeInt((enable ? 1 : 0));
                    mRemote.transact(TRANSACTION_onKeepAliveChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    //修改参数方法
    void wakeUp(String title,String description ,int iconRes) throws RemoteException;

    void onKeepAliveChanged(boolean enable) throws RemoteException;

    /**
     * Default implementation for com.belvalix.mobile.guard.service.GuardAidl. Methods
     * return default empty values.
     */
    class Default implements GuardAidl {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onKeepAliveChanged(boolean enable) throws RemoteException {

        }

        @Override
        public void wakeUp(String title,String description ,int iconRes) throws RemoteException {

        }
    }

}
