/*
 * Registers an external provider reference for the user through the service's subscriptions API
 * client and returns an upgrade result; invoke runs with the client as receiver, using its
 * headers, identity token and language.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade

internal class SubscriptionsServiceRegisterThirdParties(
    private val service: SubscriptionsService,
    private val externalProvider: String,
    private val externalRef: String) {

    fun invoke(): Result<Any?, SubscriptionUpgrade> = with(service.apiClient) {
        try {
            if (hasIdentityToken()) {
                retrofitService.registerThirdParties(
                    headers,
                    externalProvider,
                    externalRef,
                    identityToken!!,
                    languageProvider.getIso3Code()
                ).execute()
                    .handleUpgradeResponse()
            } else {
                // Without an identity token no request is sent, and a MissingMandatoryParameter
                // error result is returned.
                Result(SubscriptionsError(SubscriptionsError.Type.MissingMandatoryParameter, null), null)
            }
        } catch (throwable: Throwable) {
            // Anything thrown while building or executing the call is turned into the returned
            // error result.
            throwable.toErrorResult()
        }
    }

}
