/*
 * Shows the notification center list with its loading, empty and error views, and reports
 * notification clicks to Metrix. onViewCreated builds the list and creates the presenter with its
 * use cases. onStart then shows the loading view and asks the presenter to fetch, and the
 * presenter answers through the contract callbacks below. onStop unregisters the presenter from
 * its service listener registration, so the presenter must exist before the fragment is started or
 * stopped.
 */
package tv.mirada.iris.screens.notifications

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.SelectActionView
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.televisa.databinding.IrisNotificationsCenterBinding
import tv.mirada.iris.assembler.SelectActionAssembler
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.IrisNotificationMetrixContract
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.NotificationCenterContract
import tv.mirada.iris.presenters.NotificationCenterPresenter
import tv.mirada.iris.uiframework.utils.isDarkTheme
import tv.mirada.iris.uiframework.utils.viewBinding
import unnamed.LifecycleHolder

class NotificationsCenterFragment :
    Fragment(R.layout.iris_notifications_center),
    NotificationCenterContract.View,
    IrisNotificationMetrixContract.View {

    val binding: IrisNotificationsCenterBinding by viewBinding(IrisNotificationsCenterBinding::bind)

    /**
     * The click lambda reads presenter only when an item is clicked, so the adapter can be built
     * before presenter is assigned in onViewCreated.
     */
    private val adapter = NotificationsAdapter { presenter.notificationSelected(it) }

    /**
     * Wraps the view lifecycle, not the fragment lifecycle, and is shared by the select-action and
     * launch-content views created in onViewCreated.
     */
    lateinit var miradaLifecycle: LifecycleHolder
    lateinit var presenter: NotificationCenterPresenter

    override fun showNotifications(nodeList: List<IrisNotification>) {
    }

    // Metrix
    override fun showMessage(
        id: String,
        sendDate: String?
    ) {
        // NC is the origin passed to Metrix for clicks made on this screen.
        val notificationOrigin = NotificationOrigin.NC
        val notificationInfo = MetrixServiceWrapper.instance.buildNotificationInfo(
            id,
            sendDate,
            notificationOrigin
        )
        MetrixServiceWrapper.instance.onNotificationClicked(notificationInfo)
    }

    /**
     * Hides both error views and the loading view so only the list shows; submitList hands the new
     * list to the adapter.
     */
    override fun onNotificationsLoaded(nodeList: List<IrisNotification>) {
        adapter.submitList(nodeList)
        binding.errorNoResults.visibility = View.GONE
        binding.errorGeneric.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Signals an empty result by showing the no-results view.
     */
    override fun clearNotifications() {
        binding.errorNoResults.visibility = View.VISIBLE
    }

    /**
     * Signals a failed load by showing the generic error view.
     */
    override fun dismiss() {
        binding.errorGeneric.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // The loading view is shown before the fetch so it stays up until onNotificationsLoaded
        // hides it; because this runs on every start, returning to the screen reloads the list.
        binding.loadingView.visibility = View.VISIBLE
        presenter.fetchNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and divider are attached on each view creation, because the RecyclerView is
        // recreated along with the view.
        binding.notificationsList.adapter = adapter
        binding.notificationsList.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(view.context, R.drawable.list_separator)!!)
            }
        )
        if (isDarkTheme()) {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_dark))
        }
        miradaLifecycle = LifecycleHolder(viewLifecycleOwner.lifecycle)
        val context = requireContext()
        // The presenter is created here because it needs viewLifecycleOwner's lifecycleScope,
        // whose coroutines are cancelled when the view is destroyed. onStart and onStop depend on
        // it, which works because onViewCreated runs before onStart.
        presenter = NotificationCenterPresenter(
            viewLifecycleOwner.lifecycleScope,
            this,
            UseCaseAssembler.createIrisNotificationsUseCase(),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("IrisNotificationsService"),
            SelectActionAssembler.createSelectActionPresenter(
                SelectActionView(context, miradaLifecycle),
                LaunchContentHelper.View(context, miradaLifecycle)
            ),
            NodeListBuilder(
                UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                UseCaseAssembler.createResolveCoverProductImageUseCase(),
                AndroidIrisInterface.getParentalControl(),
                AndroidIrisInterface.getPlatform().connectionSettings
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Removes the presenter as a listener on each stop; the next onStart fetches again.
        presenter.serviceListenerRegistration.unregister(presenter)
    }
}
