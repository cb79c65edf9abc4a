/*
 * Holds string constants that identify notification sources, grouped in nested objects by service
 * area, and builds a notification's key from its service name and type. Some constants are
 * literals and others come from ComposeHelper.concat with a base name and a number. Bootstrap,
 * Session and Segmentation hold no constants.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import unnamed.ComposeHelper

object NotificationTypes {

    /**
     * String templates print a null service as the text null, so a notification without a service
     * still gets a key.
     */
    fun buildNotificationKey(notification: ServiceNotification) = "${notification.service?.name}${notification.type}"

    object Bootstrap {
    }

    object DynamicConfiguration {
        /**
         * Nested objects are initialised on first access, so the ComposeHelper calls in
         * DynamicConfiguration, Profiles and Channels run only when each object is first used.
         */
        val dynamicConfigurationService = ComposeHelper.concat("DynamicConfigurationService", "110")
    }

    object Profiles {
        val profileService100 = ComposeHelper.concat("ProfileService", "100")
        val profileService110 = ComposeHelper.concat("ProfileService", "110")
        val profileService112 = ComposeHelper.concat("ProfileService", "112")
    }

    object IrisNotifications {
        val irisNotificationsService100 = "IrisNotificationsService100"
        val irisNotificationsService200 = "IrisNotificationsService200"
        val irisNotificationsService300 = "IrisNotificationsService300"
    }

    object Elements {
        val elementsService0 = "ElementsService0"
        val elementsService1 = "ElementsService1"
        val elementsService2 = "ElementsService2"
        val elementsService3 = "ElementsService3"
        val elementsService4 = "ElementsService4"
    }

    object Session {
    }

    object Wishlist {
        val wishlistService = "WishlistService2"
    }

    object User {
        val userService = "UserService100"
    }

    object Segmentation {
    }

    object Channels {
        val personalChannelListsService = ComposeHelper.concat("PersonalChannelListsService", "100")
        val channelService110 = ComposeHelper.concat("ChannelService", "110")
        val channelService120 = ComposeHelper.concat("ChannelService", "120")
        val channelService930 = ComposeHelper.concat("ChannelService", "930")
    }

    object Events {
        val eventService = "EventService3123123"
    }

    object Devices {
        val deviceService = "DeviceService100"
    }

    object Recordings {
        val recordingService = "RecordingService100"
    }

    object Subscriptions {
        val subscriptionsService = "SubscriptionsService910"
    }
}
