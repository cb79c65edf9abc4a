/*
 * Fragment that inflates the full remote control layout, keeps its views in nullable fields, and
 * wires each key to a RemoteKeyClickListener with a fixed integer and the volume seek bar to a
 * VolumeChangeListener. The views exist only between onCreateView and onDestroyView, which sets
 * every field back to null. A NavigationFocusHelper tied to the fragment follows the same
 * lifecycle: onCreateView makes it active and refreshes focus, onResume marks it resumed, and
 * onDestroyView clears both flags.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

/**
 * Passes itself as the RemoteControlView to every listener and to the focus helper.
 */
class RemoteControlFragment2(
) : Fragment(), RemoteControlView {

    /**
     * Each view field is null before onCreateView and after onDestroyView, so every access uses a
     * safe call.
     */
    private var contentScreen: View? = null
    private var standbyScreen: View? = null
    private var loadingScreen: View? = null
    private var topBarStandbyButton: ImageView? = null
    private var bigStandbyButton: ImageView? = null
    private var keyUp: View? = null
    private var keyDown: View? = null
    private var keyLeft: View? = null
    private var keyRight: View? = null
    private var keyOk: View? = null
    private var keyRewind: View? = null
    private var keyFastForward: View? = null
    private var keyPause: View? = null
    private var keyBack: View? = null
    private var keySearch: View? = null
    private var keyOpc: View? = null

    private var volumeSeekBar: SeekBar? = null

    private var binding: ErrorDialogFragment? = null

    /**
     * Alpha for a disabled key; setViewAlpha chooses between this and opaqueAlpha.
     */
    private val dimmedAlpha = 0.4f
    private val opaqueAlpha = 1f

    /**
     * Built with the fragment instance, so it outlives each view; its flags are reset in
     * onDestroyView for that reason.
     */
    private val navigationHelper = NavigationFocusHelper(this)

    /**
     * A null view is skipped; setViewAlpha(keyUp, false) sets the up key to 0.4 and true sets it
     * back to 1.
     */
    private fun setViewAlpha(view: View?, enabled: Boolean) {
        view?.also {
            it.alpha = if (enabled) opaqueAlpha else dimmedAlpha
        }
    }

    /**
     * Brings every key view back to full opacity; the standby buttons and the seek bar are not
     * touched.
     */
    private fun resetKeyAlphas() {
        setViewAlpha(keyUp, true)
        setViewAlpha(keyDown, true)
        setViewAlpha(keyLeft, true)
        setViewAlpha(keyRight, true)
        setViewAlpha(keyOk, true)
        setViewAlpha(keyRewind, true)
        setViewAlpha(keyPause, true)
        setViewAlpha(keyFastForward, true)
        setViewAlpha(keyBack, true)
        setViewAlpha(keySearch, true)
        setViewAlpha(keyOpc, true)
    }

    companion object {
        private val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.remote_control_full_navigational, container, false)

        // Focus is read from the activity before wiring, then cleared, so the previously focused
        // view gives it up before refreshFocus runs.
        val currentFocus = requireActivity().currentFocus

        contentScreen = view.findViewById<View>(R.id.full_remote_control_navigational_content_screen)
        standbyScreen = view.findViewById<View>(R.id.full_remote_control_navigational_standby_screen)
        loadingScreen = view.findViewById<View>(R.id.full_remote_control_navigational_loading_screen)
        topBarStandbyButton = view.findViewById<ImageView>(R.id.full_remote_control_navigational_top_bar_standby_button)
        bigStandbyButton = view.findViewById<ImageView>(R.id.full_remote_contol_navigational_big_standby_button)
        keyUp = view.findViewById<View>(R.id.full_remote_control_navigational_key_up)
        keyDown = view.findViewById<View>(R.id.full_remote_control_navigational_key_down)
        keyLeft = view.findViewById<View>(R.id.full_remote_control_navigational_key_left)
        keyRight = view.findViewById<View>(R.id.full_remote_control_navigational_key_right)
        keyOk = view.findViewById<View>(R.id.full_remote_control_navigational_key_ok)
        keyRewind = view.findViewById<View>(R.id.full_remote_control_navigational_key_rw)
        keyFastForward = view.findViewById<View>(R.id.full_remote_control_navigational_key_ff)
        keyPause = view.findViewById<View>(R.id.full_remote_control_navigational_key_pause)
        keyBack = view.findViewById<View>(R.id.full_remote_control_navigational_key_back)
        keySearch = view.findViewById<View>(R.id.full_remote_control_navigational_key_search)
        keyOpc = view.findViewById<View>(R.id.full_remote_control_navigational_key_opc)
        volumeSeekBar = view.findViewById<SeekBar>(R.id.full_remote_control_navigational_volume_seekbar)
        val stbSelector = view.findViewById<View>(R.id.remote_control_stb_selector)

        currentFocus?.also {
            currentFocus.clearFocus()
        }

        // The integers do not follow screen order: standby buttons use 0 and 4, arrows and OK 5 to
        // 9, playback 10 to 12, and back, search and opc 1 to 3.
        topBarStandbyButton?.setOnClickListener(RemoteKeyClickListener(this, 0))
        bigStandbyButton?.setOnClickListener(RemoteKeyClickListener(this, 4))

        keyUp?.setOnClickListener(RemoteKeyClickListener(this, 5))

        keyDown?.setOnClickListener(RemoteKeyClickListener(this, 6))
        keyLeft?.setOnClickListener(RemoteKeyClickListener(this, 7))
        keyRight?.setOnClickListener(RemoteKeyClickListener(this, 8))
        keyOk?.setOnClickListener(RemoteKeyClickListener(this, 9))
        keyRewind?.setOnClickListener(RemoteKeyClickListener(this, 10))
        keyPause?.setOnClickListener(RemoteKeyClickListener(this, 11))
        keyFastForward?.setOnClickListener(RemoteKeyClickListener(this, 12))
        keyBack?.setOnClickListener(RemoteKeyClickListener(this, 1))
        keySearch?.setOnClickListener(RemoteKeyClickListener(this, 2))
        keyOpc?.setOnClickListener(RemoteKeyClickListener(this, 3))

        volumeSeekBar?.setOnSeekBarChangeListener(VolumeChangeListener(this, 2))

        // Activated only after all listeners are attached, so refreshFocus runs on a fully wired
        // view.
        navigationHelper.active = true
        navigationHelper.refreshFocus()

        return view
    }

    /**
     * Drops every view so the fragment holds none while it may stay alive without a view, and
     * marks the helper inactive and not resumed to match.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        contentScreen = null
        standbyScreen = null
        loadingScreen = null
        topBarStandbyButton = null
        bigStandbyButton = null
        keyUp = null
        keyDown = null
        keyLeft = null
        keyRight = null
        keyOk = null
        keyRewind = null
        keyFastForward = null
        keyPause = null
        keyBack = null
        keySearch = null
        keyOpc = null
        volumeSeekBar = null

        navigationHelper.active = false
        navigationHelper.resumed = false
    }

    override fun onResume() {
        super.onResume()
        // This is the only place resumed becomes true; together with active from onCreateView,
        // both flags hold once the view exists and the fragment is resumed.
        navigationHelper.resumed = true
    }

}
