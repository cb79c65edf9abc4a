/*
 * Defines the Binder callback contract passed as the last argument of
 * BluetoothDeviceInterface.installFirmware. Stub is the receiving side, whose onTransact
 * dispatches on the transaction code. Proxy wraps a remote binder received in
 * BluetoothDeviceInterface.Stub.onTransact. Default supplies a null binder.
 */
package tv.mirada.iris.bluetooth;

import android.os.Parcel;

public interface BluetoothDeviceFirmwareInstallCallbacks extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements BluetoothDeviceFirmwareInstallCallbacks {
        @Override
        public android.os.IBinder asBinder() {
            return (this);
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Code 1 checks the token, reads and discards one int, then writes an
                // exception-free reply.
                case 1:
                    data.enforceInterface("tv.mirada.iris.bluetooth.BluetoothDeviceFirmwareInstallCallbacks");
                    data.readInt();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("tv.mirada.iris.bluetooth.BluetoothDeviceFirmwareInstallCallbacks");
                    // Always fails with a NullPointerException
                    throw null;
                case 3:
                    data.enforceInterface("tv.mirada.iris.bluetooth.BluetoothDeviceFirmwareInstallCallbacks");
                    data.readInt();
                    // Always fails with a NullPointerException
                    throw null;
                // Descriptor query: replies with the interface name, with no token check, so a
                // peer can confirm what the binder implements.
                case 1598968902:
                    reply.writeString("tv.mirada.iris.bluetooth.BluetoothDeviceFirmwareInstallCallbacks");
                    return true;
                default:
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Built when the callback binder arriving in BluetoothDeviceInterface.Stub.onTransact is
         * not local to this process; asBinder returns that binder unchanged.
         */
        public static class Proxy implements BluetoothDeviceFirmwareInstallCallbacks {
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
     * When this is passed to a Proxy call, asBinder yields null, so a null binder is sent and the
     * service side receives a null callback.
     */
    public static class Default implements BluetoothDeviceFirmwareInstallCallbacks {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
