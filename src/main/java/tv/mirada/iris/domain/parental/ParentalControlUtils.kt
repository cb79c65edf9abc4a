package tv.mirada.iris.domain.parental

import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

/**
 * False when the profile has no blocked apps. Blocked apps are package ids; a null data object
 * matches none of them.
 */
fun containsDeepLink(profile: Profile, data: DeepLinkData?) = profile.blockedApps
    ?.any { app -> app == data?.packageId } == true

/**
 * Blocked only when both values are present and the rating is above the profile limit. For
 * example, a limit of 12 blocks 16 but not 12.
 */
fun isRatingBlocked(profile: Profile, rating: Int?) =
    profile.parentalRating?.let { pr -> rating?.let { pr < it } } == true
