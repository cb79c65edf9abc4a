/*
 * Runs the login request on the background context and reacts in one of three ways. A
 * request-level error shows the fragment's error state. A successful response notifies the
 * listener and starts navigation. A failed response gets a dialog whose message comes from the
 * error-message service by label and device language. If the service has nothing, the message
 * comes from bundled string resources, and the generic logging-99 strings are the last resort.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.LoginResponse
import android.content.res.Resources
import com.talletia.iptvclient.android.idmnc.R
import java.util.Locale
import kotlinx.coroutines.withContext

suspend fun LoginPresenter.showLoginError(
  username: String,
  password: String,
) {
  val loginRes = withContext(backgroundContext) {
      requestLogin(username, password)
  } as RequestResult

  val loginError = loginRes.error as RequestError?

  if (loginError != null) {
    setLoading(false)
    (view as LoginFragment).showErrorState()
  } else {
    // With no error, the data is expected to be present, and !! throws if it is not.
    val response = loginRes.data!! as LoginResponse
    if (response.isSuccess()) {
        val profile = userManager.userService.userProfile
        loginListener.onLoginSuccess()
        val wireframe = (navigator as RouterHolder).wireframe as ApplicationWireframeHandheld
        wireframe.startNavigation(null, true)
    } else {
        setLoading(false)
        val errorCode = response.errorLabel
        val v = view as LoginFragment
        val errorResolver = ErrorMessageResolver(AppContext.errorMessagesService)
        val context = v.requireContext()
        // The language key is the three-letter ISO code in upper case, for example "ENG" for an
        // English locale.
        val errorLang = Locale.getDefault().isO3Language.uppercase(Locale.getDefault())
        val messagesService = errorResolver.service as ErrorMessagesService
        var errorMessage: String? = null
        val messagesByLabel = messagesService.messagesByLabel
        if (messagesByLabel != null) {
            val messagesByLanguage = messagesByLabel[errorCode] as Map<*, *>?
            if (messagesByLanguage != null) {
                errorMessage = messagesByLanguage[errorLang] as String?
            }
        }
        val errCode = errorCode.lowercase(Locale.ROOT) + "_code"
        // getIdentifier returns 0 when no such resource exists, and getString(0) then throws
        // NotFoundException, which the catch turns into "".
        val resId = context.resources.getIdentifier(errCode, "string", context.packageName)

        var display = try {
            context.getString(resId)
        } catch (_: Resources.NotFoundException) {
            ""
        }
        // Fall back to the bundled message when the service has none for this label
        if (display.isNotEmpty() && errorMessage.isNullOrEmpty()) {
            val errId = errorCode.lowercase(Locale.ROOT)
            val messageResId = context.resources.getIdentifier(errId, "string", context.packageName)
            errorMessage = try {
                context.getString(messageResId)
            } catch (_: Resources.NotFoundException) {
                ""
            }
        }
        // If both lookups fail, the generic resources replace the display code as well as the
        // message, so the dialog always has text.
        if (errorMessage.isNullOrEmpty()) {
            display = context.getString(R.string.iris_error_logging_99_code)
            errorMessage = context.getString(R.string.iris_error_logging_99)
        }
        // The dialog is skipped once the fragment's state is saved, so no fragment transaction
        // runs after that point.
        if (!v.isStateSaved) {
            showErrorDialog(v.childFragmentManager, errorMessage, display, tag = "wrong-login")
        }
    }
  }
}
