/*
 * Named logger that forwards each call to a delegate which may be set later. Until delegate is
 * set, calls go to NoOpLogger when disabled, or else to one QueueingLogger built over the shared
 * queue; once set, calls go straight to it. Identity is the name alone.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DeferredLogger implements NamedLogger {
   public final String name;
   /**
    * volatile so a delegate assigned on another thread is seen by the next getDelegate call.
    */
   public volatile NamedLogger delegate;
   public QueueingLogger queueLogger;
   public final boolean disabled;
   public final Queue queue;
   public Boolean hasLogMethod;
   public Method logMethod;

   public DeferredLogger(String name, LinkedBlockingQueue queue, boolean disabled) {
      this.name = name;
      this.queue = queue;
      this.disabled = disabled;
   }

   @Override
   public final void flush() {
      this.getDelegate().flush();
   }

   @Override
   public final void logInfo(String message) {
      this.getDelegate().logInfo(message);
   }

   @Override
   public final void logError(String message) {
      this.getDelegate().logError(message);
   }

   /**
    * Checked in this order: a set delegate wins over the disabled flag, and the queueing logger is
    * built once and reused so queued events keep going to one queue.
    */
   public final NamedLogger getDelegate() {
      if (this.delegate != null) {
         return this.delegate;
      } else if (this.disabled) {
         return NoOpLogger.INSTANCE;
      } else {
         if (this.queueLogger == null) {
            QueueingLogger created = new QueueingLogger(this, this.queue);
            this.queueLogger = created;
         }

         return this.queueLogger;
      }
   }

   /**
    * Caches a reflective lookup of a public log(LogEvent) method on the delegate's class; the
    * first call needs delegate non-null, and the cached answer is kept even if delegate later
    * changes.
    */
   public final boolean isLogMethodAvailable() {
      if (this.hasLogMethod != null) {
         return this.hasLogMethod;
      } else {
         Boolean available;
         try {
            Method method = this.delegate.getClass().getMethod("log", LogEvent.class);
            this.logMethod = method;
            available = Boolean.TRUE;
         } catch (NoSuchMethodException e) {
            available = Boolean.FALSE;
         }

         this.hasLogMethod = available;
         return this.hasLogMethod;
      }
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         // Requires the exact class and then an equal name, so two instances with one name are
         // equal whatever their delegates.
         if (other == null || DeferredLogger.class != other.getClass()) {
            result = false;
         } else if (!this.name.equals(((DeferredLogger)other).name)) {
            result = false;
         }
      }

      return result;
   }
}
