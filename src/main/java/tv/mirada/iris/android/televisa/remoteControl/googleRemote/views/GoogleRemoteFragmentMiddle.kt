/*
 * Handles the middle strip of the remote control screen. When its view is created it binds the
 * layout inflated from the constructor's layout id, registers itself as the single click listener
 * on sixteen binding views, and then sets which views are shown. Clicks are routed by view id to
 * the container passed to the constructor. refresh() lets the container ask the strip to recompute
 * visibility after its functionality changes. The binding is held only while the view exists.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.televisa.databinding.NewRemoteMiddleScreenBinding
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleParentRemoteToScreens
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleRemoteContainerContract

/**
 * Responsable de la franja central del teclado remoto.
 * - Usa un único OnClickListener para todos los botones de este espacio.
 */
class GoogleRemoteFragmentMiddle(private val fragmentContainer: GoogleRemoteContainerContract.View) :
    Fragment(R.layout.new_remote_middle_screen), View.OnClickListener,
    GoogleParentRemoteToScreens.MiddleScreen {

    /**
     * Non-null only between onViewCreated and onDestroyView, so every access goes through ?. and
     * becomes a no-op outside that window.
     */
    private var binding: NewRemoteMiddleScreenBinding? = null
    /**
     * Routes each click by view id to the container. A null view or an id not listed here matches
     * no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // This is the only id that uses its own container callback; every other id is
            // forwarded as a NewRemoteButtons value through onRemoteButton.
            R.id.baseRemote2 ->
                fragmentContainer.onBaseRemoteClicked()
            R.id.newRemoteOpc ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.OPC)
            R.id.newRemoteGoogleAssistant ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.GOOGLE)
            R.id.newRemoteApps ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.APPS)
            R.id.newRemoteSearch ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.SEARCH)
            R.id.newRemoteHome ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.HOME)
            R.id.newRemoteOk ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.OK)
            R.id.newRemotePadLeft ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.LEFT)
            R.id.newRemotePadRight ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.RIGHT)
            R.id.newRemotePadUp ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.UP)
            R.id.newRemotePadDown ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.DOWN)
            R.id.newRemoteGuide ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.GUIDE)
            R.id.newRemoteBack ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.BACK)
            R.id.newRemoteRewind ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.RW)
            R.id.newRemotePlayPause ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.PLAY_PAUSE)
            R.id.newRemoteForward ->
                fragmentContainer.onRemoteButton(GoogleRemoteContainerContract.NewRemoteButtons.FW)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding views
        // it no longer shows, while the fragment instance itself may still be alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind wraps the view that was already inflated from the layout id given to the Fragment
        // constructor; it does not inflate a new one.
        binding = NewRemoteMiddleScreenBinding.bind(view)

        // The same listener is set on every view, so adding a button means registering it here and
        // adding its id to onClick.
        binding?.h?.setOnClickListener(this)
        binding?.e?.setOnClickListener(this)
        binding?.b?.setOnClickListener(this)
        binding?.k?.setOnClickListener(this)
        binding?.g?.setOnClickListener(this)

        binding?.l?.a?.setOnClickListener(this)
        binding?.l?.b?.setOnClickListener(this)
        binding?.l?.c?.setOnClickListener(this)
        binding?.l?.d?.setOnClickListener(this)
        binding?.l?.e?.setOnClickListener(this)

        binding?.f?.setOnClickListener(this)
        binding?.c?.setOnClickListener(this)

        binding?.j?.setOnClickListener(this)
        binding?.i?.setOnClickListener(this)
        binding?.d?.setOnClickListener(this)

        binding?.a?.setOnClickListener(this)
        // Runs after binding so the first visibility state matches the container's current
        // functionality.
        applyFunctionality()
    }

    /**
     * Sets visibility for h, j, i and d. PLAYBACK hides h and shows the other three. LINEAR and
     * ON_DEMAND show all four. Any other value shows h and hides j, i and d. INVISIBLE keeps the
     * views' layout space, so neighbouring views do not shift between modes.
     */
    fun applyFunctionality() {
        when (fragmentContainer.currentFunctionality()) {
            GoogleRemoteContainerContract.Functionality.PLAYBACK -> {
                binding?.h?.visibility = View.INVISIBLE
                binding?.j?.visibility = View.VISIBLE
                binding?.i?.visibility = View.VISIBLE
                binding?.d?.visibility = View.VISIBLE
            }
            GoogleRemoteContainerContract.Functionality.LINEAR -> {
                binding?.h?.visibility = View.VISIBLE
                binding?.j?.visibility = View.VISIBLE
                binding?.i?.visibility = View.VISIBLE
                binding?.d?.visibility = View.VISIBLE
            }
            GoogleRemoteContainerContract.Functionality.ON_DEMAND -> {
                binding?.h?.visibility = View.VISIBLE
                binding?.j?.visibility = View.VISIBLE
                binding?.i?.visibility = View.VISIBLE
                binding?.d?.visibility = View.VISIBLE
            }
            else -> {
                binding?.h?.visibility = View.VISIBLE
                binding?.j?.visibility = View.INVISIBLE
                binding?.i?.visibility = View.INVISIBLE
                binding?.d?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Re-reads the container's functionality on each call. If the view has been destroyed, the
     * null binding makes this do nothing.
     */
    override fun refresh() {
        applyFunctionality()
    }
}
