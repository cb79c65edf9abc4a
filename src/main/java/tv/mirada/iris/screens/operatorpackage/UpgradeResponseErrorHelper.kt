/*
 * Turns a subscription upgrade result into a pair of message and error code strings taken from
 * resources. resolveErrorPair is the entry point: it maps six generic error types to one shared
 * pair, passes other errors to resolveErrorMessage for a per-type mapping, and maps a null error
 * to a no-packages pair.
 */
package tv.mirada.iris.screens.operatorpackage

import android.content.Context
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError.Type
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade

object UpgradeResponseErrorHelper {

	fun resolveErrorMessage(
		context: Context,
		subscription: SubscriptionUpgrade?,
		error: SubscriptionsError?
	): Pair<String, String> {
		// A non-blank bssMessage from the subscription replaces the type's message resource but
		// never changes the code.
		val specificMsg = subscription?.bssMessage
		val type = error?.getType()
		// Default message resource, kept for billing handler errors and for unmatched or null
		// types.
		var errorCode = R.string.iris_error_subscription_error
		val code: String = when (type) {
			Type.MissingMandatoryParameter -> {
				errorCode = R.string.iris_error_subscription_invalid_token
				context.getString(R.string.iris_error_subscription_invalid_token_code)
			}

			Type.ClientAccountSuspended -> {
				errorCode = R.string.iris_error_subscription_account_issue
				context.getString(R.string.iris_error_subscription_account_issue_code)
			}

			Type.InsufficientCredit -> {
				errorCode = R.string.SUBSCRIPTION_INSUFFICIENT_CREDIT_ERROR
				context.getString(R.string.SUBSCRIPTION_INSUFFICIENT_CREDIT_ERROR_CODE_1474)
			}

			Type.SuppliedTokenNotFound -> {
				errorCode = R.string.iris_error_subscription_operator_package_not_found
				context.getString(R.string.iris_error_subscription_operator_package_not_found_code)
			}

			Type.OperatorBssComms -> {
				errorCode = R.string.iris_error_subscription_bss_error
				context.getString(R.string.iris_error_subscription_bss_error_code)
			}

			Type.UnsupportedOperationForCustomer,
			Type.OperatorBssGeneric -> {
				errorCode = R.string.iris_error_subscription_bss_issue
				context.getString(R.string.iris_error_subscription_bss_issue_error_code)
			}

			is Type.BillingHandlersErrors -> {
				// Billing handler errors put their code into the generic code template.
				context.getString(R.string.iris_error_subscription_error_code, type.code)
			}

			else -> {
				// A null error, or any type not matched above, gets the generic code template
				// filled with 0.
				context.getString(R.string.iris_error_subscription_error_code, 0)
			}
		}

		// For example, InsufficientCredit with a blank bssMessage returns the insufficient-credit
		// message and its code, while a non-blank bssMessage returns that text with the same code.
		val message = specificMsg.takeIf { !it.isNullOrBlank() }
			?: context.getString(errorCode)

		return message to code
	}

	fun resolveErrorPair(
		context: Context,
		subscription: SubscriptionUpgrade?,
		error: SubscriptionsError?
	): Pair<String, String> = when {
		// An error that carries no type falls through to the detailed resolution.
		error != null && error.getType() in setOf<Type?>(
			Type.GenericError, Type.UNAUTHORIZED, Type.BadRequest,
			Type.FORBIDDEN, Type.NotFound, Type.InternalServerError
		) && error.getType() != Type.ServerThrottling -> {
			context.getString(
				R.string.iris_warning_purchases_network_content_cant_buyed
			) to context.getString(R.string.iris_warning_purchases_network_content_cant_buyed_code)
		}

		error != null -> {
			resolveErrorMessage(context, subscription, error)
		}

		else -> {
			// A null error gives this pair whatever the subscription holds.
			context.getString(R.string.iris_error_subscription_not_packages) to context.getString(
				R.string.iris_error_subscription_not_packages_code
			)
		}
	}
}
