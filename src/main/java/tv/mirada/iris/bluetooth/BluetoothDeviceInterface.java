/*
 * Defines a Binder contract for listing Bluetooth devices, fetching information about one device
 * and installing firmware on one device. Each operation answers through a callback binder rather
 * than a return value. Stub is the service side. Its asInterface turns a raw IBinder into a usable
 * object, and its onTransact unpacks each coded parcel and calls the matching abstract method.
 * Proxy is the client side and packs the token, arguments and callback in a fixed order into
 * one-way transactions. Codes 1 to 3, argument order and descriptor strings must match exactly
 * between Proxy and Stub, because a parcel carries no field names.
 */
package tv.mirada.iris.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BluetoothDeviceInterface extends IInterface {
    /**
     * Results come back only through callback. Through the Proxy the call is one-way and returns
     * before the service has acted.
     */
    void getDevicesList(BluetoothDeviceListCallback callback)
            throws RemoteException;

    /**
     * deviceId is passed through as given, including null. The answer arrives on callback.
     */
    void getInfo(String deviceId, BluetoothDeviceInfoCallback callback)
            throws RemoteException;

    /**
     * The two booleans travel as ints 1 or 0. forceUpdate is sent as its raw int value.
     */
    void installFirmware(String deviceId, String downloadPath,
            boolean verifyMd5, boolean rebootDevice, int forceUpdate,
            BluetoothDeviceFirmwareInstallCallbacks callback)
            throws RemoteException;

    /**
     * Service implementations extend this class and supply the three operations. Calls arriving as
     * transactions are routed to them by onTransact.
     */
    abstract class Stub extends Binder implements BluetoothDeviceInterface {

        public static final int NO_TRANSACTION = 0;

        /**
         * A null binder yields null. If the binder lives in this process and has a
         * BluetoothDeviceInterface attached under the descriptor, that object is returned, so
         * calls skip parceling. Otherwise the binder is wrapped in a new Proxy. For example, a
         * binder from another process gives a null queryLocalInterface result, so a Proxy is
         * returned.
         */
        public static BluetoothDeviceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
            // The type check keeps a local object registered under this descriptor but of another
            // type from being cast.
            if (iin != null && iin instanceof BluetoothDeviceInterface) {
                return (BluetoothDeviceInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads fields in exactly the order the matching Proxy method writes them.
         * Reading out of order would shift every later value. Nothing is written to reply, because
         * Proxy calls are one-way. Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            BluetoothDeviceListCallback listCallback;
            String deviceId;
            BluetoothDeviceInfoCallback infoCallback;
            BluetoothDeviceFirmwareInstallCallbacks firmwareCallbacks;
            IBinder _binder;

            switch (code) {
                case 1:
                    // enforceInterface throws a SecurityException on a foreign token. It also
                    // consumes the token, so the next read gets the first argument.
                    data.enforceInterface("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
                    _binder = data.readStrongBinder();
                    // A callback from this process is used as is, and one from another process is
                    // wrapped in a Proxy. A null binder becomes a null callback, which is handed
                    // on unchanged.
                    if (_binder != null) {
                        IInterface localInterface = _binder.queryLocalInterface("tv.mirada.iris.bluetooth.BluetoothDeviceListCallback");
                        if (localInterface != null && localInterface instanceof BluetoothDeviceListCallback) {
                            listCallback = (BluetoothDeviceListCallback) localInterface;
                        } else {
                            listCallback = new BluetoothDeviceListCallback.Stub.Proxy(_binder);
                        }
                    } else {
                        listCallback = null;
                    }
                    getDevicesList(listCallback);
                    return true;
                case 2:
                    data.enforceInterface("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
                    // deviceId precedes the callback binder, the same order Proxy.getInfo writes.
                    deviceId = data.readString();
                    _binder = data.readStrongBinder();
                    if (_binder != null) {
                        IInterface localInterface = _binder.queryLocalInterface("tv.mirada.iris.bluetooth.BluetoothDeviceInfoCallback");
                        if (localInterface != null && localInterface instanceof BluetoothDeviceInfoCallback) {
                            infoCallback = (BluetoothDeviceInfoCallback) localInterface;
                        } else {
                            infoCallback = new BluetoothDeviceInfoCallback.Stub.Proxy(_binder);
                        }
                    } else {
                        infoCallback = null;
                    }
                    getInfo(deviceId, infoCallback);
                    return true;
                case 3:
                    data.enforceInterface("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
                    String firmwareDeviceId = data.readString();
                    String downloadPath = data.readString();
                    // Any nonzero int counts as true. The Proxy writes only 1 or 0.
                    boolean verifyMd5 = data.readInt() != 0;
                    boolean rebootDevice = data.readInt() != 0;
                    // Read after both flags and before the binder, matching the write order in
                    // Proxy.installFirmware.
                    int forceUpdate = data.readInt();
                    _binder = data.readStrongBinder();
                    if (_binder != null) {
                        IInterface localInterface = _binder.queryLocalInterface("tv.mirada.iris.bluetooth.BluetoothDeviceFirmwareInstallCallbacks");
                        if (localInterface != null && localInterface instanceof BluetoothDeviceFirmwareInstallCallbacks) {
                            firmwareCallbacks = (BluetoothDeviceFirmwareInstallCallbacks) localInterface;
                        } else {
                            firmwareCallbacks = new BluetoothDeviceFirmwareInstallCallbacks.Stub.Proxy(_binder);
                        }
                    } else {
                        firmwareCallbacks = null;
                    }
                    installFirmware(firmwareDeviceId, downloadPath, verifyMd5, rebootDevice, forceUpdate, firmwareCallbacks);
                    return true;
                // Descriptor query: returns the interface name without checking a token.
                case 1598968902:
                    reply.writeString("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
                    return true;
                default:
                    // Unknown codes fall back to Binder's handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that turns each call into a parcel sent through remote. It
         * keeps no other state.
         */
        public static class Proxy implements BluetoothDeviceInterface {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getDevicesList(BluetoothDeviceListCallback callback) throws RemoteException {
                // The parcel comes from a pool. The finally block recycles it even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                try {
                    // The token must go first so the Stub's enforceInterface sees it before any
                    // argument.
                    _data.writeInterfaceToken("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
                    // A null callback is sent as a null binder, and the service then receives
                    // null.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // FLAG_ONEWAY returns without waiting for the service, and the reply parcel is
                    // null because nothing comes back.
                    if (!remote.transact(1, _data, null, FLAG_ONEWAY)) {
                        int noTransaction = BluetoothDeviceInterface.Stub.NO_TRANSACTION;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getInfo(String deviceId, BluetoothDeviceInfoCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
                    // Written before the callback, matching Stub case 2's read order.
                    _data.writeString(deviceId);
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (!remote.transact(2, _data, null, FLAG_ONEWAY)) {
                        int noTransaction = BluetoothDeviceInterface.Stub.NO_TRANSACTION;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void installFirmware(String deviceId, String downloadPath, boolean verifyMd5, boolean rebootDevice, int forceUpdate, BluetoothDeviceFirmwareInstallCallbacks callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("tv.mirada.iris.bluetooth.BluetoothDeviceInterface");
                    _data.writeString(deviceId);
                    _data.writeString(downloadPath);
                    // Booleans are encoded as 1 or 0 ints, which Stub decodes as nonzero equals
                    // true.
                    _data.writeInt(verifyMd5 ? 1 : 0);
                    _data.writeInt(rebootDevice ? 1 : 0);
                    _data.writeInt(forceUpdate);
                    // The callback goes last, after every plain argument, as Stub case 3 expects.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (!remote.transact(3, _data, null, FLAG_ONEWAY)) {
                        int noTransaction = BluetoothDeviceInterface.Stub.NO_TRANSACTION;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Its three operations do nothing and asBinder returns null. A caller using it never has a
     * callback invoked, so it receives no result.
     */
    class Default implements BluetoothDeviceInterface {
        @Override
        public void getDevicesList(BluetoothDeviceListCallback callback) {
        }

        @Override
        public void getInfo(String deviceId, BluetoothDeviceInfoCallback callback) {
        }

        @Override
        public void installFirmware(String deviceId, String downloadPath, boolean verifyMd5, boolean rebootDevice, int forceUpdate, BluetoothDeviceFirmwareInstallCallbacks callback) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
