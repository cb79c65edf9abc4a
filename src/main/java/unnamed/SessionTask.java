/*
 * Runnable that performs one of several notification-session actions on a NotificationManager,
 * with kind selecting the action. Kinds 0 and 2 and any other kind outside 1, 3 and 4 notify the
 * manager's listeners with a ChangeEvent carrying 300, 100 or 200 respectively. Kind 1 pushes each
 * notification's shown flag to the subscription store. Kind 3 tears the session down, and kind 4
 * preloads data and queues a kind-5 task. Kinds 3 and 4 hold the manager's monitor for their whole
 * body, so they never interleave on the same manager.
 */
package unnamed;

import androidx.privacysandbox.ads.adservices.topics.TopicsManager;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;

public final class SessionTask implements Runnable {
    /**
     * Selects the branch in run; only 0 to 4 have a branch of their own.
     */
    public final int kind;
    public final NotificationManager target;

    public SessionTask(NotificationManager target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceBase service = this.target;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.notifyListeners(new ChangeEvent(300, 14, service));
                return;
            }
            case 1: {
                NotificationManager manager = this.target;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                IrisNotificationsData session = manager.session;
                String str = session.hardwareNotificationId;
                // Without a hardware notification id there is no target for the updates, so the
                // task ends without doing anything.
                if (str != null) {
                    Iterable iterable = (Iterable) session.irisNotifications;
                    // Builds one update per notification, in list order, carrying its id and shown
                    // flag; the list is pre-sized from the collection size, or 10 when that size
                    // is not available.
                    ArrayList arrayList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Notification2 notification = (Notification2) it.next();
                        arrayList.add(new IrisNotificationUpdate(notification.notificationId, Boolean.valueOf(notification.shown), (String) null, 4));
                    }
                    SubscriptionStore subscriptionStore = manager.store;
                    subscriptionStore.getClass();
                    SubscriptionStoreAction action = new SubscriptionStoreAction(10, arrayList, subscriptionStore, str);
                    // Failures from the store action are printed and swallowed, so they never
                    // escape run.
                    try {
                        action.invoke();
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                ServiceBase service = this.target;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.notifyListeners(new ChangeEvent(100, 14, service));
                return;
            }
            case 3: {
                NotificationManager manager = this.target;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                synchronized (manager) {
                    manager.logMessage("Session removed [hardwareNotificationId=" + manager.session.hardwareNotificationId + "], unsubscribing topics...");
                    // Order of teardown: topics are dropped first, then the backend subscription
                    // if an id exists, then the store is cleared and sessionActive set false
                    // before the cache is cleared.
                    manager.topicsManager.unsubscribe(manager.session.subscribedTopics);
                    String str2 = manager.session.hardwareNotificationId;
                    if (str2 != null) {
                        manager.logMessage("Unsubscribe from backend");
                        manager.store.unsubscribe(str2);
                    }
                    manager.store.clear();
                    manager.sessionActive = false;
                    manager.logMessage("clear push notifications data");
                    manager.clearCache();
                }
                return;
            }
            case 4: {
                NotificationManager manager = this.target;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                synchronized (manager) {
                    manager.logMessage("Running asyncDataPreload...");
                    manager.prepareData();
                    manager.topicsManager.initialize();
                    manager.logMessage("subscribedTopics=" + manager.session.subscribedTopics);
                    // The external token is read before attaching; hasValidSession then decides
                    // whether the stored settings are applied.
                    String str3 = manager.session.externalToken;
                    manager.topicsManager.attach(manager);
                    manager.logMessage("asyncDataPreload - [hasSession=" + manager.sessionActive + " enabled=" + manager.enabled + "]");
                    if (manager.hasValidSession(str3)) {
                        manager.applySettings(manager.settings);
                    }
                    ((TaskExecutor) manager.executor).execute(new SessionTask(manager, 5));
                    manager.preloaded = true;
                    manager.logMessage("asyncDataPreload finished");
                }
                return;
            }
            default: {
                ServiceBase service = this.target;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.notifyListeners(new ChangeEvent(200, 14, service));
                return;
            }
        }
    }
}
