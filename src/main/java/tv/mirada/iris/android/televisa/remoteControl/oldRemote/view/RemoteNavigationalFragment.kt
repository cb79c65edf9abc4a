/*
 * Shows a navigational remote control: it inflates a layout, caches its key views and wires each
 * one to presenter.sendKey with a fixed key code, while the volume seek bar reports through a
 * separate listener. The presenter drives the screen back through the contract methods, switching
 * between the content, standby and loading screens, dimming or restoring keys and raising an error
 * dialog. View references are nullable and cleared in onDestroyView, and every contract method
 * uses safe calls, so a call made when no view exists changes nothing. The presenter's
 * viewAttached and resumed flags follow the view lifecycle and must be set before the presenter
 * refreshes.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract.RemoteNavigationalContract
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter.RemoteNavigationalPresenter
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment

class RemoteNavigationalFragment : Fragment(),RemoteNavigationalContract.View {


    /**
     * Non-null while an error dialog created here is live; its listener resets it so a later error
     * can open a new one.
     */
    private var errorDialog: ErrorDialogFragment? = null

    /**
     * Exactly one of these three screens is made visible by showContent, showStandby and
     * showLoading.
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
    private var keyOptions: View? = null

    private var volumeSeekBar: SeekBar? = null

    /**
     * Alpha for dimmed keys (0.4) versus normal keys (1.0), applied by setKeyAlpha.
     */
    private val dimmedAlpha = .4f
    private val fullAlpha = 1f

    /**
     * Created with the fragment, before any view exists, which is why the view fields it may reach
     * are nullable.
     */
    val presenter: RemoteNavigationalPresenter = RemoteNavigationalPresenter(this)


    /**
     * Changes only transparency; click listeners stay attached, so dimmed keys still send their
     * codes.
     */
    override fun dimControls() {
        setKeyAlpha(keyUp, false)
        setKeyAlpha(keyDown, false)
        setKeyAlpha(keyLeft, false)
        setKeyAlpha(keyRight, false)
        setKeyAlpha(keyOk, false)
        setKeyAlpha(keyRewind, false)
        setKeyAlpha(keyPause, false)
        setKeyAlpha(keyFastForward, false)
        setKeyAlpha(keyBack, false)
        setKeyAlpha(keySearch, false)
        setKeyAlpha(keyOptions, false)
    }

    /**
     * Does nothing unless the fragment is resumed, and opens a new dialog only when none is
     * tracked in errorDialog.
     */
    override fun showStbUnavailableError() {
        if (!isResumed) {
            return
        }
        if (errorDialog == null) {
            if (errorDialog?.isResumed == true) {
                errorDialog!!.dismissAllowingStateLoss()
            }
            errorDialog = null
            // Replaces the callback held on ErrorDialogFragment with an empty one before the new
            // dialog is shown.
            ErrorDialogFragment.dismissCallback = {}
            errorDialog = ErrorDialogFragment.newInstance(null,
                    R.string.iris_error_tv_stb_not_available,
                    null,
                    R.string.iris_error_tv_stb_not_available_code)
            errorDialog?.listener = ErrorDialogFragment.ErrorDialogInterface {
                errorDialog = null
            }
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            errorDialog?.show(childFragmentManager, null)
        }
    }

    override fun refreshState() {
        presenter.refresh()
    }

    /**
     * Also enables the volume bar and resets it to 50; this change is not made by a touch, so
     * onStopTrackingTouch does not run and no volume is sent.
     */
    override fun showContent() {
        contentScreen?.visibility = View.VISIBLE
        standbyScreen?.visibility = View.GONE
        loadingScreen?.visibility = View.GONE
        topBarStandbyButton?.visibility = View.VISIBLE
        volumeSeekBar?.isEnabled = true
        volumeSeekBar?.progress = 50.0.toInt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val rootLayout = inflater.inflate(R.layout.remote_control_full_navigational,
                container,
                false)

        // Clean focus
        val currentFocus = requireActivity().currentFocus
        // Drops focus held by any view in the activity before this screen's views appear.
        currentFocus?.clearFocus()

        contentScreen = rootLayout.findViewById(R.id.full_remote_control_navigational_content_screen)
        standbyScreen = rootLayout.findViewById(
                R.id.full_remote_control_navigational_standby_screen)
        loadingScreen = rootLayout.findViewById(R.id.full_remote_control_navigational_loading_screen)

        topBarStandbyButton = rootLayout.findViewById(
                R.id.full_remote_control_navigational_top_bar_standby_button)
        bigStandbyButton = rootLayout.findViewById(
                R.id.full_remote_contol_navigational_big_standby_button)
        keyUp = rootLayout.findViewById(R.id.full_remote_control_navigational_key_up)
        keyDown = rootLayout.findViewById(R.id.full_remote_control_navigational_key_down)
        keyLeft = rootLayout.findViewById(R.id.full_remote_control_navigational_key_left)
        keyRight = rootLayout.findViewById(R.id.full_remote_control_navigational_key_right)
        keyOk = rootLayout.findViewById(R.id.full_remote_control_navigational_key_ok)
        keyRewind = rootLayout.findViewById(R.id.full_remote_control_navigational_key_rw)
        keyFastForward = rootLayout.findViewById(R.id.full_remote_control_navigational_key_ff)
        keyPause = rootLayout.findViewById(R.id.full_remote_control_navigational_key_pause)
        keyBack = rootLayout.findViewById(R.id.full_remote_control_navigational_key_back)
        keySearch = rootLayout.findViewById(R.id.full_remote_control_navigational_key_search)
        keyOptions = rootLayout.findViewById(R.id.full_remote_control_navigational_key_opc)
        volumeSeekBar=rootLayout.findViewById(R.id.full_remote_control_navigational_volume_seekbar)
        rootLayout.findViewById<View>(R.id.remote_control_stb_selector)

        // Both standby buttons send the same StandBy key; the top bar button switches straight to
        // the standby screen, the big button to the loading screen.
        topBarStandbyButton?.setOnClickListener {
            showStandby()
            presenter.sendKey(RemoteControlKeyCodes.StandBy, DefaultCallback())
        }
        bigStandbyButton?.setOnClickListener {
            showLoading()
            presenter.sendKey(RemoteControlKeyCodes.StandBy, DefaultCallback())
        }

        // Each key sends one fixed code with a new DefaultCallback per click.
        keyUp?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyUp, DefaultCallback())
        }
        keyDown?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyDown, DefaultCallback())
        }
        keyLeft?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyLeft, DefaultCallback())
        }
        keyRight?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyRight, DefaultCallback())
        }
        // OK maps to KeySelect.
        keyOk?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeySelect, DefaultCallback())
        }

        keyRewind?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyRewind, DefaultCallback())
        }
        keyPause?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyPause, DefaultCallback())
        }
        keyFastForward?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyFf, DefaultCallback())
        }

        keyBack?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeyBack, DefaultCallback())
        }
        keySearch?.setOnClickListener {
            presenter.sendKey(RemoteControlKeyCodes.KeySearch, DefaultCallback())
        }
        keyOptions?.setOnClickListener {
            // The options key sends KeyMenu.
            presenter.sendKey(RemoteControlKeyCodes.KeyMenu, DefaultCallback())
        }

        volumeSeekBar?.setOnSeekBarChangeListener(RemoteNavigationalFragmentSeekBarListener(this))

        // presenter
        presenter.viewAttached = true
        // viewAttached is set on the line above, so the presenter already sees the view as
        // attached during this first refresh.
        presenter.refresh()
        return rootLayout
    }

    /**
     * Releases every cached view so none outlives the destroyed layout, then tells the presenter
     * the view is gone; resumed is reset only here, not on pause.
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
        keyOptions = null

        volumeSeekBar = null

        presenter.viewAttached = false
        presenter.resumed = false
    }

    override fun onResume() {
        super.onResume()

        // Set on each resume; showStbUnavailableError checks the fragment's own isResumed instead.
        presenter.resumed = true
    }

    /**
     * The parameter shadows the fullAlpha property, so the property is reached through
     * this@RemoteNavigationalFragment; for example, false gives 0.4.
     */
    private fun setKeyAlpha(v: View?, fullAlpha: Boolean) {
        v?.apply { alpha = if (fullAlpha) this@RemoteNavigationalFragment.fullAlpha else dimmedAlpha }
    }


    override fun onDialogCleared() {
        // nothing
    }

    /**
     * Unlike showLoading, this also hides the top bar standby button.
     */
    override fun showStandby() {
        contentScreen?.visibility = View.GONE
        standbyScreen?.visibility = View.VISIBLE
        loadingScreen?.visibility = View.GONE
        topBarStandbyButton?.visibility = View.GONE
    }

    override fun restoreControls() {
        setKeyAlpha(keyUp, true)
        setKeyAlpha(keyDown, true)
        setKeyAlpha(keyLeft, true)
        setKeyAlpha(keyRight, true)
        setKeyAlpha(keyOk, true)
        setKeyAlpha(keyRewind, true)
        setKeyAlpha(keyPause, true)
        setKeyAlpha(keyFastForward, true)
        setKeyAlpha(keyBack, true)
        setKeyAlpha(keySearch, true)
        setKeyAlpha(keyOptions, true)
    }

    /**
     * Keeps the top bar standby button visible while loading.
     */
    override fun showLoading() {
        contentScreen?.visibility = View.GONE
        standbyScreen?.visibility = View.GONE
        loadingScreen?.visibility = View.VISIBLE
        topBarStandbyButton?.visibility = View.VISIBLE
    }
}
