/*
 * Declares the remote voice-control operations and a Binder stub that receives them across
 * processes. The stub registers itself under the interface descriptor, and onTransact maps each
 * numeric transaction code to one interface method, reading its arguments from the incoming Parcel
 * and writing an empty success reply. A service must subclass the abstract Stub and implement the
 * thirteen methods; codes the switch does not recognise go to Binder's default handling.
 */
package com.pelmezo.ktv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VoiceInterface extends IInterface {
    public static abstract class Stub extends Binder implements VoiceInterface {

        public Stub() {
            // attachInterface lets queryLocalInterface with this descriptor return this object
            // directly, so callers in the same process skip the Parcel path.
            this.attachInterface(this, "com.pelmezo.voiceinterface.IVoiceInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every method case first checks the caller's interface token against this descriptor;
            // enforceInterface throws SecurityException on a mismatch, so the method is never
            // reached.
            String boolDescriptor = "com.pelmezo.voiceinterface.IVoiceInterface";
            // Codes 1 to 13 are fixed to the methods below; caller and stub must agree on each
            // number and on argument order, or calls land on the wrong method.
            switch (code) {
                case 1: {
                    data.enforceInterface(boolDescriptor);
                    this.start();
                    // Each case ends by marking the reply as successful and returning true to show
                    // the code was handled.
                    reply.writeNoException();
                    return true;
                }
                case 2:{
                    data.enforceInterface(boolDescriptor);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(boolDescriptor);
                    // Strings are read in the order the caller wrote them: song id first, then
                    // qsName.
                    String songId = data.readString();
                    String qsName = data.readString();
                    this.playSong(songId, qsName);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(boolDescriptor);
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case 5:{
                    data.enforceInterface(boolDescriptor);
                    this.resume();
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(boolDescriptor);
                    this.skip();
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(boolDescriptor);
                    String language = data.readString();
                    this.setLanguage(language);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(boolDescriptor);
                    String language = data.readString();
                    this.setVoice(language);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface(boolDescriptor);
                    // Booleans travel as ints, with any nonzero value read as true.
                    boolean loop = data.readInt() != 0;
                    this.setLooping(loop);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface(boolDescriptor);
                    this.mute();
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface(boolDescriptor);
                    boolean autoPlay = data.readInt() != 0;
                    this.setAutoPlay(autoPlay);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    data.enforceInterface(boolDescriptor);
                    this.replay();
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface(boolDescriptor);
                    // The volume arrives as a raw int and is passed on as is.
                    this.setVolume(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                // INTERFACE_TRANSACTION is Binder's standard descriptor query; it answers with the
                // descriptor and needs no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(boolDescriptor);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's own handling, which covers its other built-in
            // transactions and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Each method may throw RemoteException, since a call through a proxy can fail when the remote
     * process dies.
     */
    public void start() throws RemoteException;
    public void stop() throws RemoteException;
    public void playSong(String songId, String qsName) throws RemoteException;
    public void pause() throws RemoteException;
    public void resume() throws RemoteException;
    public void skip() throws RemoteException;
    public void setLanguage(String language) throws RemoteException;
    public void setVoice(String voiceName) throws RemoteException;
    public void setLooping(boolean loop) throws RemoteException;
    public void mute() throws RemoteException;
    public void setAutoPlay(boolean autoPlay) throws RemoteException;
    public void replay() throws RemoteException;
    public void setVolume(int volume) throws RemoteException;

}
