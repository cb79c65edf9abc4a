package unnamed

import android.os.Handler
import android.os.Looper
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.settings.views.IrisChangeProfilePreference

/**
 * Fills the "change profile" row: mode 1 (off the main thread) loads the active profile into the
 * preference and hands it to the main thread; mode 0 (main thread) shows the profile's name.
 */
class ChangeProfileTask(
    private val preference: IrisChangeProfilePreference,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 1) {
            preference.profileUpdater =
                Assemblers.useCaseAssembler.createActiveProfileUseCase().getActiveProfile()
            if (preference.profileUpdater != null) {
                Handler(Looper.getMainLooper()).post(ChangeProfileTask(preference, 0))
            }
        } else {
            preference.profileUpdater?.let { preference.title = it.name }
        }
    }
}
