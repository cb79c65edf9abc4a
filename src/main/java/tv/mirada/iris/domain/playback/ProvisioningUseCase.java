/*
 * Decides on a background executor whether the device must be provisioned before a playable can
 * play, and reports the outcome to a listener on the UI thread. provision stores the client id,
 * playable, force flag and listener in fields, registers itself as the helper's done listener,
 * cancels any earlier submitted task and schedules run. run posts an error for an empty key, posts
 * done with a null id for clear content, posts done with the stored device id when the device is
 * ready, and otherwise asks the helper to provision. A successful provisioning call posts nothing
 * from run, so that outcome arrives only through the helper callbacks registered in provision.
 */
package tv.mirada.iris.domain.playback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper;
import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.SupportedStreamCombination;
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.domain.playable.FindSupportedStreamCombinationUseCaseImpl;

public class ProvisioningUseCase implements ProvisioningHelper.OnProvisioningDoneListener, Runnable {
    public final Executor executor;
    public final ProvisioningHelper helper;
    /**
     * Set only when the executor is a ThreadPoolExecutor. With any other executor it stays null,
     * so an earlier request cannot be cancelled.
     */
    public Future pendingTask = null;
    public String provisionKey;
    public Playable playable;
    public ProvisioningUseCaseListener listener;
    public boolean forceProvision = false;

    /**
     * Construct a new use case.
     *
     * @param executor The executor.
     * @param helper   The helper.
     */
    public ProvisioningUseCase(final ExecutorService executor, final ProvisioningHelper helper) {
        this.executor = executor;
        this.helper = helper;
    }

    /**
     * Execute the use case against the listener.
     *
     * @param clientId         The client id.
     * @param listener The listener.
     * @param playable The playable.
     */
    public final void provision(final String clientId, final ProvisioningUseCaseListener listener, final Playable playable, final boolean forceProvision) {
        this.listener = listener;
        this.provisionKey = clientId;
        this.playable = playable;
        this.forceProvision = forceProvision;

        helper.setDoneListener(this);

        // Cancelling with interruption stops an earlier request that is still running. An
        // INTERRUPTED provisioning result is not reported by run, so the old request stays silent.
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }

        // submit returns a Future that can be cancelled later, while plain execute does not.
        if (executor instanceof ThreadPoolExecutor) {
            pendingTask = ((ThreadPoolExecutor) executor).submit(this);
        } else {
            executor.execute(this);
        }
    }

    /**
     * Marks the device as not provisioned, so the next request provisions it again.
     */
    public final void resetProvisioning() {
        if (AndroidIrisInterface.deviceService != null) {
            ((DeviceRepository) AndroidIrisInterface.deviceService).resetDevices();
        }
    }

    @Override
    public final void onProvisioningError(DeviceProvisionError error) {
        error.name();
        // Clearing the listener makes any further callback for the same request a no-op, so each
        // provision call answers at most once until the next one sets a new listener.
        if (listener != null) {
            listener.onProvisionFailed(error);
            listener = null;
        }
    }

    @Override
    public final void onProvisioningDone(String clientId) {
        if (listener != null) {
            listener.onProvisioned(clientId);
            listener = null;
        }
    }

    @Override
    public final void run() {
        // isEmpty is true for both null and the empty string. The error is posted so the listener
        // is always called on the UI thread.
        if (StringUtils.isEmpty(this.provisionKey)) {
            helper.getUiThreadHandler().post(new Runnable() {
                @Override
                public final void run() {
                    onProvisioningError(DeviceProvisionError.GENERIC_ERROR);
                }
            });
            return;
        }

        // Clear when sys equals CLEAR ignoring case, so "clear" also counts. A multi-rights
        // playable that is not marked clear is clear only if its supported stream combination uses
        // CLEAR DRM.
        boolean isClear = (playable != null && "CLEAR".equalsIgnoreCase(playable.sys));
        if (!isClear) {
            if (playable instanceof MultiRightsPlayable) {
                SupportedStreamCombination combination = new FindSupportedStreamCombinationUseCaseImpl()
                        .findStreamCombination(playable);
                isClear = (combination != null && combination.drm == Playable.DRM.CLEAR);
            }
        }

        if (isClear) {
            helper.getUiThreadHandler().post(new Runnable() {
                @Override
                public final void run() {
                    // Null id because no provisioning took place for clear content.
                    onProvisioningDone(null);
                }
            });
        } else {
            if (!helper.isDeviceReady()) {
                Result result = helper.provisionOttDevice(provisionKey, forceProvision);
                // A missing result is reported as a generic error.
                if (result == null) {
                    helper.getUiThreadHandler().post(new Runnable() {
                        @Override
                        public final void run() {
                            onProvisioningError(DeviceProvisionError.GENERIC_ERROR);
                        }
                    });
                } else if (!result.isSuccess()) {
                    // Interrupted results, such as those from a cancelled earlier request, are
                    // dropped rather than reported.
                    if (result.getError() != DeviceProvisionError.INTERRUPTED) {
                        final DeviceProvisionError error = (DeviceProvisionError) result.getError();
                        helper.getUiThreadHandler().post(new Runnable() {
                            @Override
                            public final void run() {
                                onProvisioningError(error);
                            }
                        });
                    }
                }
            } else {
                // The device id is read on the worker thread before posting, and is null when
                // there is no device service.
                final String deviceId = (AndroidIrisInterface.deviceService != null) ? ((DeviceRepository) AndroidIrisInterface.deviceService).getDeviceId2() : null;

                helper.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        onProvisioningDone(deviceId);
                    }
                });
            }
        }
    }

    /**
     * Listener for ProvisioningUseCase instances.
     */
    public interface ProvisioningUseCaseListener {
        void onProvisioned(String deviceId);

        void onProvisionInterrupted(DeviceProvisionError error);

        void onProvisionFailed(DeviceProvisionError error);
    }
}
