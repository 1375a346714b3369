/*
 * Client side of a Binder interface named by the descriptor string com.heytap.openid.IOpenID.
 * asInterface returns the local object when the binder lives in the same process, and otherwise
 * wraps the binder in Proxy2, which marshals getOpenId into Parcels and sends it across the
 * process boundary.
 */
package com.pelmezo.ktv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {

    abstract class Stub extends Binder implements IOpenID {

        public static IOpenID asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            // queryLocalInterface gives a non-null result only for an in-process binder with this
            // descriptor, and then calls skip marshalling.
            if (localInterface != null && (localInterface instanceof IOpenID)) {
                return (IOpenID) localInterface;
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 implements IOpenID {

            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOpenId(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token and the three strings must be written in the order the remote side
                    // reads them; transaction code 1 with flag 0 makes a blocking call that waits
                    // for the reply.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels come from a shared pool and go back in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
