/*
 * Defines the Binder callback through which BluetoothDeviceInterface.getDevicesList delivers its
 * answer. Stub is the receiving side and dispatches incoming transactions by code. Proxy wraps a
 * binder from another process. Default exposes no binder.
 */
package tv.mirada.iris.bluetooth;

import android.os.Parcel;

public interface BluetoothDeviceListCallback extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements BluetoothDeviceListCallback {
        public Stub() {
            // Attaching under the descriptor lets queryLocalInterface return this object, so
            // in-process receivers call it directly instead of through a Proxy.
            this.attachInterface(this, "tv.mirada.iris.bluetooth.BluetoothDeviceListCallback");
        }

        @Override
        public android.os.IBinder asBinder() {
            return (this);
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Code 1 checks the token and reads one string argument.
                case 1:
                    data.enforceInterface("tv.mirada.iris.bluetooth.BluetoothDeviceListCallback");
                    data.readString();
                    // Always fails with a NullPointerException
                    throw null;
                // Descriptor query: returns the interface name without checking a token.
                case 1598968902:
                    reply.writeString("tv.mirada.iris.bluetooth.BluetoothDeviceListCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps a binder whose local lookup found no matching object; asBinder returns it
         * unchanged.
         */
        public static class Proxy implements BluetoothDeviceListCallback {
            public final android.os.IBinder remote;

            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }
        }
    }

    /**
     * asBinder yields null, so passing this to a Proxy call sends a null binder.
     */
    public static class Default implements BluetoothDeviceListCallback {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
