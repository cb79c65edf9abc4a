/*
 * Thread that runs one of two jobs picked by kind, which each constructor fixes. Kind 0 hands a
 * SyncCommand to a DeviceService; any other kind sends an UpdateRequest for a PurchasableItem to
 * the live TV service. Both jobs share the payload and callback fields, which run casts per kind,
 * and failures are printed rather than rethrown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

import tv.mirada.iris.android.androidinterface.service.ServiceException;

public final class ExecutorTask extends Thread {
    public final int kind;


    /**
     * Holds the SyncCommand for kind 0 or the PurchasableItem for kind 1.
     */
    public final Serializable payload;

    /**
     * Holds the DeviceService for kind 0 or the ServiceEvent for kind 1; run reads it only for
     * kind 0.
     */
    public final EventListener3 callback;

    public ExecutorTask(SyncCommand command, DeviceService listener) {
        kind = 0;


        payload = command;
        callback = listener;
    }

    public ExecutorTask(ServiceEvent listener, PurchasableItem item) {
        kind = 1;

        callback = listener;
        payload = item;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Serializable instance = payload;

        switch (kind) {
            case 0:
                SyncCommand syncCommand = (SyncCommand) instance;

                // Nothing runs when either the command or the service is null, and an exception
                // from runSync is printed.
                if (syncCommand != null) {
                    EventListener3 service = callback;
                    if ((DeviceService) service != null) {
                        try {
                            DeviceService deviceService = (DeviceService) service;

                            Intrinsics.checkNotNull(deviceService);
                            deviceService.runSync(syncCommand);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            default:
                PurchasableItem item = (PurchasableItem) instance;

                // The update is sent only for an item present in ChannelRegistry whose entry
                // lookup also succeeds. It carries the entry key, the item's name and code,
                // Boolean.TRUE and null.
                if (item != null && ChannelRegistry.getInstance().contains(item)) {
                    ChannelEntry channelEntry = ChannelRegistry.getInstance().findEntry(item);
                    if (channelEntry != null) {
                        UpdateRequest updateRequest = new UpdateRequest(channelEntry.getKey(),
                                item.name, item.code, Boolean.TRUE, null);

                        try {
                            // execute() does not declare ServiceException; this lets the catch compile
                            if (false) {
                                throw (ServiceException) null;
                            }
                            ((PlaybackState) IrisRuntime.liveTvService).execute(updateRequest);
                        } catch (ServiceException e) {
                            // A ServiceException triggers exactly one retry of the same request; a
                            // second failure is printed and dropped.
                            e.printStackTrace();
                            try {
                                if (false) {
                                    throw (ServiceException) null;
                                }
                                ((PlaybackState) IrisRuntime.liveTvService).execute(updateRequest);
                            } catch (ServiceException retryError) {
                                retryError.printStackTrace();
                            }
                        }
                    }
                }
        }
    }
}
