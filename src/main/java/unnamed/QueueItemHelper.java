/*
 * Static pass-throughs over MediaSession.QueueItem: one builds an item from a description and a
 * queue ID, and the other two read each of those values back.
 */
package unnamed;

import android.media.MediaDescription;
import android.media.session.MediaSession;

// Class: unnamed.QueueItemHelper
// Kind: Queue item helper.

public abstract class QueueItemHelper {
  public static MediaSession.QueueItem createQueueItem(MediaDescription mediaDescription, long queueId) {
    return new MediaSession.QueueItem(mediaDescription, queueId);
  }

  public static MediaDescription getQueueItemDescription(MediaSession.QueueItem queueItem) {
    return queueItem.getDescription();
  }

  public static long getQueueItemId(MediaSession.QueueItem queueItem) {
    return queueItem.getQueueId();
  }
}
