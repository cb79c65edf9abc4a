/*
 * Hosts the remote control screen: it lists non-NPVR devices in a spinner, makes the chosen STB
 * active in the device repository, and shows a content image behind the remote. In onViewCreated
 * it builds a selector presenter, with this fragment as the delegate receiving showDevices, and a
 * RemoteParentPresenter that calls the contract's view methods. Device-service notifications reach
 * it only between onResume and onPause, and type 400 refreshes the device list on the main thread.
 * The binding exists from onCreateView to onDestroyView, so all view access goes through a
 * nullable binding.
 */
package tv.mirada.iris.android.televisa.remoteControl

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.stbselector.presenter.STBListSelectorPresenter
import tv.mirada.iris.android.androidcomponents.stbselector.view.STBListSelectorAdapter
import tv.mirada.iris.android.androidcomponents.utility.InitialPadding
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Device
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.televisa.databinding.RemoteParentFragmentBinding
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleRemoteContainerContract
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.view.RemoteContainerFragment
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.core.image.ImageHelper
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isPosterImageMode

import unnamed.RemoteParentClickListener

class RemoteParentFragment : Fragment(R.layout.remote_parent_fragment), RemoteParentContract.View, ServiceListener, GoogleRemoteContainerContract.ParentCommunicator,
    AdapterView.OnItemSelectedListener, STBListSelectorPresenter.STBSelectorPresenterDelegate {

    /**
     * Set in onCreateView and cleared in onDestroyView, so null-safe calls made after the view is
     * gone do nothing.
     */
    private var binding: RemoteParentFragmentBinding?=null

    lateinit var stbListSelectorAdapter: STBListSelectorAdapter
    lateinit var presenter: RemoteParentContract.Presenter
    var stbSelectorPresenter: STBListSelectorPresenter? = null
    /**
     * Snapshot of the repository's STB taken in each onResume. Because onViewCreated runs before
     * onResume, the first bindStbSelection receives null here, while a view recreated later
     * receives the STB from the last resume.
     */
    var selectedStb: STB? = null

    override fun onServiceNotification(notification: ServiceNotification) {
        if (notification.service === AndroidIrisInterface.deviceService) {
            if (notification.type == 400) {
                // Posting to the main looper makes refreshDevices run on the main thread,
                // whichever thread delivered the notification; other types and services are
                // ignored.
                val handlerMain = Handler(Looper.getMainLooper())
                handlerMain.post {
                    run {
                        stbSelectorPresenter?.refreshDevices()
                    }
                }
            }
        }
    }

    /**
     * Fills the spinner with the given devices minus NPVR ones and restores the previous
     * selection. Example: for an STB, an NPVR and a second STB, two entries show, and a previous
     * STB equal to the second one selects filtered index 1.
     */
    override fun showDevices(listOfDevices: MutableList<Device>?, previousSTBSelected: STB?) {
        val filteredDevices = mutableListOf<Device>()

        listOfDevices?.let {
            for (device in it)
                if (device !is NPVR)
                    filteredDevices.add(device)
        }
        stbListSelectorAdapter.clear()
        stbListSelectorAdapter.addAll(filteredDevices)
        previousSTBSelected?.let {

            val index = filteredDevices.indexOf(it)

            // indexOf gives -1 when the previous STB is absent, including when a null list left
            // the filtered list empty, so the spinner keeps its current position.
            if (index in 0..filteredDevices.size -1) {
                binding?.newRemoteSTBSelector?.setSelection(index)
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Selections are ignored while no adapter is attached, and only STB items change the
        // active STB.
        if(binding?.newRemoteSTBSelector?.adapter!=null) {
            view?.requestFocus()
            val selectedItem: Any = parent!!.selectedItem
            if (selectedItem is STB) {
                (AndroidIrisInterface.deviceService as DeviceRepository).setActiveStb(selectedItem)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass inflates the layout passed to the Fragment constructor, and the binding
        // wraps that same view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            binding = RemoteParentFragmentBinding.bind(view)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the navigation bar insets added to the listener's initial padding
        // rather than the current padding, so repeated passes don't stack. Example: an initial
        // bottom of 16 plus a bar of 48 gives 64.
        view.applyInsetsListener(false){v: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: InitialPadding ->
            val barInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(
                initialPadding.left + barInsets.left,
                initialPadding.top + barInsets.top,
                initialPadding.right + barInsets.right,
                initialPadding.bottom + barInsets.bottom

            )
        }

        // The top bar gets the status bar insets in the same way.
        binding?.topLayout?.applyInsetsListener(false){v: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: InitialPadding ->
            val barInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(
                initialPadding.left + barInsets.left,
                initialPadding.top + barInsets.top,
                initialPadding.right + barInsets.right,
                initialPadding.bottom + barInsets.bottom

            )
        }

        activity?.setScreenOrientation(OrientationMode.DEVICE_TYPE)
        // The selector presenter's delegate is this fragment, whose showDevices fills the adapter,
        // so the adapter is created and attached before refreshDevices is called.
        stbSelectorPresenter = STBListSelectorPresenter(this)
        stbListSelectorAdapter = STBListSelectorAdapter(context, ArrayList())

        binding?.newRemoteSTBSelector?.setPopupBackgroundResource(R.drawable.background_popup)
        binding?.newRemoteSTBSelector?.adapter = stbListSelectorAdapter
        binding?.newRemoteSTBSelector?.onItemSelectedListener = this
        stbSelectorPresenter!!.refreshDevices()

        presenter = RemoteParentPresenter(this)

        // Binds with the repository's current STB as active and selectedStb as the previous one.
        presenter.bindStbSelection((AndroidIrisInterface.deviceService as DeviceRepository).getStb(), true,selectedStb)

        // Each clickable view gets its own listener instance, told apart by the index passed with
        // the fragment.
        binding?.newRemoteClose?.setOnClickListener(RemoteParentClickListener(this,0))
        binding?.newRemoteStandBy?.setOnClickListener(RemoteParentClickListener(this,1))
        binding?.remoteBackground?.setOnClickListener(RemoteParentClickListener(this,2))
        binding?.root?.setOnClickListener(RemoteParentClickListener(this,3))
        binding?.topLayout?.setOnClickListener(RemoteParentClickListener(this,4))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun hideStandByButton() {
        binding?.newRemoteStandBy?.visibility = View.INVISIBLE
    }

    override fun showStandByButton() {
        binding?.newRemoteStandBy?.visibility = View.VISIBLE
    }

    /**
     * Registering here and removing in onPause limits notifications to the resumed period, so
     * device changes while paused show only after a later refresh.
     */
    override fun onResume() {
        super.onResume()
        (AndroidIrisInterface.deviceService as DeviceRepository).addListener(this)
        selectedStb = (AndroidIrisInterface.deviceService as DeviceRepository).getStb()
    }

    override fun onPause() {
        (AndroidIrisInterface.deviceService as DeviceRepository).removeListener(this)
        super.onPause()
    }

    /**
     * Picks what sits behind the remote: the blocked image, nothing, or the content's image. The
     * image type is poster or background, according to the current image mode.
     */
    override fun showContentImage(content: Content?, delivery: ContentDelivery?, blocked: Boolean) {
        val imageType = if (isPosterImageMode())
            ImageType.POSTER
        else
            ImageType.BACKGROUND

        // The blocked flag wins over content, hiding the background and veil even when content is
        // given.
        if (blocked) {
            binding?.remoteBlockedContentImage?.visibility = View.VISIBLE
            binding?.remoteBackground?.visibility = View.INVISIBLE
            binding?.remoteBackgroundVeil?.visibility = View.INVISIBLE

        } else {
            binding?.remoteBlockedContentImage?.visibility = View.INVISIBLE

            if (content != null) {
                var image = content.images?.run {
                    ImageHelper.getImageLocator(
                        this,
                        imageType,
                        activity
                    )
                }

                // The fallback order is content, delivery, genre, then the genre's parent. Each
                // step runs only while no locator has been found, and if none has one, the request
                // is still displayed with a null locator.
                if (image == null)
                    delivery?.images?.run {
                        image = ImageHelper.getImageLocator(this, imageType, activity)
                    }

                if (image == null)
                    content.genre?.images?.run {
                        image = ImageHelper.getImageLocator(this, imageType, activity)
                    }

                if (image == null)
                    content.genre?.parent?.images?.run {
                        image = ImageHelper.getImageLocator(this, imageType, activity)
                    }

                binding?.remoteBackground?.visibility = View.VISIBLE

                binding?.remoteBackground?.let {
                    val imageRequest = ImageDownloader.createRequestManager(it.context)
                    imageRequest.locator = image
                    imageRequest.display(it)
                }

                binding?.remoteBackground?.let {
                    // With cropBgImages the image fills the view and its edges are trimmed;
                    // otherwise the whole image fits inside.
                    it.scaleType = if (CapabilityDecisions.getDefault().cropBgImages)
                        ImageView.ScaleType.CENTER_CROP
                    else
                        ImageView.ScaleType.FIT_CENTER
                }

                binding?.remoteBackgroundVeil?.visibility = View.VISIBLE
            } else {
                binding?.remoteBackground?.visibility = View.INVISIBLE
                binding?.remoteBackgroundVeil?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * GONE, unlike the INVISIBLE used elsewhere, also gives up the views' layout space.
     */
    override fun hideContentViews() {
        binding?.remoteBackground?.visibility = View.GONE
        binding?.remoteBackgroundVeil?.visibility = View.GONE
        binding?.remoteBlockedContentImage?.visibility = View.GONE
    }

    /**
     * Puts the remote fragment into remoteContainer, replacing any child already there, then sizes
     * the spinner dropdown once the spinner has been laid out.
     */
    override fun loadOldRemote(){
        val remoteFragment = RemoteContainerFragment(this)
        childFragmentManager.beginTransaction().apply{
            replace(R.id.remoteContainer,remoteFragment)
            commit()
        }

        binding?.newRemoteSTBSelector?.let { spinner ->
            spinner.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // The listener is removed at once, so this runs only on the first layout pass,
                    // when width and height are measured rather than zero.
                    spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Tells the spinner to use the height of itself as the vertical offset. That way the overlay is aligned directly below the spinner.
                    binding?.newRemoteSTBSelector?.apply {
                        dropDownVerticalOffset = height
                        dropDownWidth = width
                    }
                }
            })
        }
    }

    override fun showDevicePicker() {
        // Opens the picker by simulating a tap on the spinner, which opens its dropdown.
        binding?.newRemoteSTBSelector?.performClick()
    }

    override fun showKeyboard() {
        // This screen has no text field of its own to open the keyboard on.
    }

    /**
     * The remote asks for the content it has loaded (its only caller, after the full content of the
     * box's playback arrives, which is not blocked) to be shown behind it.
     */
    override fun requestContentPlayback(content: Content, delivery: ContentDelivery, reloadId: Boolean) {
        showContentImage(content, delivery, false)
    }

    override fun closeRemote() {
        // Leaves the remote by popping the parent manager's back stack.
        parentFragmentManager.popBackStack()
    }

    /**
     * The navigational remote is the one used for Netflix, so its wide layout shows the Netflix
     * content.
     */
    override fun setNavigationalRemoteShown(shown: Boolean) {
        // Showing the navigational remote switches to the wide layout, and hiding it switches to
        // the narrow one.
        adjustLayoutMargins(shown)
    }

    /**
     * Wide shows newRemoteNetflixContent and gives the spinner 48dp start and end margins. Narrow
     * hides that view, which still takes space, and uses 24dp margins.
     */
    override fun adjustLayoutMargins(isWide: Boolean) {
        val params = binding?.newRemoteSTBSelector?.layoutParams as ConstraintLayout.LayoutParams

        if(isWide){
            binding?.newRemoteNetflixContent?.visibility = View.VISIBLE
            params.marginStart = dpToPx(48, resources)
            params.marginEnd = dpToPx(48, resources)
        } else {
            binding?.newRemoteNetflixContent?.visibility = View.INVISIBLE
            params.marginStart = dpToPx(24, resources)
            params.marginEnd = dpToPx(24, resources)
        }

        // Assigning the params back makes the new margins apply on the next layout pass.
        binding?.newRemoteSTBSelector?.layoutParams = params
    }
}
