/*
 * Contract for items exposing an optional deep link, rating ordinal, label and blocked state.
 */
package tv.mirada.iris.android.androidinterface.model

interface ParentalControlBlockable {
    val deepLinkData: DeepLinkData?

    val ordinal: Int?
    val label: String?
    val isBlocked: Boolean?
}
