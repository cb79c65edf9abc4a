/*
 * Custom top bar view that inflates its layout into itself and exposes the binding so callers can
 * reach its child views.
 */
package tv.mirada.iris.android.televisa.remoteControl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import tv.mirada.iris.android.televisa.databinding.RemoteControlParentTopbarBinding

class RemoteTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * attachToParent is true, so the inflated layout is added as a child of this ConstraintLayout
     * during construction.
     */
    private val binding = RemoteControlParentTopbarBinding.inflate(LayoutInflater.from(context), this, true)

    interface TopBarListener {
    }

    fun setChannelBarFocus(focus : Boolean) {
        if(focus) {

        } else {

        }
    }
    fun getBinding() = binding
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: TopBarListener




}
