/*
 * Singleton implementation of PushNotificationsApi in which no method returns an ApiCall. Each
 * method first null-checks its parameters with Intrinsics and then throws
 * NotImplementedOperationError. A null argument therefore fails at the null check before reaching
 * the not-implemented error. Any caller given this instance fails on its first call, whichever of
 * the four methods it uses.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class NotificationServiceStub implements PushNotificationsApi {
    public static final NotificationServiceStub INSTANCE = new NotificationServiceStub();

    @Override
    public final ApiCall updateNotifications(Map headers, NotificationsUpdate notificationsData) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(notificationsData, "notificationsData");
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall subscribe(Map headers, String language, String target, SubscriptionRequest notificationsData) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(notificationsData, "notificationsData");
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall unsubscribe(Map headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall getNotifications(Map headers, String language, String target) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(target, "target");
        throw new NotImplementedOperationError("An operation is not implemented: Not yet implemented", 0);
    }
}
