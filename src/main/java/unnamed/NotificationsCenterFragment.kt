/*
 * Fragment screen that lists notifications through a NotificationsAdapter and hands loading to a
 * NotificationsPresenter. onViewCreated builds the presenter from the view lifecycle's coroutine
 * scope, service lookups, a navigation made of dialog and media helpers, and a content presenter.
 * onStart and onStop then subscribe it to and unsubscribe it from its event source, and onStart
 * also launches LoadNotificationsTask. onResume and onPause pair up so that a screen-open
 * analytics event is tracked once per resume.
 */
package unnamed

import tv.mirada.iris.android.televisa.databinding.IrisNotificationsCenterBinding
import tv.mirada.iris.screens.notifications.NotificationsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

class NotificationsCenterFragment :
    Fragment(R.layout.iris_notifications_center),
    NotificationsView,
    LifecycleEvents {

    val binding: IrisNotificationsCenterBinding by viewBinding(
        IrisNotificationsCenterBinding::bind, null
    )

    /**
     * Assigned in onViewCreated, which runs before onStart, so onStart and onStop can read it;
     * reading it before the view exists throws.
     */
    lateinit var presenter: NotificationsPresenter
    lateinit var miradaLifecycle: LifecycleHelper

    @JvmField
    var analyticsScreen: ScreenOpenEvent? = null

    @JvmField
    val adapter = NotificationsAdapter(0, FragmentCallback(this, 16))

    override fun onNotificationsLoaded(notifications: List<NotificationEntity>) {

    }

    override fun onStart() {
        super.onStart()

        binding.loadingView.visibility = View.VISIBLE

        val presenter = this.presenter
        presenter.eventSource.subscribe(presenter)
        // The presenter itself is passed as the launch scope, together with its own dispatcher.
        CoroutineBuilders.launch(presenter, presenter.dispatcher, 0, LoadNotificationsTask(presenter, null), 2)
    }

    override fun onStop() {
        super.onStop()

        val presenter = this.presenter
        presenter.eventSource.unsubscribe(presenter)
    }

    override fun onResume() {
        super.onResume()
        // analyticsScreen is cleared in onPause, so each return to the foreground tracks one new
        // event; a second onResume without an onPause tracks nothing.
        if (analyticsScreen == null) {
            val eventData: ScreenOpenEvent = ScreenOpenEvent("NotificationCentre", "NotificationCentre", null, null, false, 28)
            AnalyticsHub.getInstance().track(eventData)
            analyticsScreen = eventData
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsScreen = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SeparatorDecoration(context).apply {
                // The !! throws if the separator drawable cannot be loaded.
                drawable = ResourceCompat.getDrawable(
                    view.context,
                    R.drawable.list_separator
                )!!
            }
        )

        if (ViewUtils2.isDarkTheme()) {
            view.setBackgroundColor(
                ResourceCompat.getColor(
                    requireContext(),
                    R.color.bg_dark
                )
            )
        }

        // Rewrapped on every onViewCreated, so the helpers built below follow the current view
        // lifecycle rather than the fragment's.
        miradaLifecycle = ViewUtils2.wrapLifecycle(viewLifecycleOwner.lifecycle)

        val context = requireContext()
        val helper = miradaLifecycle
        val owner = viewLifecycleOwner
        val coroutineScope = LifecycleScopes.scopeOf(owner)

        presenter = NotificationsPresenter(
            coroutineScope,
            this@NotificationsCenterFragment,
            ServiceHolder2.contentRepository(),
            ServiceHolder2.serviceConfig("IrisNotificationsService"),
            EnumOrdinals.navigationOf(
                DialogNavigator(context, helper),
                MediaHelper(context, helper)
            ),
            ContentPresenter(
                ServiceHolder2.controlRepository(),
                ServiceHolder2.userProfile(),
                IrisRuntime.parentalControl,
                IrisRuntime.current.session
            )
        )
    }
}
