/*
 * Defines a binder callback that carries two integers, value and result, between processes. A
 * caller holding an IBinder gets an implementation from Stub.asInterface. That is the local object
 * itself when the binder lives in this process, and otherwise a Proxy that packs the arguments
 * into a Parcel and sends them with transact. On the receiving side, Stub.onTransact unpacks the
 * same two ints in the same order and calls the subclass's onMicphoneNotification. Proxy uses a
 * process-wide fallback, set once through setDefaultImpl, when the remote side does not handle the
 * transaction.
 */
package android.micphone;

public interface IMicphoneNotificationCallback extends android.os.IInterface {
    /** Default implementation for IMicphoneNotificationCallback. */
    public static class Default implements IMicphoneNotificationCallback {
        /**
         * Ignores both arguments, and asBinder returns null, so this class has no binder to send
         * to another process.
         */
        @Override public void onMicphoneNotification(int value, int result) throws android.os.RemoteException
        {
        }

        @Override public android.os.IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends android.os.Binder implements IMicphoneNotificationCallback {
        public static final java.lang.String DESCRIPTOR = "android.micphone.IMicphoneNotificationCallback";

        public static final int TRANSACTION_onMicphoneNotification = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and callee share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMicphoneNotificationCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IMicphoneNotificationCallback) {
                return (IMicphoneNotificationCallback) iin;
            }
            // A binder from another process has no local interface, so calls go through a Proxy
            // that marshals them.
            return new Proxy(obj);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        public static IMicphoneNotificationCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IMicphoneNotificationCallback impl) {
            // The fallback can be set only once and never to null; later calls return false and
            // leave the first one in place.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == TRANSACTION_onMicphoneNotification) {
                // Rejects the call unless the sender first wrote the matching interface token, as
                // Proxy does.
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                // Arguments are read in the order Proxy writes them: value, then result.
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                onMicphoneNotification(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            if (code == android.os.IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IMicphoneNotificationCallback {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public static IMicphoneNotificationCallback sDefaultImpl;

            @Override public void onMicphoneNotification(int value, int result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    _data.writeInt(result);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onMicphoneNotification, _data, _reply, 0);
                    // A false status means the remote did not handle the code; the default
                    // implementation, if set, then takes the call locally, and the finally block
                    // still recycles both parcels.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onMicphoneNotification(value, result);
                        return;
                    }
                    // Rethrows any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    public void onMicphoneNotification(int value, int result) throws android.os.RemoteException;
}
