/*
 * A future whose state lives in a SettableFuture. Every Future method forwards to that delegate.
 * Construction registers a DispatchFunction that holds this instance with the given
 * CallbackRegistry.
 */
package unnamed;

import androidx.work.impl.utils.futures.SettableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DeferredFuture implements FutureCompat {
   public final SettableFuture delegate;

   public DeferredFuture(CallbackRegistry gate) {
      SettableFuture future = new SettableFuture();
      this.delegate = future;
      gate.addCallback(new DispatchFunction(this, 14));
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      this.delegate.addListener(listener, executor);
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      return this.delegate.cancel(mayInterruptIfRunning);
   }

   @Override
   public final boolean isCancelled() {
      // Reads the delegate's stored value directly: a CancellationMarker there means the future
      // was cancelled.
      return this.delegate.value instanceof CancellationMarker;
   }

   @Override
   public final boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public final Object get() throws InterruptedException {
      return this.delegate.get();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
      return this.delegate.get(timeout, unit);
   }
}
