/*
 * Turns an email-verification deep link into a launch of the auth activity. attachToActivity has
 * to run before handleIntent, because it fills the two lateinit fields that handleIntent reads; in
 * the other order handleIntent throws UninitializedPropertyAccessException. handleIntent filters
 * links by path, reads the session and identity query values and passes them to the registered
 * launcher as extras. showFragment does nothing.
 */
package tv.mirada.iris.mnc.intent

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.auth.AuthActivity
import com.talletia.iptvclient.android.auth.VPAuth
import tv.iris.logger.Logger
import tv.mirada.iris.assembler.ExternalLoginAPI
import tv.mirada.iris.domain.user.LoginWithExternalTokenUseCase
import tv.mirada.iris.uiframework.core.IntentProcessor

internal class EmailVerificationIntentProcessor(
    private val externalLoginAPI: ExternalLoginAPI,
    private val loginWithExternalTokenUseCase: LoginWithExternalTokenUseCase,
) : IntentProcessor {

    companion object {
        private const val TAG = "EmailVerificationIntentProcessor"
        private const val VERIFY_EMAIL_PATH = "/vplus/verify/email"
    }

    private lateinit var context: FragmentActivity
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun handleIntent(intent: Intent) {
        Logger.i(TAG, "New intent received: $intent")
        val deepLink = intent.data ?: return
        Logger.i(TAG, "Processing deep link: ${deepLink.path}")
        // The path must match exactly, so a link that differs only by a trailing slash is ignored.
        if (deepLink.path != VERIFY_EMAIL_PATH) return
        // Both query values are required; a link missing either one is dropped without any further
        // log line.
        val sessionId = deepLink.getQueryParameter("session") ?: return
        val email = deepLink.getQueryParameter("identity") ?: return

        Logger.i(TAG, "Session and identity received")
        val activityIntent = Intent(context, AuthActivity::class.java).apply {
            putExtra("page_type", "VERIFY_EMAIL")
            putExtra("session_id", sessionId)
            putExtra("identity", email)
        }
        activityResultLauncher.launch(activityIntent)
    }

    override fun showFragment(fragment: Fragment) {
    }

    override fun attachToActivity(activity: FragmentActivity) {
        VPAuth.initialize(activity)
        context = activity
        // registerForActivityResult throws if the activity has already reached STARTED, so
        // attachment must happen while the activity is being created.
        activityResultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            // The auth page shows the outcome of the verification itself; the result is only logged.
            { result -> Logger.i(TAG, "Email verification finished with result ${result.resultCode}") },
        )
    }
}
