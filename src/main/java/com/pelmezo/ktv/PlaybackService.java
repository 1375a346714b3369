package com.pelmezo.ktv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pelmezo.ThSongInfoEntity;

/**
 * Binder contract through which other apps ask for the song that is playing now
 * (served by SongAidlService).
 */
public interface PlaybackService extends IInterface {

    String DESCRIPTOR = "com.pelmezo.ktv.PlaybackService";

    ThSongInfoEntity getPlayingSongInfo() throws RemoteException;

    abstract class PlaybackStub extends Binder implements PlaybackService {

        static final int TRANSACTION_getPlayingSongInfo = IBinder.FIRST_CALL_TRANSACTION;

        public PlaybackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PlaybackService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PlaybackService) {
                return (PlaybackService) iin;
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
                case TRANSACTION_getPlayingSongInfo:
                    data.enforceInterface(DESCRIPTOR);
                    ThSongInfoEntity result = getPlayingSongInfo();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements PlaybackService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public ThSongInfoEntity getPlayingSongInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPlayingSongInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ThSongInfoEntity.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
