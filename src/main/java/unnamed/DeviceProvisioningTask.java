/*
 * Runs device provisioning on an executor and reports one outcome per start to a
 * ProvisioningCallback. start stores the request, registers this task as the provisioner's
 * listener, cancels any earlier submitted run and submits itself. run exits early with a generic
 * error when the hardware id is missing, and otherwise passes a result to TaskRunnable for clear
 * content or a cached license result. If none of these apply, it fetches provisioning data and
 * then either posts the device token, starts a device registration or posts a notice through the
 * provisioner's handler. onProvisioningResult and onProvisioningFailed clear the callback after
 * the first delivery, so any later outcome is dropped.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.ProvisioningDeviceList;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class DeviceProvisioningTask implements ProvisioningListener, Runnable {
   public final Executor executor;
   /**
    * Set by start and nulled after its first onResult or onError. This keeps each start to at most
    * one callback delivery.
    */
   public ProvisioningCallback callback;
   public String hardwareId;
   public Playable request;
   public boolean forceRefresh = false;
   public final DeviceProvisioner provisioner;
   /**
    * Holds a Future only when the executor is a ThreadPoolExecutor. With other executors it stays
    * null, and start cannot cancel an earlier run.
    */
   public Future pendingTask = null;

   public DeviceProvisioningTask(ExecutorService executor, DeviceProvisioner provisioner) {
      this.executor = executor;
      this.provisioner = provisioner;
   }

   @Override
   public final void onProvisioningFailed(ProvisioningError error) {
      error.name();
      if (this.callback != null) {
         this.callback.onError(error);
         this.callback = null;
      }

   }

   /**
    * All request fields and the provisioner listener are set before the task is submitted, so run
    * and the listener callbacks see this request's values.
    */
   public final void start(String hardwareId, ProvisioningCallback callback, Playable request, boolean forceRefresh) {
      this.callback = callback;
      this.hardwareId = hardwareId;
      this.request = request;
      this.forceRefresh = forceRefresh;
      this.provisioner.listener = this;
      if (this.pendingTask != null) {
         // cancel(true) interrupts an earlier run that is still executing. An interrupted fetch
         // can then end with an INTERRUPTED error, which run does not report.
         this.pendingTask.cancel(true);
         this.pendingTask = null;
      }

      if (this.executor instanceof ThreadPoolExecutor) {
         // submit is used here, instead of execute, because it returns the Future that the next
         // start needs for cancellation.
         this.pendingTask = ((ThreadPoolExecutor)this.executor).submit(this);
      } else {
         this.executor.execute(this);
      }

   }

   @Override
   public final void onProvisioningResult(String result) {
      if (this.callback != null) {
         this.callback.onResult(result);
         this.callback = null;
      }

   }

   @Override
   public final void run() {
      boolean missingHardwareId = TextUtil.isEmpty(this.hardwareId);
      ProvisioningError genericError = ProvisioningError.GENERIC_ERROR;
      DeviceProvisioner provisioner = this.provisioner;
      // An empty hardware id ends the run with the generic provisioning error, and nothing is
      // fetched.
      if (missingHardwareId) {
         TaskRunnable task = new TaskRunnable(this, genericError, 12);
         new CallbackExecutor(provisioner, 1).execute(task);
         return;
      }

      // Clear (unencrypted) content needs no device provisioning
      Playable request = this.request;
      boolean clearContent;
      // A protection value of "CLEAR" is matched case-insensitively, so "clear" also skips
      // provisioning.
      if (request != null && "CLEAR".equalsIgnoreCase(request.protection)) {
         clearContent = true;
      } else if (this.request instanceof Stream2) {
         DrmConfig drmConfig = AppUtils.getDrmInfo(this.request);
         clearContent = drmConfig != null && drmConfig.drmType == DrmType.CLEAR;
      } else {
         clearContent = false;
      }

      if (clearContent) {
         TaskRunnable task = new TaskRunnable(this, null, 11);
         new CallbackExecutor(provisioner, 1).execute(task);
         return;
      }

      LicenseSource source = AppRuntime.licenseSource;
      // A cached result from the license source is handed straight back without a network fetch.
      if (source != null && ((LicenseRepository)source).hasCachedResult()) {
         LicenseSource current = AppRuntime.licenseSource;
         Object cached = current != null ? ((LicenseRepository)current).getCachedResult() : null;
         TaskRunnable task = new TaskRunnable(this, cached, 11);
         new CallbackExecutor(provisioner, 1).execute(task);
         return;
      }

      String hardwareId = this.hardwareId;
      boolean forceRefresh = this.forceRefresh;
      Intrinsics.checkNotNullParameter(hardwareId, "hardwareId");
      Result result = null;
      // The fetch happens only when the OTT provisioning flag is on and a license source exists.
      // Otherwise result stays null and the run ends in the generic-error branch below.
      if (!TextUtil.isEmpty(hardwareId) && AppRuntime.featureFlags.isOttProvisioningEnabled() && AppRuntime.licenseSource != null) {
         PerformanceTracer.getInstance().startTrace("ottGetTime", false);
         LicenseSource current = AppRuntime.licenseSource;
         if (current != null) {
            try {
               result = ((LicenseRepository)current).fetchProvisioning(hardwareId);
            } catch (Throwable e) {
               result = null;
            }
         }
         PerformanceTracer.getInstance().stopTrace("ottGetTime");
         if (result != null && result.isSuccessful()) {
            ProvisioningResponse response = (ProvisioningResponse)result.data;
            ProvisioningDeviceList deviceList;
            if (response != null) {
               deviceList = response.deviceList;
            } else {
               deviceList = null;
            }
            // The fetched device list is stored on the provisioner before it is checked. A
            // successful response without a list fails the non-null check on the next line.
            provisioner.deviceList = deviceList;
            Intrinsics.checkNotNull(deviceList);
            // The device counts as registered when the list holds an entry for this hardware id.
            // In that case its device token is posted on the provisioner's handler.
            boolean registered = deviceList.findDevice(hardwareId) != null;
            Handler handler = provisioner.handler;
            if (registered) {
               ProvisioningDeviceList devices = provisioner.deviceList;
               Intrinsics.checkNotNull(devices);
               String deviceToken = devices.findDevice(hardwareId).deviceToken;
               handler.post(new ProvisioningNotifier(provisioner, deviceToken, 0));
            } else {
               ProvisioningDeviceList devices = provisioner.deviceList;
               List list = null;
               if (devices != null) {
                  list = (List)devices.devices;
               }
               // A negative limit means the number of devices is not limited
               boolean canRegister;
               if (list != null) {
                  Intrinsics.checkNotNull(devices);
                  String maxDevices = (String)devices.getMaxOTTDevices();
                  Intrinsics.checkNotNullExpressionValue(maxDevices, "provisioningDeviceList!!.maxOTTDevices");
                  // Commas and periods are removed before parsing. For example, "1,000" becomes
                  // 1000, and "-1" parses to -1.
                  int limit = Integer.parseInt(StringExt.replace(StringExt.replace(maxDevices, ",", ""), ".", ""));
                  // With 3 listed devices and a limit of 5, registration starts. With 5 devices
                  // and a limit of 5 it does not, unless the limit is negative.
                  canRegister = list.size() < limit || limit < 0;
               } else {
                  canRegister = false;
               }
               if (canRegister) {
                  new DeviceRegistrationTask(provisioner, hardwareId).execute(new Void[0]);
               } else if (!forceRefresh) {
                  Runnable[] runnables = {new ProvisioningNotifier(provisioner, hardwareId, 1)};
                  handler.post(new RunnableBatch(provisioner.host, runnables, 1));
               }
            }
         }
      }

      // A null result covers several cases: the flag is off, there is no license source, the fetch
      // threw, or the fetch returned null.
      if (result == null) {
         TaskRunnable task = new TaskRunnable(this, genericError, 12);
         new CallbackExecutor(provisioner, 1).execute(task);
         return;
      }

      if (!result.isSuccessful()) {
         Object error = result.error;
         // INTERRUPTED failures are not reported, and every other failure is sent on. A successful
         // result reports no error here, because its outcome was already posted or started above.
         if (error != ProvisioningError.INTERRUPTED) {
            TaskRunnable task = new TaskRunnable(this, (ProvisioningError)error, 12);
            new CallbackExecutor(provisioner, 1).execute(task);
         }
      }

   }
}
