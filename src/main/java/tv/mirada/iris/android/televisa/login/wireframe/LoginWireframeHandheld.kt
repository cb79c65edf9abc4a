/*
 * Routes the login flow's navigation on handheld devices. Home navigation relaunches through the
 * application wireframe, and external URLs open in a view activity started from the hosting
 * fragment. Subclasses may override only home navigation, because navigateToScreen is final.
 */
package tv.mirada.iris.android.televisa.login.wireframe

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframe
import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframeHandheld
import tv.mirada.iris.android.televisa.login.LoginContract
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.domain.wireframes.BaseWireframe

open class LoginWireframeHandheld(
    val fragment: Fragment,
    assembler: ApplicationAssembler,
    applicationWireframeHandheld: ApplicationWireframeHandheld
) : BaseWireframe(assembler),
    LoginContract.Wireframe {

    val applicationWireframe: ApplicationWireframe =
        applicationWireframeHandheld

    override fun navigateToHome() {
        applicationWireframe.launch(null, true)
    }

    final override fun navigateToScreen(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 100 identifies this launch in the fragment's onActivityResult. NO_HISTORY
        // drops the opened screen from the back stack once the user leaves it.
        fragment.startActivityForResult(intent, 100)
    }

    companion object

}
