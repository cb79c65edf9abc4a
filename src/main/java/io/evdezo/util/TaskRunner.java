/*
 * Runner that submits tasks returning a value, enqueues main-thread tasks and flushes.
 */
package io.evdezo.util;

import io.evdezo.tasks.MainThreadTask;

public interface TaskRunner {
  <V> V submit(ValueTask<V> task);
  void enqueue(MainThreadTask task);
  void flush();
}
