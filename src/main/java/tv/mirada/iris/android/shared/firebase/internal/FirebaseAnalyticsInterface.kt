package tv.mirada.iris.android.shared.firebase.internal

import android.app.Activity
import android.content.Context

import androidx.annotation.Keep

/**
 * Internal API for controlling Firebase Analytics methods.
 */
interface FirebaseAnalyticsInterface {
	/**
	 * Updates what screen is currently being displayed to the user.
	 * @param activity Active [Activity] instance.
	 * @param screenName Name of the screen.
	 * @param screenClass Name of the class from which the screen was extracted.
	 */
	@Keep
	fun setCurrentScreen(
		context: Context,
		activity: Activity,
		screenName: String?,
		screenClass: String?
	)
}
