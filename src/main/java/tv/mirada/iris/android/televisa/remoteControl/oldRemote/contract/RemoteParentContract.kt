package tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract

class RemoteParentContract {

    interface View {
        /**
         * The box reports a new foreground app; null means the box's own interface.
         */
        fun onCurrentAppChanged(parentApp: String?)
    }
}
