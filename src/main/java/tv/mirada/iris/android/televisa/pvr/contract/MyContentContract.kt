package tv.mirada.iris.android.televisa.pvr.contract

/**
 * Contract between the My Content frame screen and the content screens inside it: "up" is what the
 * frame offers its content, "down" what the content offers the frame, and "listenUp" lets the
 * content take the frame as its delegate.
 */
interface MyContentContract {
    interface up {
        fun onVisibilityChanged(visible: Boolean)
        fun onPageChanged(numberSelected: Int)
        fun onHide()
        fun onShow()
    }

    interface down {
        fun onLoad()
        fun onReset()
        fun onBack()
        fun onProtect()
        fun onUnprotect()
        fun onDelete()
    }

    interface listenUp {
        fun setUpListener(delegate: up?)
    }
}
