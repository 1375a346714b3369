/*
 * Carries player-control calls (start, pause, seek, volume, surface, track and state queries)
 * between processes over a Binder. A caller turns an IBinder into an IRemotePlayer through
 * Stub.asInterface. That yields the object itself when it lives in the same process, and otherwise
 * a Proxy that packs each call into a Parcel, led by a descriptor token, and sends it under a
 * numeric code. On the receiving side, Stub.onTransact checks the token, reads the arguments back
 * in the same order, calls the abstract method a subclass implements, then writes a no-exception
 * header and any result. Proxy.sDefaultImpl is static state shared by every proxy, and a call is
 * forwarded to it when transact returns false.
 */
package com.pelmezo.ktv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

import java.util.List;

/**
 * Extends IInterface so every implementation, local or proxy, can hand back its Binder through
 * asBinder. Every method declares RemoteException because a proxied call can fail in transport
 * even when the remote method itself does not throw.
 */
public interface IRemotePlayer extends IInterface {

    /**
     * Server-side base: a subclass supplies the interface methods, and Binder delivers each
     * incoming call to onTransact, which decodes it and invokes those methods on this same object.
     * Being abstract, it can only be used through such a subclass.
     */
    abstract class Stub extends Binder implements IRemotePlayer {

        /**
         * Client side: wraps a binder and turns each interface call into one synchronous transact
         * with a fresh pair of Parcels. It keeps no per-call state, so two proxies over one binder
         * behave the same.
         */
        public static class Proxy implements IRemotePlayer {

            /**
             * Set only by the constructor in the code shown, and returned unchanged by asBinder.
             */
            public IBinder mRemote;
            /**
             * A single static slot shared by every Proxy through Stub.getDefaultImpl. A proxy
             * consults it only after transact returns false, and while it stays null, its initial
             * value, the proxy reads whatever reply it got.
             */
            public static IRemotePlayer sDefaultImpl;

            /**
             * The binder is stored without a check; a null here is not caught and makes the first
             * call throw NullPointerException at transact, while asInterface never builds a Proxy
             * from null.
             */
            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            /**
             * Writes two string lists and then an int array, the exact order case 6 of onTransact
             * reads them back. A null list or array arrives on the other side as null.
             */
            @Override
            public void setTrackInfo(List<String> videoList, List<String> videoLangList, int[] audioIndexList) throws RemoteException {
                // Both parcels come from Parcel's pool and must go back through recycle in the
                // finally block, on normal return, on fallback and on exception alike.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Written before any argument so the receiver's enforceInterface can check it
                    // first; it must equal the descriptor the Stub compares against.
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeStringList(videoList);
                    _data.writeStringList(videoLangList);
                    _data.writeIntArray(audioIndexList);
                    // Flag 0 makes the call two-way, so this thread waits until the remote method
                    // has run and filled the reply. A false return means the receiver did not
                    // handle the code; only then, and only with a default implementation set, is
                    // the call handed to that instead.
                    if (mRemote.transact(Stub.TRANSACTION_setTrackInfo, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // Consumes the header that onTransact writes with writeNoException, or
                        // rethrows an exception the remote side recorded in its place.
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setTrackInfo(videoList, videoLangList, audioIndexList);
                        return;
                    }
                } finally {
                    // Reply is recycled before data, after any return value has already been read,
                    // since a recycled parcel must not be read again.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Boolean results test the reverse condition of the void methods: fallback first, then
             * read. A reply int of 0 gives false, and 1 or any other non-zero value gives true.
             */
            @Override
            public boolean isEnded() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Stays false when the reply int is 0.
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    // Returning from inside try still runs the finally block, so the parcels are
                    // recycled on the fallback path as well.
                    if (!mRemote.transact(Stub.TRANSACTION_isEnded, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isEnded();
                    }
                    _reply.readException();
                    // Reads the int that case 26 of onTransact wrote as 1 or 0.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the wrapped remote binder, so passing this proxy into another call or
             * through asInterface again reuses the same binder.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * A leading int flag tells the receiver whether a Surface follows: 1 then the
             * parcelled surface, or 0 alone for null. Case 23 of onTransact reads the flag first
             * and calls Surface.CREATOR only when it is non-zero.
             */
            @Override
            public void setSurface(Surface surface) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (surface != null) {
                        _data.writeInt(1);
                        // Flag 0 passes no extra write options; the matching read is
                        // Surface.CREATOR.createFromParcel in onTransact.
                        surface.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (mRemote.transact(Stub.TRANSACTION_setSurface, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setSurface(surface);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Carries no arguments, so the data parcel holds only the token.
             */
            @Override
            public void disconnect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().disconnect();
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Five values go out in fixed order: an int, three strings, then the boolean as 1 or
             * 0. Case 4 reads them back the same way, and swapping any two writes without the
             * reads would hand every later value to the wrong parameter.
             */
            @Override
            public void prepareSource(int sourceType, String httpUrl, String useragent, String cacheDir, boolean autoPrepareRanges) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(sourceType);
                    _data.writeString(httpUrl);
                    _data.writeString(useragent);
                    _data.writeString(cacheDir);
                    // Encoded as an int because the reader decodes it with readInt() != 0; true
                    // travels as 1, false as 0.
                    _data.writeInt(autoPrepareRanges ? 1 : 0);
                    if (mRemote.transact(Stub.TRANSACTION_prepareSource, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().prepareSource(sourceType, httpUrl, useragent, cacheDir, autoPrepareRanges);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The string comes right after the exception header; a null written by the service
             * reads back as null.
             */
            @Override
            public String getAudioLyrics() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_getAudioLyrics, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    } else {
                        String getAudioLyrics = Stub.getDefaultImpl().getAudioLyrics();
                        return getAudioLyrics;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Case 22 writes this value with writeLong, so both sides must keep the 64-bit type;
             * reading it with readInt would desynchronise the reply.
             */
            @Override
            public long getCurrentPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_getCurrentPosition, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readLong();
                    } else {
                        long getCurrentPosition = Stub.getDefaultImpl().getCurrentPosition();
                        return getCurrentPosition;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same shape as getCurrentPosition under code 32: exception header, then one long.
             */
            @Override
            public long getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readLong();
                    } else {
                        long getDuration = Stub.getDefaultImpl().getDuration();
                        return getDuration;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Two-way like every other call here, so this returns only after the remote release
             * has returned or thrown.
             */
            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().release();
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same boolean decoding as isEnded, under code 28.
             */
            @Override
            public boolean isMute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    // The unqualified getDefaultImpl resolves to Stub.getDefaultImpl because Proxy
                    // is nested in Stub, so it reads the same shared field as the qualified calls
                    // elsewhere.
                    if (!mRemote.transact(Stub.TRANSACTION_isMute, _data, _reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().isMute();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 14; the reply int becomes true only when non-zero.
             */
            @Override
            public boolean isPaused() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (!mRemote.transact(Stub.TRANSACTION_isPaused, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isPaused();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 15, decoded like the other boolean queries.
             */
            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (!mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isPlaying();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 16, decoded like the other boolean queries.
             */
            @Override
            public boolean isPlayingAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (!mRemote.transact(Stub.TRANSACTION_isPlayingAudio, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isPlayingAudio();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 17; the default implementation, when set, answers only after transact returns
             * false.
             */
            @Override
            public boolean isVideoRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (!mRemote.transact(Stub.TRANSACTION_isVideoRunning, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isVideoRunning();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 31; one long follows the exception header.
             */
            @Override
            public long getTimestamp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_getTimestamp, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readLong();
                    } else {
                        long getTimestamp = Stub.getDefaultImpl().getTimestamp();
                        return getTimestamp;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * createByteArray builds a new array sized by the length prefix that writeByteArray
             * put in the reply; a null array sent by the service comes back as null.
             */
            @Override
            public byte[] getAudioData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_getAudioData, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.createByteArray();
                    } else {
                        byte[] getAudioData = Stub.getDefaultImpl().getAudioData();
                        return getAudioData;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the boolean the remote pause produced, carried as 1 or 0 by case 12.
             */
            @Override
            public boolean pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (!mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().pause();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The transact is still two-way with flag 0, so the caller waits for the remote
             * prepareAsync method to return before this one does.
             */
            @Override
            public void prepareAsync() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_prepareAsync, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().prepareAsync();
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The int is passed through unchanged; no code here gives its values any meaning or
             * checks their range.
             */
            @Override
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_getState, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    } else {
                        int getState = Stub.getDefaultImpl().getState();
                        return getState;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No arguments, code 18; only the token is sent.
             */
            @Override
            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_reset, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().reset();
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 13; the remote boolean result comes back as 1 or 0.
             */
            @Override
            public boolean resume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (!mRemote.transact(Stub.TRANSACTION_resume, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        // Unqualified, this still calls Stub.getDefaultImpl, the same shared slot
                        // the condition just checked.
                        return getDefaultImpl().resume();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 27, decoded like the other boolean queries.
             */
            @Override
            public boolean isPrepared() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (!mRemote.transact(Stub.TRANSACTION_isPrepared, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isPrepared();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The float is written with writeFloat and read with readFloat in case 20; neither
             * side checks its range, so any value, negative or above 100, reaches the
             * implementation.
             */
            @Override
            public void seek(float percent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeFloat(percent);
                    if (mRemote.transact(Stub.TRANSACTION_seek, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().seek(percent);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One int, code 33, passed through to the implementation unchanged.
             */
            @Override
            public void setAudioStreamType(int streamtype) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(streamtype);
                    if (mRemote.transact(Stub.TRANSACTION_setAudioStreamType, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setAudioStreamType(streamtype);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The boolean crosses as an int: true as 1, false as 0, and case 34 turns any non-zero
             * value back into true.
             */
            @Override
            public void setClearWhenStop(boolean clear) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(clear ? 1 : 0);
                    if (mRemote.transact(Stub.TRANSACTION_setClearWhenStop, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setClearWhenStop(clear);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Path goes first and headers second, and case 5 reads them in that order; headers
             * travel as a single string, not as a map.
             */
            @Override
            public void setDataSource(String path, String headers) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeString(path);
                    _data.writeString(headers);
                    if (mRemote.transact(Stub.TRANSACTION_setDataSource, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setDataSource(path, headers);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The loop flag goes out as 1 or 0, and the remote boolean result comes back the same
             * way.
             */
            @Override
            public boolean setIsLoop(boolean loop) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Starts true and flips only on a 0 reply, which gives the same mapping as the
                    // other boolean methods: 0 is false, 1 or any other value is true.
                    boolean _result = true;
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(loop ? 1 : 0);
                    if (!mRemote.transact(Stub.TRANSACTION_setIsLoop, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setIsLoop(loop);
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Seven ints cross in parameter order, with fullscreen placed fifth as 1 or 0. For
             * example (0, 0, 1280, 720, true, 1920, 1080) is written as 0, 0, 1280, 720, 1, 1920,
             * 1080, and case 3 reads those seven back in the same positions.
             */
            @Override
            public void setTVWindow(int src_left, int src_top, int src_width, int src_height, boolean fullscreen, int dst_width, int dst_height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(src_left);
                    _data.writeInt(src_top);
                    _data.writeInt(src_width);
                    _data.writeInt(src_height);
                    _data.writeInt(fullscreen ? 1 : 0);
                    _data.writeInt(dst_width);
                    _data.writeInt(dst_height);
                    if (mRemote.transact(Stub.TRANSACTION_setTVWindow, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setTVWindow(src_left, src_top, src_width, src_height, fullscreen, dst_width, dst_height);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One int, code 8; no range check happens on this side.
             */
            @Override
            public void setVolume(int volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(volume);
                    if (mRemote.transact(Stub.TRANSACTION_setVolume, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setVolume(volume);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No arguments, code 10.
             */
            @Override
            public void start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().start();
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No arguments, code 11; handled the same way as start.
             */
            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    if (mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().stop();
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The index is sent as given; this code does no bounds check against any track list.
             */
            @Override
            public void selectTrack(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(index);
                    if (mRemote.transact(Stub.TRANSACTION_selectTrack, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().selectTrack(index);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One int, code 21, passed through unchanged.
             */
            @Override
            public void setSpeed(int speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(speed);
                    if (mRemote.transact(Stub.TRANSACTION_setSpeed, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().setSpeed(speed);
                        return;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one int and reads one int back, code 29; both values cross unchanged.
             */
            @Override
            public int getTrackType(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.pelmezo.player.IMediaPlayer");
                    _data.writeInt(index);
                    if (mRemote.transact(Stub.TRANSACTION_getTrackType, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    } else {
                        int getTrackType = Stub.getDefaultImpl().getTrackType(index);
                        return getTrackType;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Each code is used once, 1 through 34, and Proxy and onTransact refer to these same
         * names, so the pairing holds inside this file. A peer built with a different table would
         * run a different method for the same number, so changing a value breaks compatibility
         * with existing peers. Numbering starts at 1, Binder's first call code.
         */
        static final int TRANSACTION_disconnect = 2;
        static final int TRANSACTION_getAudioData = 25;
        static final int TRANSACTION_getAudioLyrics = 24;
        static final int TRANSACTION_getCurrentPosition = 22;
        static final int TRANSACTION_getDuration = 32;
        static final int TRANSACTION_getState = 1;
        static final int TRANSACTION_getTimestamp = 31;
        static final int TRANSACTION_getTrackType = 29;
        static final int TRANSACTION_isEnded = 26;
        static final int TRANSACTION_isMute = 28;
        static final int TRANSACTION_isPaused = 14;
        static final int TRANSACTION_isPlaying = 15;
        static final int TRANSACTION_isPlayingAudio = 16;
        static final int TRANSACTION_isPrepared = 27;
        static final int TRANSACTION_isVideoRunning = 17;
        static final int TRANSACTION_pause = 12;
        static final int TRANSACTION_prepareAsync = 9;
        static final int TRANSACTION_prepareSource = 4;
        static final int TRANSACTION_release = 19;
        static final int TRANSACTION_reset = 18;
        static final int TRANSACTION_resume = 13;
        static final int TRANSACTION_seek = 20;
        static final int TRANSACTION_selectTrack = 7;
        static final int TRANSACTION_setAudioStreamType = 33;
        static final int TRANSACTION_setClearWhenStop = 34;
        static final int TRANSACTION_setDataSource = 5;
        static final int TRANSACTION_setIsLoop = 30;
        static final int TRANSACTION_setSpeed = 21;
        static final int TRANSACTION_setSurface = 23;
        static final int TRANSACTION_setTVWindow = 3;
        static final int TRANSACTION_setTrackInfo = 6;
        static final int TRANSACTION_setVolume = 8;
        static final int TRANSACTION_start = 10;
        static final int TRANSACTION_stop = 11;

        /**
         * attachInterface records this object under the descriptor, which lets queryLocalInterface
         * in asInterface return it directly to callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.pelmezo.player.IMediaPlayer");
        }

        /**
         * This returns null for a null binder. It returns the object itself when that object was
         * registered under the descriptor in this process and implements this interface. Otherwise
         * it returns a new Proxy, so each call with a remote binder creates a fresh proxy.
         */
        public static IRemotePlayer asInterface(IBinder obj) {
            // A null binder maps to null rather than to a proxy that would fail on its first call.
            if (obj == null) {
                return null;
            }
            // Only a binder that lives in this process and was attached with this exact descriptor
            // answers with a local object; a remote binder answers null.
            IInterface iin = obj.queryLocalInterface("com.pelmezo.player.IMediaPlayer");
            // A local object registered under the descriptor that is not an IRemotePlayer still
            // gets wrapped in a proxy instead of being cast.
            if (iin == null || !(iin instanceof IRemotePlayer)) {
                return new Proxy(obj);
            }
            // Same-process callers then skip Parcels entirely: methods run on the caller's thread,
            // and argument objects are passed as the same references instead of being written and
            // read back.
            return (IRemotePlayer) iin;
        }

        /**
         * This returns the same reference as Proxy.sDefaultImpl. No setter is shown, so the
         * fallback changes only by assigning that field.
         */
        public static IRemotePlayer getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Returns itself, so the binder handed to other processes is this Stub, and onTransact
         * receives their calls.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Binder calls this with the code and parcels a Proxy sent. Each handled case checks the
         * token, reads arguments in write order, calls the method on this object, then writes the
         * no-exception header and any result and returns true. If the method throws,
         * writeNoException is skipped and the exception leaves onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Must match the token every Proxy method writes first, or enforceInterface rejects
            // the call.
            String descriptor = "com.pelmezo.player.IMediaPlayer";
            // 1598968902 is the interface descriptor query
            if (code == 1598968902) {
                // Answers with the descriptor alone, with no exception header, and skips the
                // switch.
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case TRANSACTION_getState /*1*/:
                    // Reads the token the proxy wrote first and throws SecurityException on a
                    // mismatch, so the method never runs; it also leaves the read position at the
                    // first argument.
                    data.enforceInterface(descriptor);
                    int _result2 = getState();
                    // The header must come before the result, because the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_disconnect /*2*/:
                    data.enforceInterface(descriptor);
                    disconnect();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTVWindow /*3*/:
                    data.enforceInterface(descriptor);
                    // Seven reads mirror the seven writes in Proxy.setTVWindow; the fifth is the
                    // fullscreen flag.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    // Any non-zero int is true, so 1 from the proxy gives true and 0 gives false.
                    boolean _arg4 = data.readInt() != 0;
                    int _arg5 = data.readInt();
                    int _arg6 = data.readInt();
                    setTVWindow(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_prepareSource /*4*/:
                    data.enforceInterface(descriptor);
                    // An int, three strings and an int flag, read in the order Proxy.prepareSource
                    // writes them.
                    int _arg02 = data.readInt();
                    String _arg12 = data.readString();
                    String _arg22 = data.readString();
                    String _arg32 = data.readString();
                    boolean _arg42 = data.readInt() != 0;
                    prepareSource(_arg02, _arg12, _arg22, _arg32, _arg42);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDataSource /*5*/:
                    data.enforceInterface(descriptor);
                    String _arg03 = data.readString();
                    String _arg13 = data.readString();
                    setDataSource(_arg03, _arg13);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTrackInfo /*6*/:
                    data.enforceInterface(descriptor);
                    // createStringArrayList undoes writeStringList and returns null when the proxy
                    // wrote a null list; createIntArray does the same for the array.
                    List<String> _arg04 = data.createStringArrayList();
                    List<String> _arg14 = data.createStringArrayList();
                    int[] _arg23 = data.createIntArray();
                    setTrackInfo(_arg04, _arg14, _arg23);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_selectTrack /*7*/:
                    data.enforceInterface(descriptor);
                    int _arg05 = data.readInt();
                    selectTrack(_arg05);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setVolume /*8*/:
                    data.enforceInterface(descriptor);
                    int _arg06 = data.readInt();
                    setVolume(_arg06);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_prepareAsync /*9*/:
                    data.enforceInterface(descriptor);
                    prepareAsync();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_start /*10*/:
                    data.enforceInterface(descriptor);
                    start();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stop /*11*/:
                    data.enforceInterface(descriptor);
                    stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pause /*12*/:
                    data.enforceInterface(descriptor);
                    // The result goes out as 1 or 0, which the proxy turns back into a boolean
                    // with readInt() != 0.
                    boolean _result3 = pause();
                    reply.writeNoException();
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;
                case TRANSACTION_resume /*13*/:
                    data.enforceInterface(descriptor);
                    boolean _result4 = resume();
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;
                case TRANSACTION_isPaused /*14*/:
                    data.enforceInterface(descriptor);
                    boolean _result5 = isPaused();
                    reply.writeNoException();
                    reply.writeInt(_result5 ? 1 : 0);
                    return true;
                case TRANSACTION_isPlaying /*15*/:
                    data.enforceInterface(descriptor);
                    boolean _result6 = isPlaying();
                    reply.writeNoException();
                    reply.writeInt(_result6 ? 1 : 0);
                    return true;
                case TRANSACTION_isPlayingAudio /*16*/:
                    data.enforceInterface(descriptor);
                    boolean _result7 = isPlayingAudio();
                    reply.writeNoException();
                    reply.writeInt(_result7 ? 1 : 0);
                    return true;
                case TRANSACTION_isVideoRunning /*17*/:
                    data.enforceInterface(descriptor);
                    boolean _result8 = isVideoRunning();
                    reply.writeNoException();
                    reply.writeInt(_result8 ? 1 : 0);
                    return true;
                case TRANSACTION_reset /*18*/:
                    data.enforceInterface(descriptor);
                    reset();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_release /*19*/:
                    data.enforceInterface(descriptor);
                    release();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_seek /*20*/:
                    data.enforceInterface(descriptor);
                    float _arg07 = data.readFloat();
                    seek(_arg07);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setSpeed /*21*/:
                    data.enforceInterface(descriptor);
                    int _arg08 = data.readInt();
                    setSpeed(_arg08);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCurrentPosition /*22*/:
                    data.enforceInterface(descriptor);
                    long _result9 = getCurrentPosition();
                    reply.writeNoException();
                    reply.writeLong(_result9);
                    return true;
                case TRANSACTION_setSurface /*23*/:
                    data.enforceInterface(descriptor);
                    // Reads the presence flag first; the Surface is built only when the flag is
                    // non-zero, otherwise the implementation receives null.
                    Surface _arg09 = data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
                    setSurface(_arg09);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getAudioLyrics /*24*/:
                    data.enforceInterface(descriptor);
                    // writeString accepts null, which the proxy's readString returns as null.
                    String _result10 = getAudioLyrics();
                    reply.writeNoException();
                    reply.writeString(_result10);
                    return true;
                case TRANSACTION_getAudioData /*25*/:
                    data.enforceInterface(descriptor);
                    // writeByteArray writes a length prefix before the bytes, which
                    // createByteArray on the proxy side uses to size the new array.
                    byte[] _result11 = getAudioData();
                    reply.writeNoException();
                    reply.writeByteArray(_result11);
                    return true;
                case TRANSACTION_isEnded /*26*/:
                    data.enforceInterface(descriptor);
                    boolean _result12 = isEnded();
                    reply.writeNoException();
                    reply.writeInt(_result12 ? 1 : 0);
                    return true;
                case TRANSACTION_isPrepared /*27*/:
                    data.enforceInterface(descriptor);
                    boolean _result13 = isPrepared();
                    reply.writeNoException();
                    reply.writeInt(_result13 ? 1 : 0);
                    return true;
                case TRANSACTION_isMute /*28*/:
                    data.enforceInterface(descriptor);
                    boolean _result14 = isMute();
                    reply.writeNoException();
                    reply.writeInt(_result14 ? 1 : 0);
                    return true;
                case TRANSACTION_getTrackType /*29*/:
                    data.enforceInterface(descriptor);
                    int _arg010 = data.readInt();
                    // The argument and the result are both plain ints, passed through unchanged.
                    int _result = getTrackType(_arg010);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_setIsLoop /*30*/:
                    data.enforceInterface(descriptor);
                    // The argument is decoded as a boolean, and the returned boolean is encoded
                    // again as 1 or 0 below.
                    boolean _arg011 = data.readInt() != 0;
                    boolean _result15 = setIsLoop(_arg011);
                    reply.writeNoException();
                    reply.writeInt(_result15 ? 1 : 0);
                    return true;
                case TRANSACTION_getTimestamp /*31*/:
                    data.enforceInterface(descriptor);
                    // The long written here is read by readLong in Proxy.getTimestamp; both sides
                    // must keep that order and width.
                    long _result16 = getTimestamp();
                    reply.writeNoException();
                    reply.writeLong(_result16);
                    return true;
                case TRANSACTION_getDuration /*32*/:
                    data.enforceInterface(descriptor);
                    long _result17 = getDuration();
                    reply.writeNoException();
                    reply.writeLong(_result17);
                    return true;
                case TRANSACTION_setAudioStreamType /*33*/:
                    data.enforceInterface(descriptor);
                    int _arg012 = data.readInt();
                    // Passed to the implementation without any check on its value.
                    setAudioStreamType(_arg012);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setClearWhenStop /*34*/:
                    data.enforceInterface(descriptor);
                    boolean _arg013 = data.readInt() != 0;
                    setClearWhenStop(_arg013);
                    reply.writeNoException();
                    return true;
                // Codes not listed here, including any a newer client might send, go to Binder's
                // own handling, which returns false for codes it does not know. The proxy then
                // sees false and may use the default implementation.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Each method below has a fixed code in Stub. Adding one needs a new code, a Proxy method and
     * a matching case in onTransact, all agreeing on argument order.
     */
    boolean isEnded() throws RemoteException;

    /**
     * Code 28; the implementation's boolean crosses as 1 or 0.
     */
    boolean isMute() throws RemoteException;

    /**
     * Code 14, decoded by the proxy with readInt() != 0.
     */
    boolean isPaused() throws RemoteException;

    /**
     * Code 15, sent with no arguments.
     */
    boolean isPlaying() throws RemoteException;

    /**
     * Code 16, sent with no arguments.
     */
    boolean isPlayingAudio() throws RemoteException;

    /**
     * Code 27, sent with no arguments.
     */
    boolean isPrepared() throws RemoteException;

    /**
     * Code 17, sent with no arguments.
     */
    boolean isVideoRunning() throws RemoteException;

    /**
     * Code 12; the proxy returns whatever boolean this implementation produces.
     */
    boolean pause() throws RemoteException;

    /**
     * Code 9; a remote caller blocks until this returns.
     */
    void prepareAsync() throws RemoteException;

    /**
     * Code 4; the five parameters cross in declaration order, with the boolean as an int.
     */
    void prepareSource(int sourceType, String httpUrl, String useragent, String cacheDir, boolean autoPrepareRanges) throws RemoteException;

    /**
     * Code 19, no arguments.
     */
    void release() throws RemoteException;

    /**
     * Code 18, no arguments.
     */
    void reset() throws RemoteException;

    /**
     * Code 13; the boolean result crosses as 1 or 0.
     */
    boolean resume() throws RemoteException;

    /**
     * Code 20; the float reaches this method exactly as the caller passed it.
     */
    void seek(float percent) throws RemoteException;

    /**
     * Code 7; the index is not validated before it arrives here.
     */
    void selectTrack(int index) throws RemoteException;

    /**
     * Code 33, one int argument.
     */
    void setAudioStreamType(int streamtype) throws RemoteException;

    /**
     * Code 34; a remote caller's true arrives as 1 and is decoded back to true.
     */
    void setClearWhenStop(boolean clear) throws RemoteException;

    /**
     * Code 5; either string may arrive as null when the caller passed null.
     */
    void setDataSource(String path, String headers) throws RemoteException;

    /**
     * Code 30; takes one boolean and returns one boolean, both sent as ints.
     */
    boolean setIsLoop(boolean loop) throws RemoteException;

    /**
     * Code 21, one int argument.
     */
    void setSpeed(int speed) throws RemoteException;

    /**
     * Code 23; a null surface from a remote caller arrives here as null, because only the flag
     * crosses in that case.
     */
    void setSurface(Surface surface) throws RemoteException;

    /**
     * Code 3; the seven parameters cross in declaration order.
     */
    void setTVWindow(int src_left, int src_top, int src_width, int src_height, boolean fullscreen, int dst_width, int dst_height) throws RemoteException;

    /**
     * Code 6; remote callers pass copies of the lists and the array made by reading the parcel,
     * while same-process callers pass the original references.
     */
    void setTrackInfo(List<String> videoList, List<String> videoLangList, int[] audioIndexList) throws RemoteException;

    /**
     * Code 8, one int argument.
     */
    void setVolume(int volume) throws RemoteException;

    /**
     * Code 10, no arguments.
     */
    void start() throws RemoteException;

    /**
     * Code 11, no arguments.
     */
    void stop() throws RemoteException;

    /**
     * Code 2, no arguments.
     */
    void disconnect() throws RemoteException;

    /**
     * Code 24; a null return reaches a remote caller as null.
     */
    String getAudioLyrics() throws RemoteException;

    /**
     * Code 22; the result is sent as a long.
     */
    long getCurrentPosition() throws RemoteException;

    /**
     * Code 32; the result is sent as a long.
     */
    long getDuration() throws RemoteException;

    /**
     * Code 31; the result is sent as a long.
     */
    long getTimestamp() throws RemoteException;

    /**
     * Code 25; the returned array is written with a length prefix, and a null array reaches a
     * remote caller as null.
     */
    byte[] getAudioData() throws RemoteException;

    /**
     * Code 1, the lowest code; the int crosses unchanged.
     */
    int getState() throws RemoteException;

    /**
     * Code 29; one int in, one int out.
     */
    int getTrackType(int index) throws RemoteException;

}
