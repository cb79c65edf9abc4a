/*
 * Gives the launch-content presenter contract its Android side. View shows loading and error
 * dialogs and reports whether the lifecycle is resumed, and Wireframe forwards deep links to the
 * navigation manager. Both hold the context, lifecycle and navigation manager through weak
 * references, so error dialogs and deep-link calls are skipped once their target has been
 * collected. Loading is shown only after a one-second delay and is hidden by cancelling that delay
 * and dismissing the dialog.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.presenters.LaunchContentContract
import unnamed.ActionListener

public class LaunchContentHelper {
  /**
   * Posts dialog work onto a main-looper handler. It keeps both the shown loading dialog and its
   * pending show task, so hideLoading can undo either one.
   */
  public class View(context: Context, lifeCycle: MiradaLifecycle) :
      LaunchContentContract.View {
    private val contextRef = WeakReference(context)
    private val lifecycleRef: WeakReference<MiradaLifecycle> = WeakReference(lifeCycle)
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var dialog: AlertDialog? = null
    private var hideRunnable: Runnable? = null

    override fun showMissingDetailsError() {
      val missingDetailsContext = contextRef.get()
      if (missingDetailsContext != null) {
        // The expired-content warning uses the warning title rather than the error title used in
        // showError.
        showAlertDialogFromResId(
          missingDetailsContext,
          R.string.alert_dialog_warning_title,
          missingDetailsContext.getString(R.string.iris_warning_content_expired_code),
          missingDetailsContext.getString(R.string.iris_warning_content_expired),
          R.string.iris_dialog_ok,
          ActionListener(4),
          null,
          null
        )
      }
    }

    override fun isResumed(): Boolean {
      // Reports not resumed once the lifecycle object has been collected.
      return lifecycleRef.get()?.isResumed ?: false
    }

    override fun showLoading() {
      hideRunnable?.let { handler.removeCallbacks(it) }
      // The runnable creates the loading dialog when it runs, not when it is posted, so calling
      // hideLoading within the one second means no dialog ever appears.
      hideRunnable = Runnable { dialog = loadingDialog(contextRef.get(), false) }
      // A second call cancels the previous pending runnable before replacing the field.
      handler.postDelayed(hideRunnable!!, 1000)
    }

    override fun hideLoading() {
      // Works whether or not showLoading was called, since both fields may be null. It dismisses a
      // dialog that is already shown and cancels one that is still pending.
      dialog?.dismiss()
      dialog = null
      hideRunnable?.let {
        handler.removeCallbacks(hideRunnable!!)
        hideRunnable = null
      }
    }

    override fun showError(errorType: LaunchContentContract.View.ErrorType) {
      val errorContext = contextRef.get()
      if (errorContext != null) {
        // Each error type picks its own code and message strings and its own ActionListener value.
        // All of them share the error title and the OK button.
        when (errorType) {
          LaunchContentContract.View.ErrorType.UNSUPPORTED_PROVIDER -> showAlertDialogFromResId(
            errorContext,
            R.string.alert_dialog_error_title,
            errorContext.getString(R.string.iris_error_action_not_possible_code),
            errorContext.getString(R.string.iris_error_action_not_possible),
            R.string.iris_dialog_ok,
            ActionListener(7),
            null,
            null
          )
          LaunchContentContract.View.ErrorType.INVALID_DEEPLINK_PARAMS -> showAlertDialogFromResId(
            errorContext,
            R.string.alert_dialog_error_title,
            errorContext.getString(R.string.iris_error_deeplink_auth_premium_code),
            errorContext.getString(R.string.iris_error_deeplink_auth_premium),
            R.string.iris_dialog_ok,
            ActionListener(5),
            null,
            null
          )
          // The request error shows the opening code but reuses the authentication error's message
          // text.
          LaunchContentContract.View.ErrorType.ERROR_REQUESTING_DEEPLINK -> showAlertDialogFromResId(
            errorContext,
            R.string.alert_dialog_error_title,
            errorContext.getString(R.string.iris_error_launching_premium_app_code),
            errorContext.getString(R.string.iris_error_deeplink_auth_premium),
            R.string.iris_dialog_ok,
            ActionListener(6),
            null,
            null
          )
        }
      }
    }
  }

  public class Wireframe(appNavigationManager: NavigationManager) : LaunchContentContract.Wireframe {
    private val managerRef: WeakReference<NavigationManager> = WeakReference(
      appNavigationManager
    )


    override fun openDeepLink(deepLinkData: DeepLinkData, origin: NotificationOrigin?) {
      // Drops the deep link when the navigation manager has been collected.
      managerRef.get()?.openDeepLink(deepLinkData, origin)
    }
  }
}
