/*
 * Runs biometric login for an activity and keeps the credentials it unlocks. When isAvailable
 * holds, authenticate shows a BiometricPrompt and routes its callbacks. Success posts onSuccess to
 * the UI thread. Lockout and security-update errors open a single dialog whose dismissal calls
 * onError, and other error codes call onError directly. The user name lives in preferences and the
 * password in secure storage under PASS, and every stored-info read first migrates any legacy
 * password out of preferences. The enabled flag lives in the companion, is shared by all
 * instances, and is refreshed by loadBiometricEnabled.
 */
package tv.mirada.iris.domain.biometrics

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.idmnc.R
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.util.LegacyDataDecrypter
import tv.mirada.iris.android.televisa.login.model.LoginInfo
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.android.androidcomponents.utility.createAndShowAlertDialog

class InspireBiometricManager(
    private val activity: FragmentActivity?,
    private val context: Context
) {

    /**
     * Set while an error dialog is showing and cleared when it is dismissed. Error codes that
     * arrive while it is set are dropped.
     */
    private var dialog: AlertDialog? = null
    val preferences: MemoryCachedPreferencesManager = Assemblers.getPreferencesManager()

    companion object {
        val PREF_CONTEXT = "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"
        val USER_LOGIN_NAME = "user_login_name"
        val USER_LOGIN_PASS = "user_login_pass"
        val PASS = "pass"

        // A companion var, so every instance shares it. loadBiometricEnabled overwrites it from
        // preferences.
        var biometricEnabled = true // TODO Check if this should be enabled by default.
    }

    fun canUseBiometricLogin(): Boolean {
        // Reading the stored login info also runs the legacy password migration as a side effect.
        return isAvailable() && !getStoredLoginInfo().isEmpty
    }

    fun authenticate(onSuccess: () -> Unit, onError: () -> Unit) {
        if (isAvailable()) {
            // Callbacks run on the executor given to BiometricPrompt, so onSuccess is posted to
            // the activity's UI thread.
            val successListener = { _: BiometricPrompt.AuthenticationResult ->
                Logger.d(
                    "InspireBiometricManager",
                    "Fingerprint valid"
                )
                activity?.runOnUiThread { onSuccess() }
            }

            // A null code marks a rejected attempt that can be retried. It is only logged, and
            // neither onError nor a dialog follows.
            val isError: (Int?, CharSequence?) -> Unit =
                { errCode: Int?, errString: CharSequence? ->
                    Logger.d(
                        "InspireBiometricManager",
                        "Fingerprint invalid"
                    )
                    if (errCode != null) {
                        val message: String
                        val errorCode: String

                        // While a dialog is up, every code is ignored, including codes that would
                        // otherwise call onError directly.
                        if (dialog == null) { // Avoid duplicate dialog
                            when (errCode) {
                                BiometricPrompt.ERROR_LOCKOUT -> {
                                    message =
                                        context.getString(R.string.biometrics_error_lockout)
                                    errorCode =
                                        context.getString(R.string.iris_error_biometrics_lockout_code)
                                    // onError is deferred until the user dismisses the dialog.
                                    showErrorDialog(message, errorCode, onError)
                                }

                                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                                    message =
                                        context.getString(R.string.biometrics_error_lockout_permanent)
                                    errorCode =
                                        context.getString(R.string.iris_error_biometrics_lockout_permanent_code)
                                    showErrorDialog(message, errorCode, onError)
                                }

                                BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> {
                                    message =
                                        context.getString(R.string.biometrics_error_security_update)
                                    errorCode =
                                        context.getString(R.string.iris_error_biometrics_update_required_code)
                                    showErrorDialog(message, errorCode, onError)
                                }

                                else -> {
                                    // Other codes, such as pressing the cancel button, call
                                    // onError at once without a dialog.
                                    activity?.runOnUiThread { onError() }
                                }
                            }
                        }
                    }
                }

            val executor = Assemblers.getMiradaExecutor()
            val callback = object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                    Logger.d(
                        "InspireBiometricManager",
                        "errCode is $errCode and errString is: $errString"
                    )
                    isError(errCode, errString)
                }

                override fun onAuthenticationFailed() {
                    Logger.d("InspireBiometricManager", "User biometric rejected.")
                    isError(null, null)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    Logger.d("InspireBiometricManager", "Authentication was successful")
                    successListener(result)
                }
            }

            val biometricPrompt =
                activity?.let { BiometricPrompt(it, executor, callback) }

            val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
            promptInfoBuilder.setTitle(context.getString(R.string.biometrics_prompt_info_title))
            promptInfoBuilder.setDescription(context.getString(R.string.biometrics_prompt_info_description))
            promptInfoBuilder.setConfirmationRequired(false)
            // BiometricPrompt requires negative button text when device credentials are not
            // allowed. Pressing the button ends in the else branch through onAuthenticationError.
            promptInfoBuilder.setNegativeButtonText(context.getString(R.string.GENERIC_CANCEL))
            val promptInfo = promptInfoBuilder.build()
            // With a null activity the prompt is null, so nothing is shown and no callback ever
            // runs.
            biometricPrompt?.authenticate(promptInfo)
        }
    }

    fun isAvailable(): Boolean {
        // Both the app capability flag and the device must allow biometrics. canAuthenticate
        // reports success only when usable hardware has enrolled biometrics.
        return CapabilityDecisions.getDefault().biometricsAvailable &&
                BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun loadBiometricEnabled(): Boolean {
        // TODO What is the expected value here? true?
        biometricEnabled = preferences.getBoolean(
            PREF_CONTEXT, "biometric_enabled",
            biometricEnabled
        )
        return biometricEnabled
    }

    /**
     * @return latest registered loginInfo if the userName and userPass were previously saved
     * or empty loginInfo otherwise.
     */
    private fun getStoredLoginInfo(): LoginInfo {
        migrateLegacyPassword()
        // TODO Read from Preferences or SecuredDataStorage ?
        val userName: String? = preferences.getString(PREF_CONTEXT, USER_LOGIN_NAME, "")
        // The name falls back to "" when absent, so whether LoginInfo.EMPTY is returned depends
        // mainly on secure storage holding a password.
        val userPass: String? = AndroidIrisInterface.secureDataStorage.retrieve(PASS)
        return if (userName != null && userPass != null) {
            LoginInfo(userName, userPass)
        } else LoginInfo.EMPTY
    }

    private fun migrateLegacyPassword() {
        // Any non-empty value under USER_LOGIN_PASS is decrypted and moved into secure storage
        // under PASS.
        val userPass = preferences.getString(PREF_CONTEXT, USER_LOGIN_PASS, "")
        if (userPass != null) {
            if (userPass.isNotEmpty()) {
                val decrypter: LegacyDataDecrypter = Assemblers.legacyDataDecrypter.value
                val plainPwd: String? = decrypter.decrypt(userPass)
                // The preference entry is removed only after a successful decrypt and save. If
                // decryption fails, the entry stays and is tried again on the next read.
                if (plainPwd != null) {
                    AndroidIrisInterface.secureDataStorage.save(PASS, plainPwd)
                    preferences.remove(PREF_CONTEXT, USER_LOGIN_PASS)
                }
            }
        }
    }

    fun saveLoginInfo(loginInfo: LoginInfo) {
        // TODO Save in Preferences or SecuredDataStorage ?
        AndroidIrisInterface.secureDataStorage.save(PASS, loginInfo.userPass)
        preferences.putString(PREF_CONTEXT, USER_LOGIN_NAME, loginInfo.userName)
    }

    private fun showErrorDialog(message: String, code: String, onDismiss: () -> Unit) {
        // The dialog is created on the UI thread, so the dialog field is set asynchronously, after
        // this call returns.
        activity?.runOnUiThread {
            // Kept in dialog while shown, so a second error does not open another one.
            dialog = createAndShowAlertDialog(context, null, code, message, R.string.GENERIC_ACCEPT, null, null, null)
            dialog?.setOnDismissListener {
                // The field is cleared before onDismiss runs, so a later error can open a fresh
                // dialog.
                dialog = null
                onDismiss()
            }
        }
    }
}
