/*
 * Bridges Firebase Cloud Messaging to the app. It forwards topic subscribe and unsubscribe
 * requests to the default FirebaseMessaging instance, relays the push token to a registered
 * receiver, parses incoming messages into notifications, and turns remote command DTOs into
 * management commands launched as coroutines. Notifications that arrive with no receiver or while
 * disabled wait in a bounded queue, which subscribe and setEnabled both try to flush. Delivery
 * happens only once enabled and subscribed are both true. Each delivered notification goes first
 * to the registered receiver, then to the publisher given at construction. Queue access is
 * synchronized on the instance.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class FirebaseNotificationsDataSource implements NotificationsAsyncDataSource, EnableStatusListener {
    /**
     * Second recipient of each delivered notification, called after the registered receiver; null
     * checks allow it to be absent.
     */
    public final NotificationsReceiver backupReceiver;
    public final Callback1 converter;
    public final DelegatingListener commandExecutor;
    /**
     * Written by setEnabled; while false, incoming notifications are queued instead of delivered.
     */
    public boolean enabled;
    public NotificationsReceiver receiver;
    /**
     * Pending notifications, capped at 200 by processMessage and drained oldest first by
     * flushQueue.
     */
    public final LinkedList queue;
    /**
     * Set true by subscribe and required by flushQueue.
     */
    public boolean subscribed;
    /**
     * Latest token from onTokenReceived, replayed to a receiver that subscribes afterwards.
     */
    public String token;

    public FirebaseNotificationsDataSource(NotificationPublisher notificationPublisher, CommandConverter commandConverter, DelegatingListener commandExecutor) {
        this.backupReceiver = notificationPublisher;
        this.converter = commandConverter;
        this.commandExecutor = commandExecutor;
        this.queue = new LinkedList();
    }

    @Override
    public final synchronized void unsubscribeFromTopics(List topics) {
        DateTimeHandler.checkNotNull(topics, "topics");
        for (String topic : (List<String>) topics) {
            unsubscribeFromTopic(topic, ChannelSelector.EMPTY);
        }
    }

    @Override
    public final synchronized void unsubscribeFromTopic(String topic, Callback1 callback) {
        DateTimeHandler.checkNotNull(topic, "topic");
        MessagingStore store = FirebaseMessaging.m;
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseAppProvider.getDefaultApp());
        }
        instance.i.n(new TopicOperation(topic, 1)).a(new TopicResultListener("unsubscribing", topic, callback));
    }

    @Override
    public final void unsubscribe() {
    }

    @Override
    public final synchronized void subscribeToTopic(String topic, TopicCallback callback) {
        DateTimeHandler.checkNotNull(topic, "topic");
        MessagingStore store = FirebaseMessaging.m;
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseAppProvider.getDefaultApp());
        }
        // Operation code 2 here, against 1 in unsubscribeFromTopic, is the only difference in the
        // request sent.
        instance.i.n(new TopicOperation(topic, 2)).a(new TopicResultListener("subscribing", topic, callback));
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final synchronized void subscribe(SubscriptionReceiver receiver) {
        AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "subscribe: registering receiver ...");
        this.subscribed = true;
        this.receiver = receiver;
        String currentToken = this.token;
        if (currentToken != null) {
            AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "subscribe: notify current token to receiver");
            receiver.onTokenReceived(currentToken);
        } else {
            AppLog.log(3, "FirebaseNotificationsAsyncDataSource", "subscribe: Firebase token is not available");
        }
        flushQueue();
    }

    /**
     * Drains the queue oldest first, passing each notification to receiver and then
     * backupReceiver. When either flag is false the queue is left as is. Being synchronized, it
     * cannot interleave with processMessage adding to the queue.
     */
    public final synchronized void flushQueue() {
        AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "Flush queued notifications [enabled=" + this.enabled + ", subscribed=" + this.subscribed + "], queueSize:=" + this.queue.size());
        if (this.enabled && this.subscribed) {
            Notification2 notification = (Notification2) this.queue.poll();
            while (notification != null) {
                NotificationsReceiver currentReceiver = this.receiver;
                if (currentReceiver != null) {
                    currentReceiver.onNewNotification(notification);
                }
                NotificationsReceiver publisher = this.backupReceiver;
                if (publisher != null) {
                    publisher.onNewNotification(notification);
                }
                notification = (Notification2) this.queue.poll();
            }
        }
    }

    /**
     * The token is cached before notifying, so a receiver registered later still gets it through
     * subscribe.
     */
    public final synchronized void onTokenReceived(String newToken) {
        DateTimeHandler.checkNotNull(newToken, "token");
        AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "New Firebase token: ".concat(newToken));
        this.token = newToken;
        NotificationsReceiver currentReceiver = this.receiver;
        if (currentReceiver != null) {
            AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "onNewToken: notify current token to receiver");
            currentReceiver.onTokenReceived(newToken);
        } else {
            AppLog.log(3, "FirebaseNotificationsAsyncDataSource", "onNewToken: receiver not registered");
        }
    }

    /**
     * Converts every DTO with converter into one list. A throw on any element, including a failed
     * cast, turns the whole batch into a failure, so none of its commands launch. On success each
     * non-null command is launched in the delegate executor's scope as a SuspendActionCoroutine.
     * Failures are logged and their stack traces printed rather than rethrown. A null list
     * launches nothing.
     */
    public final void processCommands(List remoteCommands) {
        ArrayList managementCommands;
        Object result;
        if (remoteCommands != null) {
            try {
                Iterable iterable = (Iterable) remoteCommands;
                managementCommands = new ArrayList(CollectionHelpers.sizeOrDefault(iterable, 10));
                for (ManagementCommandDto commandDto : (Iterable<ManagementCommandDto>) iterable) {
                    managementCommands.add((StateController) this.converter.invoke(commandDto));
                }
                result = managementCommands;
            } catch (Throwable th) {
                result = ResultHelpers.createFailure(th);
            }
        } else {
            result = null;
        }
        if (!(result instanceof ResultFailure)) {
            List commands = (List) result;
            if (commands != null) {
                for (StateController command : (List<StateController>) commands) {
                    if (command != null) {
                        AppLog.log(1, "ManagementCommand", "passing management command '" + ((BaseManagementCommand) command).name + "' to receiver...");
                        ManagementCommandExecutor executor = (ManagementCommandExecutor) this.commandExecutor.delegate;
                        DateTimeHandler.checkNotNull(executor, "$managementCommandExecutor");
                        SuspendActionCoroutine action = new SuspendActionCoroutine(command, null);
                        CoroutineLauncher.launch(executor.scope, null, 0, action, 3);
                    }
                }
            }
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            AppLog.log(3, "FirebaseNotificationsAsyncDataSource", "processCommands: error generating management commands ->" + error);
            error.printStackTrace();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "New enable status received, enabled=" + enabled);
        this.enabled = enabled;
        flushQueue();
    }

    /**
     * Parses message with NotificationsParser, passing clock and continuation. On success each
     * notification is either delivered at once or queued. Parse failures are caught, logged and
     * printed instead of propagating.
     */
    public final void processMessage(String message, Clock2 clock, SuspendContinuation continuation) {
        Object result;
        try {
            result = new NotificationsParser(message, clock, true).parse(continuation);
        } catch (Throwable th) {
            result = ResultHelpers.createFailure(th);
        }
        if (!(result instanceof ResultFailure)) {
            IrisNotificationsData data = (IrisNotificationsData) result;
            // The receiver is read once per message, while enabled is re-read for each
            // notification.
            NotificationsReceiver currentReceiver = this.receiver;
            for (Notification2 notification : (List<Notification2>) data.notifications) {
                if (currentReceiver == null || !this.enabled) {
                    AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "Add message to queue");
                    LinkedList pending = this.queue;
                    synchronized (this) {
                        // At 200 entries the oldest is dropped before adding, so the size never
                        // exceeds 200; for example, the 201st arrival evicts the first.
                        if (pending.size() >= 200) {
                            pending.poll();
                        }
                        pending.offer(notification);
                    }
                } else {
                    AppLog.log(1, "FirebaseNotificationsAsyncDataSource", "passing notification with id=" + notification.id + " to receivers...");
                    currentReceiver.onNewNotification(notification);
                    NotificationsReceiver publisher = this.backupReceiver;
                    if (publisher != null) {
                        publisher.onNewNotification(notification);
                    }
                }
            }
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            AppLog.log(3, "FirebaseNotificationsAsyncDataSource", "onMessageReceived: error processing notifications ->" + error);
            error.printStackTrace();
        }
    }
}
