/*
 * Keeps the activity it is given, typed as a plain Activity, next to the assembler that
 * BaseWireframe receives.
 */
package tv.mirada.iris.screens.profiles.wireframe

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.domain.wireframes.BaseWireframe

class ProfileDetailWireframeHandheld(assembler: ApplicationAssembler, activity: FragmentActivity) : BaseWireframe(assembler) {

    @JvmField
    val activity: Activity = activity

}
