package unnamed

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryLevel

/**
 * Capture-free handler shared by the auth code: as a Sentry scope callback (VPAuth, when the SDK
 * config call fails with "500") it raises the scope's level to error; as a completion listener
 * (VPAuth.revokeGoogleAccess) it logs how the revoke ended.
 */
class AuthFailureHandler : ScopeCallback, OnCompleteListener<Void> {
    override fun run(scope: IScope) {
        scope.level = SentryLevel.ERROR
    }

    override fun onComplete(task: Task<Void>) {
        Log.d("VPAuth", "Google access revoked: ${task.isSuccessful}")
    }
}
