/*
 * Shows an unread-count badge that stays hidden until its presenter reports a count. Each attach
 * to a window builds a fresh BadgeCounterPresenter over the notifications and
 * dynamic-configuration services. It also subscribes the view to the lifecycle returned by
 * DimensionUtils.findLifecycle, whose start and stop then register and unregister the presenter's
 * listeners. Detaching stops observing and unregisters. The presenter reports back through
 * showBadgeCount, which may be called off the main thread.
 */
package tv.mirada.iris.screens.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talletia.iptvclient.android.idmnc.R
import androidx.core.content.ContextCompat
import unnamed.DimensionUtils
import unnamed.IrisRuntime
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.hintnotification.BadgeCounterContract
import tv.mirada.iris.presenters.hintnotification.BadgeCounterPresenter

internal class IrisNotificationBadge(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, android.R.attr.textViewStyle),
    DefaultLifecycleObserver,
    BadgeCounterContract.View {

    companion object {
        const val defaultCount: Int = 0
    }

    /**
     * Replaced on every attach; kept so that detach, stop and the next attach can unregister it.
     */
    var badgeBinder: BadgeCounterPresenter? = null
    /**
     * Null when no lifecycle was found; then onStart never fires here and the listeners are never
     * registered.
     */
    var owner: Lifecycle? = null

    init {
        // Hidden until showBadgeCount delivers a non-null count.
        visibility = GONE
        background = ContextCompat.getDrawable(context, R.drawable.background_notification_badge)
        textAlignment = TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
        includeFontPadding = false
        setTextAppearance(R.style.Primary15Bold)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            // Layout previews show a fixed sample and return before any presenter or service is
            // created.
            text = "5"
            visibility = VISIBLE
            return
        }
        // Detach the previous presenter before a new one is created
        badgeBinder?.unregisterListeners()
        val newBadgeBinder = BadgeCounterPresenter(
            this,
            UseCaseAssembler.createIrisNotificationsUseCase(),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("IrisNotificationsService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("DynamicConfigurationService"),
            IrisRuntime.getIrisDynamicConfigurationProvider()
        )
        badgeBinder = newBadgeBinder
        val findOwner = DimensionUtils.findLifecycle(this)
        owner = findOwner
        // Adding the observer to a lifecycle that is already started delivers onStart at once, so
        // the listeners register right after attach.
        findOwner?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        owner?.removeObserver(this)
        badgeBinder?.unregisterListeners()
        super.onDetachedFromWindow()
    }

    override fun onStart(owner: LifecycleOwner) {
        badgeBinder?.registerListeners()
    }

    override fun onStop(owner: LifecycleOwner) {
        badgeBinder?.unregisterListeners()
    }

    /**
     * Posted to the view's thread, as the count may come from a background notification; a null
     * count hides the badge.
     */
    override fun showBadgeCount(count: String?) {
        post {
            text = count
            visibility = if (count == null) GONE else VISIBLE
        }
    }
}
