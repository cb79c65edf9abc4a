/*
 * Declares the remote screen's view and presenter contract: bindStbSelection takes the current
 * STB, an active flag and the previous STB, and the view methods drive the standby button, content
 * image and layout width.
 */
package tv.mirada.iris.android.televisa.remoteControl

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.STB

class RemoteParentContract{

    interface View{
        fun loadOldRemote()
        fun hideStandByButton()
        fun showStandByButton()
        fun showContentImage(content: Content?, delivery: ContentDelivery?, blocked: Boolean)
        fun hideContentViews()
        fun adjustLayoutMargins(isWide: Boolean)
    }

    interface Presenter{
        fun bindStbSelection(currentStb:STB?,activeSTB:Boolean,previousSTB:STB?)
        fun release()
    }
}
