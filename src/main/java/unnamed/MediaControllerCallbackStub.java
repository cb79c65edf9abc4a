/*
 * Binder endpoint for IMediaControllerCallback transactions. onTransactInternal checks the
 * interface token, unparcels each call's arguments, and either posts a numbered message through
 * the callback's postToHandler or calls the matching on... method on this object. The callback is
 * held only weakly, so every dispatch re-reads it and silently drops the event once it has been
 * collected. Local callers get this object back from queryLocalInterface because the constructor
 * registers it under the interface descriptor.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public abstract class MediaControllerCallbackStub extends Binder implements IMediaControllerCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Held weakly so that a session holding this binder does not keep the controller callback
     * alive.
     */
    public final WeakReference<android.support.v4.media.session.c> mCallback;

    public MediaControllerCallbackStub(android.support.v4.media.session.c callback) {
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        this.mCallback = new WeakReference<>(callback);
    }

    /**
     * Transaction 3 ends here but posts message 2, so message numbers do not always equal
     * transaction codes.
     */
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        android.support.v4.media.session.c callback = this.mCallback.get();
        if (callback != null) {
            callback.postToHandler(2, state, null);
        }
    }

    public final IBinder asBinder() {
        return this;
    }

    /**
     * All incoming transactions go through onTransactInternal; this override adds nothing else.
     */
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onTransactInternal(code, data, reply, flags);
    }

    public final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION skips the switch and only writes the descriptor into the reply, as
        // Binder's interface query expects.
        if (code != IBinder.INTERFACE_TRANSACTION) {
            WeakReference<android.support.v4.media.session.c> callback = this.mCallback;
            switch (code) {
                case 1: {
                    // enforceInterface throws SecurityException when the caller's token is not
                    // this descriptor, so each case must call it before reading any arguments.
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    String event = data.readString();
                    // Nullable parcelables are preceded by an int flag: nonzero means the object
                    // follows, and zero means null with nothing else to read.
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    android.support.v4.media.session.c controllerCallback = callback.get();
                    if (controllerCallback != null) {
                        // The event name and the optional extras are posted as message 1's two
                        // arguments.
                        controllerCallback.postToHandler(1, event, extras);
                    }
                    return true;
                }
                case 2:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    onSessionDestroyed();
                    return true;
                case 3:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    onPlaybackStateChanged(data.readInt() != 0 ? PlaybackStateCompat.CREATOR.createFromParcel(data) : null);
                    return true;
                case 4:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    onMetadataChanged(data.readInt() != 0 ? MediaMetadataCompat.CREATOR.createFromParcel(data) : null);
                    return true;
                case 5:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    // Queue lists carry no flag; createTypedArrayList reads the length itself and
                    // returns null for a list written as null.
                    onQueueChanged(data.createTypedArrayList(MediaSessionCompat$QueueItem.CREATOR));
                    return true;
                case 6:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    onQueueTitleChanged(data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : null);
                    return true;
                case 7:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    onExtrasChanged(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                case 8:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    onVolumeInfoChanged(data.readInt() != 0 ? ParcelableVolumeInfo.CREATOR.createFromParcel(data) : null);
                    return true;
                case 9: {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    // Repeat and shuffle modes are read as raw ints and posted unchanged as the
                    // message's object.
                    int repeatMode = data.readInt();
                    android.support.v4.media.session.c controllerCallback = callback.get();
                    if (controllerCallback != null) {
                        controllerCallback.postToHandler(9, repeatMode, null);
                    }
                    return true;
                }
                case 10:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    data.readInt();
                    return true;
                case 11: {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    // Any nonzero int counts as enabled.
                    boolean captioningEnabled = data.readInt() != 0;
                    android.support.v4.media.session.c controllerCallback = callback.get();
                    if (controllerCallback != null) {
                        controllerCallback.postToHandler(11, captioningEnabled, null);
                    }
                    return true;
                }
                case 12: {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    int shuffleMode = data.readInt();
                    android.support.v4.media.session.c controllerCallback = callback.get();
                    if (controllerCallback != null) {
                        controllerCallback.postToHandler(12, shuffleMode, null);
                    }
                    return true;
                }
                case 13: {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    android.support.v4.media.session.c controllerCallback = callback.get();
                    if (controllerCallback != null) {
                        // Code 13 carries no arguments; only the message number is posted.
                        controllerCallback.postToHandler(13, null, null);
                    }
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling, which returns false for them.
                    return super.onTransact(code, data, reply, flags);
            }
        }
        reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
        return true;
    }
}
