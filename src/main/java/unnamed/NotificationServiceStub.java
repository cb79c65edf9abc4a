package unnamed;

import java.util.Map;

/**
 * Every call checks its arguments for null first, so a null argument raises that check's error
 * instead of the not-implemented error.
 */
public final class NotificationServiceStub implements PushNotificationsApi {
    public static final NotificationServiceStub INSTANCE = new NotificationServiceStub();

    @Override
    public final ApiCall updateNotifications(Map headers, NotificationsUpdate notificationsData) {
        KotlinSupport.checkNotNullParameter(headers, "headers");
        KotlinSupport.checkNotNullParameter(notificationsData, "notificationsData");
        // Every operation always throws, so no caller may rely on getting an ApiCall back from
        // this stub.
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall subscribe(Map headers, String language, String target, SubscriptionRequest notificationsData) {
        KotlinSupport.checkNotNullParameter(headers, "headers");
        KotlinSupport.checkNotNullParameter(language, "language");
        KotlinSupport.checkNotNullParameter(target, "target");
        KotlinSupport.checkNotNullParameter(notificationsData, "notificationsData");
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall unsubscribe(Map headers) {
        KotlinSupport.checkNotNullParameter(headers, "headers");
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall getNotifications(Map headers, String language, String target) {
        KotlinSupport.checkNotNullParameter(headers, "headers");
        KotlinSupport.checkNotNullParameter(language, "language");
        KotlinSupport.checkNotNullParameter(target, "target");
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }
}
