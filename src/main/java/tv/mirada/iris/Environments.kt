/*
 * Lazily builds one intent-processor chain and relays picture-in-picture enter and exit events to
 * Comscore analytics as UX active and inactive. Any throwable from those analytics calls is caught
 * and logged through logError, so it never reaches the PIP callback.
 */
package tv.mirada.iris

import com.comscore.Analytics
import java.io.PrintWriter
import java.io.StringWriter
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.LoginScreenAssembler
import tv.mirada.iris.domain.user.LoginWithExternalTokenUseCase
import tv.mirada.iris.mnc.intent.EmailVerificationIntentProcessor
import tv.mirada.iris.mnc.intent.MncRootIntentProcessor
import tv.mirada.iris.uiframework.core.AppConfig

object Environments : AppConfig.PIPListener {

    /**
     * Built on first access only, so the login assembler and user service are requested then. Its
     * list holds exactly one processor, for email verification.
     */
    val mncRootIntentProcessor: MncRootIntentProcessor by lazy {
        MncRootIntentProcessor(
            listOf(
                EmailVerificationIntentProcessor(
                    LoginScreenAssembler().externalLoginAPI,
                    LoginWithExternalTokenUseCase(
                        AndroidIrisInterface.getUserService()
                    )
                )
            )
        )
    }

    /*
     * ----------------------------------------
     * Implement the interfaces of iris integration module
     */

    fun logError(message: String, throwable: Throwable) {
        // The stack trace is rendered into a string so the whole trace goes out in one log entry.
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        val exceptionAsString: String = sw.toString()
        Logger.b("GENERIC", "$message: $exceptionAsString")
    }

    override fun onPipEntered() {
        try {
            Analytics.notifyUxActive()
        } catch (t: Throwable) {
            logError("Error in 'Comscore' call Analytics.notifyUxActive()", t)
        }
    }

    override fun onPipExited() {
        try {
            Analytics.notifyUxInactive()
        } catch (t: Throwable) {
            logError("Error in 'Comscore' call Analytics.notifyUxInactive()", t)
        }
    }

}
