/*
 * Runs one queued HTTP call on the current thread and reports the result to a callback. It renames
 * the thread after the redacted URL and starts the call's timeout. It then gets the response
 * through the interceptor chain and passes it to onResponse, and finally tells the client's
 * dispatcher the call is finished and restores the thread name.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
   public final RealCall call;
   public final Callback responseCallback;
   public volatile AtomicInteger executionCount;

   public AsyncCall(RealCall call, Callback responseCallback) {
      this.call = call;
      this.responseCallback = responseCallback;
      this.executionCount = new AtomicInteger(0);
   }

   @Override
   public final void run() {
      String threadName = "OkHttp " + this.call.request.url.redact();
      RealCall call = this.call;
      Thread thread = Thread.currentThread();
      String oldName = thread.getName();
      thread.setName(threadName);

      try {
         call.timeout.enter();
         boolean signalledCallback = false;
         try {
            HttpResponse response = call.getResponseWithInterceptorChain();
            // Set before onResponse runs, so an exception thrown from inside the callback is not
            // reported back to it as a failed request.
            signalledCallback = true;
            this.responseCallback.onResponse(call, response);
         } catch (IOException e) {
            if (signalledCallback) {
               // the failure came from the callback itself, so it is only logged
               Platform platform = Platform.current;
               String message = "Callback failure for " + RealCall.toLoggableString(call);
               platform.getClass();
               Platform.log(4, message, e);
            } else {
               this.responseCallback.onFailure(call, e);
            }
         } catch (Throwable t) {
            // A non-IO error cancels the call. If no response was delivered yet, the callback gets
            // an IOException with the error attached. The error is then rethrown.
            call.cancel();
            if (!signalledCallback) {
               IOException canceled = new IOException("canceled due to " + t);
               ExceptionsKt.addSuppressed(canceled, t);
               this.responseCallback.onFailure(call, canceled);
            }
            throw t;
         } finally {
            // Runs on success and on every failure path, so the dispatcher always learns the call
            // ended.
            call.client.dispatcher.finished(this);
         }
      } finally {
         thread.setName(oldName);
      }
   }
}
