package tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract

/**
 * The navigational remote (arrows, OK, trick plays, back, search, options and volume), shown for
 * boxes running an app other than their own interface.
 */
class RemoteNavigationalContract {

    interface View {
        fun showContent()
        fun showStandby()
        fun showLoading()
        fun dimControls()
        fun restoreControls()
        fun showStbUnavailableError()
        fun refreshState()
        fun onDialogCleared()
    }
}
