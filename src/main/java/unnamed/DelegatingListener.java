/*
 * Adapts a single stored object to four listener or provider interfaces, forwarding each callback
 * to a static method on the type that the delegate is cast to. Which interface is valid depends on
 * the runtime type of delegate.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import io.sentry.ILogger;

public final class DelegatingListener implements ValueSource, RequirementsWatcher.Listener, CacheWriter.ProgressListener, io.sentry.util.b {
   public final Object delegate;

   public DelegatingListener(Object delegate) {
      this.delegate = delegate;
   }

   /**
    * kind is accepted but not stored, so both constructors build the same object.
    */
   public DelegatingListener(Object delegate, int kind) {
      this.delegate = delegate;
   }

   public void c(Class type, Object value) {
      LazyUtils.L((ILogger)this.delegate, type, value);
   }

   /**
    * The state argument is ignored, and every call returns the same delegate.
    */
   public Object resolve(ListScreenState state) {
      return this.delegate;
   }

   /**
    * The delegate must be a ProgressiveDownloader here and a DownloadManager for
    * onRequirementsStateChanged. A delegate of any other type throws ClassCastException on that
    * callback.
    */
   public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
      ProgressiveDownloader.a((ProgressiveDownloader)this.delegate, requestLength, bytesCached, newBytesCached);
   }

   public void onRequirementsStateChanged(RequirementsWatcher watcher, int notMetRequirements) {
      DownloadManager.a((DownloadManager)this.delegate, watcher, notMetRequirements);
   }
}
