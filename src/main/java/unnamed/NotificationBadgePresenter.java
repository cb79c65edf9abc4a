/*
 * Keeps a notification badge's text in step with the unread count. Each service event of three
 * kinds triggers refreshBadge, which reads the count, turns it into badge text and posts the
 * update to the badge view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.screens.notifications.IrisNotificationBadge;

public final class NotificationBadgePresenter implements EventSubscriber {

    public final BadgeSource badgeCount;

    public final BadgeSource notificationCount;

    public final NotificationsProvider service;

    public final ConfigRepository settings;

    public final NotificationBadgeView view;

    public NotificationBadgePresenter(NotificationBadgeView notificationBadgeView, NotificationsProvider notificationsProvider, BadgeSource badgeSource, BadgeSource badgeSource2, ConfigRepositoryImpl configRepositoryImpl) {
        Intrinsics.B(notificationBadgeView, "view");
        this.view = notificationBadgeView;
        this.service = notificationsProvider;
        this.badgeCount = badgeSource;
        this.notificationCount = badgeSource2;
        this.settings = configRepositoryImpl;
    }

    public final void refreshBadge() {
        int i;
        // The count is used only while the PUSH_ENABLED feature is on. Otherwise the badge is
        // treated as 0 and cleared.
        if (this.settings.G(FeatureKey.PUSH_ENABLED)) {
            i = ((NotificationStore) (NotificationRepository) this.service.a).p.b;
        } else {
            i = 0;
        }
        // 0 gives null, which means no badge text. Above 99 gives "99+", so 150 shows as "99+".
        // Any other value is shown as it is, so 5 gives "5".
        String badgeText = i != 0 ? i > 99 ? "99+" : String.valueOf(i) : null;
        IrisNotificationBadge irisNotificationBadge = (IrisNotificationBadge) this.view;
        // The change goes through ViewUtils2.k0 on the badge's i field as a UiRunnable, not set
        // directly on the view.
        ViewUtils2.k0(irisNotificationBadge.i, new UiRunnable(irisNotificationBadge, badgeText, 24));
    }

    @Override // unnamed.EventSubscriber
    public final void onServiceEvent(String str, String str2) {
        Intrinsics.B(str, "serviceName");
        Intrinsics.B(str2, "type");
        // Only these three event types cause a refresh. The service name is checked for null but
        // otherwise ignored.
        if (Intrinsics.t(str2, ComposeHelpers.e) || Intrinsics.t(str2, ComposeHelpers.f) || Intrinsics.t(str2, ServiceTypes.a)) {
            refreshBadge();
        }
    }
}
