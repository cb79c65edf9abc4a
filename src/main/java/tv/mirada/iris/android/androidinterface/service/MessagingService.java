/*
 * Keeps a map of messaging topics, restores it from the serializer under the key
 * "messaging.topics", and turns its keys into one pipe-separated parameter. A repeating background
 * task, scheduled by init, builds that parameter and limits resync actions to one per five
 * minutes, using lastResyncTime under a separate lock. The data source is started only when every
 * settings field is present and the network monitor reports a connection. unsubscribeAll and
 * clearData empty the map, and clearData also deletes the saved copy.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import tv.iris.logger.Logger;
import tv.mirada.iris.android.androidinterface.comms.messaging.commands.CommandFactory;
import tv.mirada.iris.android.androidinterface.comms.messaging.commands.CommandFactoryJson;
import tv.mirada.iris.android.androidinterface.model.MessagingSettings;
import tv.mirada.iris.android.androidinterface.service.serialization.MessagingTopicsSerializer;
import tv.mirada.iris.android.androidinterface.util.IrisLogger;
import tv.mirada.iris.android.androidinterface.util.MessagingDataSource;
import tv.mirada.iris.domain.network.NetworkMonitor;

public class MessagingService extends Service implements ServiceListener {
  public final CommandFactory commandFactory;
  public final MessagingDataSource dataSource;
  public final UnifiedPollingService pollingService;
  public final NetworkMonitor networkMonitor;
  public final Serializer serializer;
  public MessagingSettings settings;
  /**
   * Topic names are the keys; every read or write of this map synchronizes on the map itself.
   */
  public final HashMap topics = new HashMap();
  public final BackgroundTasksService tasksService;
  /**
   * Null until the first resync with topics; it is read and written only while holding lock.
   */
  public Long lastResyncTime;
  public final BackgroundTask resyncTask;
  /**
   * Kept apart from the topics monitor, so the throttle check never blocks code that only reads or
   * writes topics.
   */
  public final Object lock;

  public MessagingService(final CommandFactoryJson commandFactory, final MessagingTopicsSerializer serializer, final BackgroundTasksService tasksService, final UnifiedPollingService pollingService, final NetworkMonitor networkMonitor) {
    super("MessagingService", 0);
    new HashMap();
    this.lastResyncTime = null;
    this.lock = new Object();
    new BackgroundTask() {
      @Override
      public void run() {
        HashMap topicsCopy;
        synchronized (MessagingService.this.topics) {
          topicsCopy = new HashMap(MessagingService.this.topics);
        }

        MessagingService.this.serializer.save(topicsCopy, "messaging.topics");
      }
    };
    this.resyncTask =
        new BackgroundTask() {
          @Override
          public void run() {
            // Built before taking lock, so the topics monitor and lock are never held at the same
            // time here.
            HashMap topicsMap = MessagingService.this.buildTopicsParam();
            synchronized (MessagingService.this.lock) {
              long now = System.currentTimeMillis();
              // Example: with lastResync at 1,000,000 ms, a run at 1,200,000 is skipped because it
              // is not past 1,300,000, while a run at 1,300,001 goes ahead.
              Long lastResync = MessagingService.this.lastResyncTime;
              // resync at most once every five minutes
              if (lastResync == null || now > lastResync + 300000L) {
                if (topicsMap != null) {
                  Logger.info("MessagingService", "send TOPICS_RESYNC");
                  MessagingService.this.dataSource.stop();
                  // The timestamp moves only when topics exist, so a run that finds an empty map
                  // leaves the next run free to resync at once.
                  MessagingService.this.lastResyncTime = now;
                } else {
                  Logger.warn("MessagingService", "no topics to resync");
                }
              }
            }
          }
        };
    this.dataSource = null;
    this.commandFactory = commandFactory;
    this.serializer = serializer;
    this.tasksService = tasksService;
    this.pollingService = pollingService;
    this.networkMonitor = networkMonitor;
  }

  public final void restoreState() {
    // Merged with putAll, so topics already in memory stay and saved entries replace any with the
    // same key.
    Map saved = (Map) this.serializer.load("messaging.topics");
    if (saved != null) {
      synchronized (this.topics) {
        this.topics.putAll(saved);
        IrisLogger.debug("MessagingService", "loadTopicsFromDisk " + this.topics);
      }
    }

    this.dataSource.release();
  }

  /**
   * Returns null rather than an empty map when there are no topics, and the resync task treats
   * null as nothing to resync. Example: topics {a, b} give "a|b", in HashMap key order, not
   * insertion order.
   */
  public final HashMap buildTopicsParam() {
    HashMap topicsParameter = null;
    synchronized (this.topics) {
      if (!this.topics.isEmpty()) {
        String topics = StringUtils.join(this.topics.keySet(), "|");
        topicsParameter = new HashMap();
        topicsParameter.put("tv.mirada.iris.android.mqttservice.TOPIC", topics);
      }
    }

    return topicsParameter;
  }

  public final void connectIfReady() {
    // All six settings fields must be non-null; a missing one blocks the start even when the
    // network is up.
    boolean settingsOk =
        this.settings != null
            && this.settings.uri != null
            && this.settings.clientId != null
            && this.settings.user != null
            && this.settings.password != null
            && this.settings.environment != null;
    boolean networkOk = this.networkMonitor.isConnected();
    // The readiness state is logged on every call, including calls that do not start the data
    // source.
    IrisLogger.debug(
        "MessagingService",
        "MQTT connect attempt. Settings available and ready:"
            + settingsOk
            + " Network available:"
            + networkOk);
    if (settingsOk && networkOk) {
      this.dataSource.start();
    }
  }

  public final void unsubscribeAll() {
    IrisLogger.debug("MessagingService", "messagingUnsubscribe all");
    this.buildTopicsParam();
    this.dataSource.stop();
    synchronized (this.topics) {
      this.topics.clear();
    }
  }

  @Override
  public final void onServiceNotification(ServiceNotification notification) {
    // Only type 1 notifications stop the data source; every other type is ignored.
    if (notification.type == 1) {
      IrisLogger.debug("MessagingService", "receiveNotification");
      this.dataSource.stop();
    }
  }

  @Override
  public final void clearData() {
    IrisLogger.debug("MessagingService", "clearData");
    // Unsubscribes and clears memory before deleting the persisted topics.
    this.unsubscribeAll();
    this.serializer.delete("messaging.topics");
  }

  @Override
  public final void init() {
    // Registered before the resync task is scheduled, so polling notifications reach
    // onServiceNotification from the start.
    this.pollingService.addListener(this);
    // randomUpTo(900) returns 1 to 900 inclusive, so the first resync comes that many seconds
    // after init, as the log line states.
    int initialWaitSeconds = RandomUtil.randomUpTo(900);
    this.tasksService.addRepeatingTask(this.resyncTask, initialWaitSeconds, 28800);
    Logger.info("MessagingService", "Scheduled initial resync in " + initialWaitSeconds + " seconds");
  }
}
