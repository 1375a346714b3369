/*
 * Carries player progress and event notifications across processes over Android Binder. Callers
 * get an instance from Stub.asInterface. Inside the same process this is the Stub implementation
 * itself; otherwise it is a Proxy that packs the arguments into a Parcel and sends them with a
 * transaction code. Stub.onTransact unpacks them in the same order and calls the abstract notify
 * methods, so both sides must agree on the descriptor and the two codes.
 */
package com.pelmezo.ktv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @brief 远程播放器通知接口
 */
public interface RemotePlayerClient extends IInterface
  {
  static abstract class Stub extends Binder implements RemotePlayerClient
    {
    /**
     * The Proxy writes this as the interface token and onTransact checks it with enforceInterface,
     * so both ends must use the same string.
     */
    private static final String DESCRIPTOR = "com.pelmezo.player.IMediaPlayerClient";

    /**
     * These codes select the method in onTransact, so both processes must use the same values.
     */
    static final int TRANSACTION_notifyProgress = 1;

    static final int TRANSACTION_notifyEvent = 2;

    public Stub()
      {
      // Registers this object so queryLocalInterface returns it directly, which lets asInterface
      // skip the Parcel path within one process.
      attachInterface(this, DESCRIPTOR);
      }



    public static RemotePlayerClient asInterface(IBinder obj)
      {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof RemotePlayerClient))) {
        return ((RemotePlayerClient) iin);
      }
      // A remote binder, or a local one of another type, is wrapped in a Proxy.
      return new RemotePlayerClient.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder()
      {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
      {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_notifyProgress: {
          // Arguments are read in exactly the order the Proxy wrote them.
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          notifyProgress(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyEvent: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          String _arg2;
          _arg2 = data.readString();
          notifyEvent(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements RemotePlayerClient
      {
      public IBinder mRemote;

      public Proxy(IBinder remote)
        {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder()
        {
        return mRemote;
      }

      @Override
      public void notifyEvent(int msg, int param1, String param2) throws RemoteException
        {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(msg);
          _data.writeInt(param1);
          _data.writeString(param2);
          // Flags 0 makes this a two-way call that waits for the reply. In both Proxy methods, a
          // false return falls back to defaultProxy when one is set.
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyEvent, _data, _reply, 0);
          if (!_status && Stub.getDefaultProxy() != null) {
            Stub.getDefaultProxy().notifyEvent(msg, param1, param2);
            return;
          }
          // Throws if the reply carries an exception instead of the no-exception marker that
          // onTransact writes.
          _reply.readException();
        }
        finally {
          // Both Parcels are recycled on every path, including after the defaultProxy fallback.
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void notifyProgress(int msg, int duration, int currPos) throws RemoteException
        {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(msg);
          _data.writeInt(duration);
          _data.writeInt(currPos);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyProgress, _data, _reply, 0);
          if (!_status && Stub.getDefaultProxy() != null) {
            Stub.getDefaultProxy().notifyProgress(msg, duration, currPos);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Null until assigned. While it is null, a failed transaction simply continues to
       * readException.
       */
      public static RemotePlayerClient defaultProxy = null;
    }

    public static RemotePlayerClient getDefaultProxy()
      {
      return RemotePlayerClient.Stub.Proxy.defaultProxy;
    }

  }

  public void notifyEvent(int msg, int param1, String param2) throws RemoteException;

  public void notifyProgress(int msg, int duration, int currPos) throws RemoteException;

}
