/*
 * Shows a colored banner that slides down, shows an optional message and, once the slide-in ends,
 * starts a 3-second countdown that slides it back up. PopupViewType picks the background color.
 * The timer field is shared by all paths. Showing a message and pressing the close button both
 * cancel any pending countdown first, so an older countdown cannot hide the banner early. With
 * animation on, the text is cleared only when the slide-up finishes.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.LayoutPopupMessageViewBinding

class PopupMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutPopupMessageViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null

    init {
        binding.parentPopupView.setTag(R.id.evdezo_ignore_view, true)

        // Cancels the countdown before dismissing, so its onFinish cannot run dismissPopupMessage
        // a second time afterwards.
        binding.imgClosePopup.setOnClickListener {
            cancelTask()
            dismissPopupMessage()
        }
    }

    /**
     * With animated false no countdown is created, so the banner stays until dismissPopupMessage
     * is called.
     */
    fun showPopupMessage(popupViewType: PopupViewType, msg: String?, animated: Boolean = true) {
        cancelTask()

        // DEFAULT has no branch of its own and takes the else color.
        val color = when (popupViewType) {
            PopupViewType.PRIMARY -> ContextCompat.getColor(context, R.color.blue_tier_8)
            PopupViewType.ERROR -> ContextCompat.getColor(context, R.color.popup_background_error)
            else -> ContextCompat.getColor(context, R.color.popup_background_default)
        }
        binding.parentPopupView.setBackgroundColor(color)

        // A null or empty msg keeps whatever text is already there: empty after an animated
        // dismiss, the old message after a non-animated one.
        if (!msg.isNullOrEmpty()) {
            binding.tvMsgPopup.text = msg
        }

        if (animated) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The 1000 ms ticks do nothing; only onFinish matters. The timer is kept in the
                // field so cancelTask can stop it.
                override fun onAnimationEnd(animation: Animation?) {
                    // auto-dismiss after 3 seconds
                    timer = object : CountDownTimer(3000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            dismissPopupMessage()
                        }
                    }
                    timer?.start()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })

            binding.parentPopupView.startAnimation(animation)
        }
        binding.parentPopupView.visibility = View.VISIBLE
    }

    /**
     * Does not touch the timer, so a running countdown will still call this again later unless the
     * caller cancels it.
     */
    fun dismissPopupMessage(animated: Boolean = true) {
        if (animated) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.parentPopupView.visibility = View.GONE
                    binding.tvMsgPopup.text = ""
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            binding.parentPopupView.startAnimation(animation)
        } else {
            // Only the animated path clears tv text; this path leaves the old message in place.
            binding.parentPopupView.visibility = View.GONE
        }
    }

    private fun cancelTask() {
        timer?.cancel()
        timer = null
    }
}
