/*
 * Defines a Binder interface through which a client process controls and queries a microphone
 * service: volume and reverb, version, product-name and status readings for an A and a B unit,
 * audio-effect loading and switching, loopback and recording control, and PCM reads. A caller
 * passes a binder to Stub.asInterface. If the binder lives in the same process, it gets the
 * service object itself; otherwise it gets a Proxy. Proxy writes the interface token and the
 * arguments into a request Parcel and calls transact with a numbered code. On the serving side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the concrete
 * implementation, and writes a no-exception marker followed by the result. The TRANSACTION_
 * constants and the argument order are the contract shared by both sides, and Proxy falls back to
 * a process-wide default implementation when the remote side does not handle a code.
 */
package android.micphone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 麦克风管理的aidl
 */
public interface IMicphoneService extends IInterface {
    /**
     * Both callback calls send only the callback's binder, or null for a null callback. The
     * serving side rebuilds a callback object from that binder with
     * IMicphoneNotificationCallback.Stub.asInterface.
     */
    void registerMicphoneNotificationCallback(IMicphoneNotificationCallback cb) throws RemoteException;
    void unregisterMicphoneNotificationCallback(IMicphoneNotificationCallback cb) throws RemoteException;

    /**
     * Each setter sends one int and returns one int, and each getter returns one int. The meaning
     * of these ints is decided by the serving implementation, not by this interface.
     */
    int setMicVolume(int volume) throws RemoteException;
    int getMicVolume() throws RemoteException;

    int setMicReverb(int volume) throws RemoteException;
    int getMicReverb() throws RemoteException;

    /**
     * String getters can yield null. Proxy starts from null, readString returns null when the
     * service wrote a null string, and Default returns null.
     */
    String getMicVersion() throws RemoteException;
    String getMicProductName() throws RemoteException;
    String getMicAVersion() throws RemoteException;
    String getMicBVersion() throws RemoteException;
    String getMicAProductName() throws RemoteException;
    String getMicBProductName() throws RemoteException;
    /**
     * The A and B readings come in pairs, and each reading has its own transaction code. Each
     * returns a single int, which Default reports as 0.
     */
    int getMicAPowerLevel() throws RemoteException;
    int getMicBPowerLevel() throws RemoteException;
    int getMicAConnect() throws RemoteException;
    int getMicBConnect() throws RemoteException;
    int getMicAFreq() throws RemoteException;
    int getMicBFreq() throws RemoteException;
    int getMicARssi() throws RemoteException;
    int getMicBRssi() throws RemoteException;

    /**
     * The effect data travels as one whole byte array copied into the request Parcel, so its
     * length adds directly to the transaction payload.
     */
    int LoadMicAudioEffect(byte[] buf) throws RemoteException;
    int saveEffect() throws RemoteException;
    int switchEffect(int type) throws RemoteException;

    String getMicDeviceId() throws RemoteException;
    /**
     * Takes two ints that travel in argument order. Proxy gives them different parameter names,
     * but only their position matters on the wire.
     */
    int isThunderMicphone(int type, int productId) throws RemoteException;
    /**
     * Loopback and recording control take at most one int argument and return an int from the
     * serving implementation.
     */
    int startLoopback() throws RemoteException;
    int stopLoopback() throws RemoteException;
    int pauseLoopback(int pause) throws RemoteException;
    int startRecord() throws RemoteException;
    int stopRecord() throws RemoteException;
    /**
     * Only the length of buf is sent, not its contents. The serving side allocates a fresh array
     * of that length, lets the implementation fill it, and sends it back; Proxy then copies the
     * returned bytes into the caller's buf.
     */
    int readPcm(byte[] buf) throws RemoteException;


    /**
     * Base class for the serving side: a concrete service extends Stub, implements the interface
     * methods, and hands out the Stub as its binder. Incoming calls arrive in onTransact, which
     * decodes them and dispatches them to those methods.
     */
    abstract class Stub extends Binder implements IMicphoneService {
        /**
         * Every Proxy call writes this token, and every handled code except the descriptor query
         * checks it with enforceInterface. Proxy repeats the same literal, so the two must change
         * together, or enforceInterface rejects each call with an exception.
         */
        public static final String DESCRIPTOR = "android.micphone.IMicphoneService";
        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface on this binder
            // returns it. This registration is what lets asInterface return the object directly,
            // without a Proxy, inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Turns a binder into an IMicphoneService. A null binder gives null. A local Stub
         * registered under DESCRIPTOR is returned as itself, so its calls are plain Java calls
         * with no parceling. Any other binder is wrapped in a new Proxy, so two calls with the
         * same remote binder return two distinct objects.
         */
        public static IMicphoneService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns the object attached in this process under the given
            // descriptor, or null for a binder that belongs to another process.
            IInterface iIinterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local interface that is registered under this descriptor but does not implement
            // IMicphoneService is not returned here; it falls through to a Proxy.
            if ((iIinterface != null) && (iIinterface instanceof IMicphoneService)) {
                return (IMicphoneService) iIinterface;
            }
            return new Proxy(iBinder);
        }
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, the code Binder uses to
            // ask an object for its descriptor. That request is answered with DESCRIPTOR alone,
            // without a token check.
            if (i != 1598968902) {
                switch (i) {
                    case TRANSACTION_registerMicphoneNotificationCallback:
                        parcel.enforceInterface(DESCRIPTOR);
                        // A null binder from readStrongBinder becomes a null callback, because
                        // asInterface returns null for null.
                        registerMicphoneNotificationCallback(IMicphoneNotificationCallback.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_unregisterMicphoneNotificationCallback:
                        parcel.enforceInterface(DESCRIPTOR);
                        unregisterMicphoneNotificationCallback(IMicphoneNotificationCallback.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_setMicVolume:
                        parcel.enforceInterface(DESCRIPTOR);
                        // ret is declared in the first case that uses it and reused by later
                        // cases, since all cases of a switch share one scope. A new case placed
                        // above this one that wants ret must declare it there instead.
                        int ret = setMicVolume(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicVolume:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Getter cases read nothing after the token, so the request for them holds
                        // only the interface token.
                        ret = getMicVolume();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_setMicReverb:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = setMicReverb(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicReverb:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicReverb();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicVersion:
                        parcel.enforceInterface(DESCRIPTOR);
                        // str is shared across the string cases in the same way as ret.
                        // writeString accepts null, so a null from the implementation reaches the
                        // caller as null.
                        String str = getMicVersion();
                        parcel2.writeNoException();
                        parcel2.writeString(str);
                        return true;
                    case TRANSACTION_getMicProductName:
                        parcel.enforceInterface(DESCRIPTOR);
                        str = getMicProductName();
                        parcel2.writeNoException();
                        parcel2.writeString(str);
                        return true;
                    case TRANSACTION_getMicAVersion:
                        parcel.enforceInterface(DESCRIPTOR);
                        str = getMicAVersion();
                        parcel2.writeNoException();
                        parcel2.writeString(str);
                        return true;
                    case TRANSACTION_getMicBVersion:
                        parcel.enforceInterface(DESCRIPTOR);
                        str = getMicBVersion();
                        parcel2.writeNoException();
                        parcel2.writeString(str);
                        return true;
                    case TRANSACTION_getMicAProductName:
                        parcel.enforceInterface(DESCRIPTOR);
                        str = getMicAProductName();
                        parcel2.writeNoException();
                        parcel2.writeString(str);
                        return true;
                    case TRANSACTION_getMicBProductName:
                        parcel.enforceInterface(DESCRIPTOR);
                        str = getMicBProductName();
                        parcel2.writeNoException();
                        parcel2.writeString(str);
                        return true;
                    case TRANSACTION_getMicAPowerLevel:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicAPowerLevel();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicBPowerLevel:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicBPowerLevel();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicAConnect:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicAConnect();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicBConnect:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicBConnect();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_LoadMicAudioEffect:
                        parcel.enforceInterface(DESCRIPTOR);
                        // createByteArray reads back what writeByteArray wrote, including a null
                        // array, and gives the implementation a newly allocated Java array.
                        ret = LoadMicAudioEffect(parcel.createByteArray());
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_saveEffect:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = saveEffect();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_switchEffect:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = switchEffect(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicDeviceId:
                        parcel.enforceInterface(DESCRIPTOR);
                        str = getMicDeviceId();
                        parcel2.writeNoException();
                        parcel2.writeString(str);
                        return true;
                    case TRANSACTION_getMicAFreq:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicAFreq();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicBFreq:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicBFreq();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicARssi:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicARssi();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_getMicBRssi:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = getMicBRssi();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_isThunderMicphone:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The two ints are read in the order Proxy wrote them: the first readInt
                        // becomes the first parameter and the second becomes the second.
                        ret = isThunderMicphone(parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_startLoopback:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = startLoopback();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_stopLoopback:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = stopLoopback();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_pauseLoopback:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = pauseLoopback(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_startRecord:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = startRecord();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_stopRecord:
                        parcel.enforceInterface(DESCRIPTOR);
                        ret = stopRecord();
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        return true;
                    case TRANSACTION_readPcm:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The request carries only the wanted length. Proxy sends -1 for a null
                        // buffer, so any negative length leaves pcm null.
                        int len = parcel.readInt();
                        byte[] pcm = null;
                        // A length of 0 allocates an empty array, which round-trips as a non-null
                        // array of length 0.
                        if (len >= 0) {
                            pcm = new byte[len];
                        }
                        // The implementation fills pcm in place. Its int result is written before
                        // the array, matching the order in which Proxy reads them.
                        ret = readPcm(pcm);
                        parcel2.writeNoException();
                        parcel2.writeInt(ret);
                        // The whole array of len bytes is returned whatever the value of ret. For
                        // example, a request for 4096 bytes gets a reply holding the marker, ret,
                        // and a 4096-byte array.
                        parcel2.writeByteArray(pcm);
                        return true;
                    default:
                        break;
                }
            } else {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the switch go to Binder's own handling, which serves the platform's
            // system codes and returns false for any other code. A false result is what sends
            // Proxy to its default-implementation fallback.
            return super.onTransact(i, parcel, parcel2, i2);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that forwards each method to the binder in mRemote. Every
         * method follows the same sequence: obtain a request and a reply Parcel, write the token
         * and arguments, and call transact with flag 0, which blocks until the reply arrives. It
         * then either delegates to the fallback or reads the exception marker and the result. Both
         * Parcels are recycled in finally on every path.
         */
        public static class Proxy implements IMicphoneService {
            /**
             * Process-wide fallback shared by all Proxy objects. It is used when transact returns
             * false and this field is set. setDefaultImpl guards it against replacement, but the
             * field itself is public and can be written directly.
             */
            public static IMicphoneService sDefaultImpl;
            /**
             * The binder given to asInterface. asBinder returns this binder rather than the Proxy,
             * so what a caller passes on is the real remote object.
             */
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void registerMicphoneNotificationCallback(IMicphoneNotificationCallback iAudioNotificationCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeStrongBinder(iAudioNotificationCallback != null ? iAudioNotificationCallback.asBinder() : null);
                    // The fallback is consulted only when transact returns false, that is, when
                    // the remote side did not handle the code. A RemoteException thrown by
                    // transact itself is not caught and propagates to the caller.
                    if (!this.mRemote.transact(Stub.TRANSACTION_registerMicphoneNotificationCallback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerMicphoneNotificationCallback(iAudioNotificationCallback);
                        return;
                    }
                    // When transact returns false and no default implementation is set, execution
                    // still reaches this readException, which then reads a reply the service never
                    // wrote.
                    obtain2.readException();
                } finally {
                    // The reply is recycled before the request. Both are recycled on every exit,
                    // including the early return to the fallback, so neither Parcel may be used
                    // after the method ends.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void unregisterMicphoneNotificationCallback(IMicphoneNotificationCallback iAudioNotificationCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeStrongBinder(iAudioNotificationCallback != null ? iAudioNotificationCallback.asBinder() : null);
                    if (!this.mRemote.transact(Stub.TRANSACTION_unregisterMicphoneNotificationCallback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterMicphoneNotificationCallback(iAudioNotificationCallback);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int setMicVolume(int i) throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeInt(i);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setMicVolume, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setMicVolume(i);
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int getMicVolume() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicVolume, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicVolume();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public int setMicReverb(int reverb) throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeInt(reverb);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setMicReverb, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setMicReverb(reverb);
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int getMicReverb() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicReverb, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicReverb();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public String getMicVersion() throws RemoteException {
                String str = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicVersion, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicVersion();
                    }
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }
            @Override
            public String getMicProductName() throws RemoteException {
                String str = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicProductName, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicProductName();
                    }
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }
            @Override
            public String getMicAVersion() throws RemoteException {
                String ret = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicAVersion, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicAVersion();
                    }
                    obtain2.readException();
                    ret = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public String getMicBVersion() throws RemoteException {
                String ret = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicBVersion, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicBVersion();
                    }
                    obtain2.readException();
                    ret = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public String getMicAProductName() throws RemoteException {
                String str = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicAProductName, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicAProductName();
                    }
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }
            @Override
            public String getMicBProductName() throws RemoteException {
                String str = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicBProductName, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicBProductName();
                    }
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }

            @Override
            public int getMicAPowerLevel() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicAPowerLevel, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicAPowerLevel();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int getMicBPowerLevel() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicBPowerLevel, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicBPowerLevel();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public int getMicAConnect() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicAConnect, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicAConnect();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int getMicBConnect() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicBConnect, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicBConnect();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public int LoadMicAudioEffect(byte[] fileBuf) throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeByteArray(fileBuf);
                    if (!this.mRemote.transact(Stub.TRANSACTION_LoadMicAudioEffect, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().LoadMicAudioEffect(fileBuf);
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int saveEffect() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_saveEffect, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().saveEffect();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int switchEffect(int effectId) throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeInt(effectId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_switchEffect, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().switchEffect(effectId);
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public String getMicDeviceId() throws RemoteException {
                String str = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicDeviceId, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicDeviceId();
                    }
                    obtain2.readException();
                    str = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return str;
            }
            @Override
            public int getMicAFreq() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicAFreq, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicAFreq();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int getMicBFreq() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicBFreq, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicBFreq();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public int getMicARssi() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicARssi, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicARssi();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int getMicBRssi() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMicBRssi, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMicBRssi();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public int isThunderMicphone(int pid, int vid) throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeInt(pid);
                    obtain.writeInt(vid);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isThunderMicphone, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isThunderMicphone(pid, vid);
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int startLoopback() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_startLoopback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startLoopback();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int stopLoopback() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopLoopback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().stopLoopback();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int pauseLoopback(int pause) throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    obtain.writeInt(pause);
                    if (!this.mRemote.transact(Stub.TRANSACTION_pauseLoopback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().pauseLoopback(pause);
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            @Override
            public int startRecord() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_startRecord, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startRecord();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int stopRecord() throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopRecord, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().stopRecord();
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }
            @Override
            public int readPcm(byte[] buf) throws RemoteException {
                int ret = 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.micphone.IMicphoneService");
                    if (buf == null) {
                        obtain.writeInt(-1);
                    } else {
                        obtain.writeInt(buf.length);
                    }
                    if (!this.mRemote.transact(Stub.TRANSACTION_readPcm, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readPcm(buf);
                    }
                    obtain2.readException();
                    ret = obtain2.readInt();
                    // readByteArray fills the existing buf instead of allocating a new one, so the
                    // array in the reply must have the same length as buf. The service sizes that
                    // array from the length sent above, which keeps the two lengths equal.
                    obtain2.readByteArray(buf);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return ret;
            }

            /**
             * Returns the same literal as DESCRIPTOR. It is not declared in IMicphoneService, so
             * it can be reached only through a Proxy reference.
             */
            public String getInterfaceDescriptor() {
                return "android.micphone.IMicphoneService";
            }
        }

        /**
         * Installs the fallback once per process. It returns false for null, and it returns false
         * when a fallback is already set, leaving the existing one in place. For example, a first
         * call with a Default instance returns true, and a second call with any other object
         * returns false.
         */
        public static boolean setDefaultImpl(IMicphoneService iIMicphoneService) {
            if (Proxy.sDefaultImpl != null || iIMicphoneService == null) {
                return false;
            }
            Proxy.sDefaultImpl = iIMicphoneService;
            return true;
        }

        /**
         * Read by each Proxy method before it falls back. Returns null until setDefaultImpl
         * succeeds.
         */
        public static IMicphoneService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        /**
         * Transaction codes count up from FIRST_CALL_TRANSACTION, and Proxy and onTransact must
         * use the same number for each method. A caller and a service built with different
         * numbering would dispatch calls to the wrong method or to none. The numbering follows
         * these constants, not the declaration order above; for example, getMicAFreq is declared
         * earlier than LoadMicAudioEffect but has offset 20 against 16.
         */
        public static final int TRANSACTION_registerMicphoneNotificationCallback = (FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_unregisterMicphoneNotificationCallback = (FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_setMicVolume = (FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_getMicVolume = (FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_setMicReverb = (FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_getMicReverb = (FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_getMicVersion = (FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_getMicProductName = (FIRST_CALL_TRANSACTION + 7);
        public static final int TRANSACTION_getMicAVersion = (FIRST_CALL_TRANSACTION + 8);
        public static final int TRANSACTION_getMicBVersion = (FIRST_CALL_TRANSACTION + 9);
        public static final int TRANSACTION_getMicAProductName = (FIRST_CALL_TRANSACTION + 10);
        public static final int TRANSACTION_getMicBProductName = (FIRST_CALL_TRANSACTION + 11);
        public static final int TRANSACTION_getMicAPowerLevel = (FIRST_CALL_TRANSACTION + 12);
        public static final int TRANSACTION_getMicBPowerLevel = (FIRST_CALL_TRANSACTION + 13);
        public static final int TRANSACTION_getMicAConnect = (FIRST_CALL_TRANSACTION + 14);
        public static final int TRANSACTION_getMicBConnect = (FIRST_CALL_TRANSACTION + 15);
        public static final int TRANSACTION_LoadMicAudioEffect = (FIRST_CALL_TRANSACTION + 16);
        public static final int TRANSACTION_saveEffect = (FIRST_CALL_TRANSACTION + 17);
        public static final int TRANSACTION_switchEffect = (FIRST_CALL_TRANSACTION + 18);
        public static final int TRANSACTION_getMicDeviceId = (FIRST_CALL_TRANSACTION + 19);
        public static final int TRANSACTION_getMicAFreq = (FIRST_CALL_TRANSACTION + 20);
        public static final int TRANSACTION_getMicBFreq = (FIRST_CALL_TRANSACTION + 21);
        public static final int TRANSACTION_getMicARssi = (FIRST_CALL_TRANSACTION + 22);
        public static final int TRANSACTION_getMicBRssi = (FIRST_CALL_TRANSACTION + 23);
        public static final int TRANSACTION_isThunderMicphone = (FIRST_CALL_TRANSACTION + 24);
        public static final int TRANSACTION_startLoopback = (FIRST_CALL_TRANSACTION + 25);
        public static final int TRANSACTION_stopLoopback = (FIRST_CALL_TRANSACTION + 26);
        public static final int TRANSACTION_pauseLoopback = (FIRST_CALL_TRANSACTION + 27);
        public static final int TRANSACTION_startRecord = (FIRST_CALL_TRANSACTION + 28);
        public static final int TRANSACTION_stopRecord = (FIRST_CALL_TRANSACTION + 29);
        /**
         * readPcm has the highest offset, 30, so the 31 codes from FIRST_CALL_TRANSACTION to
         * FIRST_CALL_TRANSACTION + 30 are all handled by the switch; any higher code goes to
         * Binder.onTransact.
         */
        public static final int TRANSACTION_readPcm = (FIRST_CALL_TRANSACTION + 30);
    }

    /**
     * No-op implementation: every int method returns 0, every String method returns null, and the
     * two callback methods do nothing. When it is passed to Stub.setDefaultImpl, a Proxy whose
     * remote side does not handle a code returns these values instead.
     */
    class Default implements IMicphoneService {
        @Override
        public void registerMicphoneNotificationCallback(IMicphoneNotificationCallback cb) throws RemoteException {
        }

        @Override
        public void unregisterMicphoneNotificationCallback(IMicphoneNotificationCallback cb) throws RemoteException {
        }

        @Override
        public int setMicVolume(int volume) throws RemoteException {
            return 0;
        }

        @Override
        public int getMicVolume() throws RemoteException {
            return 0;
        }

        @Override
        public int setMicReverb(int reverb) throws RemoteException {
            return 0;
        }

        @Override
        public int getMicReverb() throws RemoteException {
            return 0;
        }

        @Override
        public String getMicVersion() throws RemoteException {
            return null;
        }

        @Override
        public String getMicProductName() throws RemoteException {
            return null;
        }

        @Override
        public String getMicAVersion() throws RemoteException {
            return null;
        }

        @Override
        public String getMicBVersion() throws RemoteException {
            return null;
        }

        @Override
        public String getMicAProductName() throws RemoteException {
            return null;
        }

        @Override
        public String getMicBProductName() throws RemoteException {
            return null;
        }

        @Override
        public int getMicAPowerLevel() throws RemoteException {
            return 0;
        }

        @Override
        public int getMicBPowerLevel() throws RemoteException {
            return 0;
        }

        @Override
        public int getMicAConnect() throws RemoteException {
            return 0;
        }

        @Override
        public int getMicBConnect() throws RemoteException {
            return 0;
        }

        @Override
        public int getMicAFreq() throws RemoteException {
            return 0;
        }

        @Override
        public int getMicBFreq() throws RemoteException {
            return 0;
        }

        @Override
        public int getMicARssi() throws RemoteException {
            return 0;
        }

        @Override
        public int getMicBRssi() throws RemoteException {
            return 0;
        }

        @Override
        public int LoadMicAudioEffect(byte[] buf) throws RemoteException {
            return 0;
        }

        @Override
        public int saveEffect() throws RemoteException {
            return 0;
        }

        @Override
        public int switchEffect(int type) throws RemoteException {
            return 0;
        }

        @Override
        public String getMicDeviceId() throws RemoteException {
            return null;
        }

        @Override
        public int isThunderMicphone(int type, int productId) throws RemoteException {
            return 0;
        }

        @Override
        public int startLoopback() throws RemoteException {
            return 0;
        }

        @Override
        public int stopLoopback() throws RemoteException {
            return 0;
        }

        @Override
        public int pauseLoopback(int pause) throws RemoteException {
            return 0;
        }

        @Override
        public int startRecord() throws RemoteException {
            return 0;
        }

        @Override
        public int stopRecord() throws RemoteException {
            return 0;
        }

        @Override
        public int readPcm(byte[] buf) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
