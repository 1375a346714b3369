package com.pelmezo.ktv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the remote player service (PlayerRemoteService): it creates a player
 * (IRemotePlayer) for a player index, reporting back to the given client.
 */
public interface ServiceProxy2 extends IInterface {

    String DESCRIPTOR = "com.pelmezo.player.IMediaPlayerService";

    /** The player for this index (0, 1 or 2), or null when none can be made. */
    IRemotePlayer createPlayer(int playerIndex, RemotePlayerClient client) throws RemoteException;

    abstract class Stub extends Binder implements ServiceProxy2 {

        static final int TRANSACTION_createPlayer = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceProxy2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ServiceProxy2) {
                return (ServiceProxy2) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_createPlayer: {
                    data.enforceInterface(DESCRIPTOR);
                    int index = data.readInt();
                    RemotePlayerClient client = RemotePlayerClient.Stub.asInterface(data.readStrongBinder());
                    IRemotePlayer player = createPlayer(index, client);
                    reply.writeNoException();
                    reply.writeStrongBinder(player == null ? null : player.asBinder());
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ServiceProxy2 {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IRemotePlayer createPlayer(int playerIndex, RemotePlayerClient client) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(playerIndex);
                    data.writeStrongBinder(client == null ? null : client.asBinder());
                    mRemote.transact(TRANSACTION_createPlayer, data, reply, 0);
                    reply.readException();
                    return IRemotePlayer.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
