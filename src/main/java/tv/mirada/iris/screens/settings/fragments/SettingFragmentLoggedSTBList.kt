/*
 * Shows the set-top boxes linked to the account in a RecyclerView and lets the user relabel one.
 * The list is rebuilt on every resume, and also when the device repository sends a notification of
 * type 100; the fragment listens for these only between onStart and onStop. Without an active
 * network connection, a no-connection view replaces the list. Relabelling opens a dialog and
 * starts a thread that sends a label-start remote command to the box when the local network
 * manager knows it. EndEditingSTBLabel covers the closing side: it registers the label and sends
 * the closing command.
 */
package tv.mirada.iris.screens.settings.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDeviceManager
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.RemoteCommandDeviceLabel
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.ServiceException
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import unnamed.DismissClickListener
import unnamed.DismissListener

/*
 * Class used to populate a list of STBs that the user has associated to it's account.
 */
class SettingFragmentLoggedSTBList : Fragment(), ServiceListener {
    /**
     * Both views are set in onCreateView and cleared in onDestroyView, so every use goes through a
     * null check.
     */
    private var recyclerView: RecyclerView? = null
    private var noConnectionView: View? = null

    /**
     * This is a var because refreshDeviceList replaces it, and the new list is then handed to the
     * adapter. The adapter holds the same instance, so the next refresh's clear() also empties the
     * adapter's list until it is reassigned.
     */
    private var devices = ArrayList<STB>()
    private var adapter: DeviceListAdapter? = null

    /**
     * These lists are cleared and refilled in place, and the adapter shares the instances for
     * numbering rows. They split every retrieved STB, without the NPVR filter that the displayed
     * list gets.
     */
    private val stbs = ArrayList<STB>()
    private val pvrs = ArrayList<STB>()

    /**
     * Only type 100 triggers a refresh. The refresh is posted to the UI thread because it changes
     * views and notifies the adapter.
     */
    override fun onServiceNotification(notification: ServiceNotification) {
        if (notification.type == 100) {
            requireActivity().runOnUiThread { refreshDeviceList() }
        }
    }

    /**
     * The adapter starts empty: getItemCount is 0 while devices is null. It gets its rows from
     * refreshDeviceList in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_stb_list, container, false)
        recyclerView = view.findViewById(R.id.fragment_stb_list_stb_list)
        noConnectionView = view.findViewById(R.id.noConnectionMessage)

        val layoutManager = LinearLayoutManager(recyclerView?.context).apply {
            this.orientation = RecyclerView.VERTICAL
        }
        recyclerView?.layoutManager = layoutManager

        adapter = DeviceListAdapter()
        recyclerView?.adapter = adapter

        val itemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.list_separator))
        }
        recyclerView?.addItemDecoration(itemDecoration)
        return view
    }

    /**
     * Dropping the views means a later refresh, for example from a notification, skips the
     * visibility changes. It still updates the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        noConnectionView = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so changes made while the fragment was away show up.
        refreshDeviceList()
    }

    /**
     * This registration is paired with removeListener in onStop.
     */
    override fun onStart() {
        super.onStart()

        (AndroidIrisInterface.deviceService as DeviceRepository).addListener(this)
    }

    override fun onStop() {
        super.onStop()

        (AndroidIrisInterface.deviceService as DeviceRepository).removeListener(this)
    }

    /**
     * Builds the label dialog. The field is pre-filled with the given label, or with the STB's
     * stored label if none is given, and the cursor is placed at the end. OK hands the EditText to
     * SaveLabelListener, and Cancel uses DismissClickListener.
     */
    fun showEditLabelDialog(label: String?, stb: STB)
    {
        activity?.let { safeActivity ->
            val inflater: LayoutInflater = safeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val layout: View = inflater.inflate(R.layout.edit_stb_label_popup, null)

            val builder = AlertDialog.Builder(safeActivity)
            builder.setView(layout)

            // Fall back to the label currently stored on the STB
            val currentLabel = label ?: stb.label
            val labelEditText = layout.findViewById<EditText>(R.id.stb_label_popup_label_edittext)!!
            // When both labels are null, the field stays empty.
            if (currentLabel != null) {
                labelEditText.setText(currentLabel)
                labelEditText.setSelection(currentLabel.length)
            }

            val labelTextView = layout.findViewById<TextView>(R.id.stb_label_popup_label)!!
            labelTextView.text = safeActivity.resources.getString(R.string.device_edit_label_message)

            builder.setCancelable(false)
            builder.setPositiveButton(safeActivity.resources.getString(R.string.popup_ok), SaveLabelListener(labelEditText, this, stb))
            builder.setNegativeButton(safeActivity.resources.getString(R.string.GENERIC_CANCEL), DismissClickListener(25))
            // Only cancel paths, such as back or an outside touch, reach this listener; the OK and
            // Cancel buttons do not.
            builder.setOnCancelListener(EditLabelDialogListener(this, stb))

            val dialog: AlertDialog = builder.create()
            dialog.setTitle(R.string.device_edit_label_title)
            // On an Android Dialog, enabling cancel-on-outside-touch also makes the dialog
            // cancelable. That overrides the builder's setCancelable(false), so
            // EditLabelDialogListener can fire.
            dialog.setCanceledOnTouchOutside(true)
            // The label-start command is sent from its own thread, started before the dialog is
            // shown, not from the UI thread.
            StartEditingSTBLabel(stb).start()
            dialog.setPopupBackground()
            dialog.show()
        }
    }

    /**
     * Shows the rename error message and its code. OK goes to SaveLabelListener built from the STB
     * and this fragment, and a cancel goes to DismissListener.
     */
    fun showRenameErrorDialog(stb:STB)
    {
        activity?.let { safeActivity ->
            val inflater: LayoutInflater = safeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val layout: View = inflater.inflate(R.layout.error_dialog_layout, null)

            val builder = AlertDialog.Builder(safeActivity)
            builder.setView(layout)

            val messageTextView = layout.findViewById<TextView>(R.id.messageTextView)!!
            messageTextView.text = safeActivity.resources.getString(R.string.iris_error_settings_rename)

            val errorCodeTextView = layout.findViewById<TextView>(R.id.errorCodeTextView)!!
            errorCodeTextView.text = safeActivity.resources.getString(R.string.iris_error_settings_rename_code)


            builder.setCancelable(false)
            builder.setPositiveButton(safeActivity.resources.getString(R.string.popup_ok), SaveLabelListener(stb, this))
            builder.setOnCancelListener(DismissListener())

            val dialog: AlertDialog = builder.create()
            dialog.setTitle(R.string.alert_dialog_error_title)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setPopupBackground()
            dialog.show()
        }
    }

    /**
     * With no attached activity, the network counts as disconnected. When connected, the
     * repository's device list is read on the calling thread. If getDevices() or its devices is
     * null, the old lists stay and are pushed to the adapter again.
     */
    fun refreshDeviceList() {
        val isNetworkConnected = activity?.let {
            val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }?: false

        if (isNetworkConnected) {
            (AndroidIrisInterface.deviceService as DeviceRepository).getDevices()?.let { deviceList ->
                deviceList.devices?.let { retrievedDevices ->
                    stbs.clear()
                    pvrs.clear()
                    devices.clear()
                    // Each STB goes into devices and into either pvrs or stbs. For example, two
                    // plain boxes and one PVR give stbs of size 2 and pvrs of size 1.
                    retrievedDevices.forEach { device ->
                        if (device is STB) {
                            devices.add(device)
                            if (device is PVR) pvrs.add(device)
                            else stbs.add(device)
                        }
                    }
                    // This replaces the devices list built in the loop with every retrieved box
                    // that is not an NPVR; the adapter receives this list, not the one filled
                    // above.
                    devices = ArrayList(retrievedDevices.mapNotNull { device -> if (device is STB && device !is NPVR) device else null })
                }
            }
            // notifyDataSetChanged rebinds every row, because the whole lists were replaced.
            adapter?.apply {
                this.devices = this@SettingFragmentLoggedSTBList.devices
                this.stbs = this@SettingFragmentLoggedSTBList.stbs
                this.pvrs = this@SettingFragmentLoggedSTBList.pvrs
                notifyDataSetChanged()
            }
            // Hide no internet connection view
            recyclerView?.apply {
                // The views change only while both still exist, so after onDestroyView neither is
                // touched.
                noConnectionView?.let { noConnection ->
                    visibility = View.VISIBLE
                    noConnection.visibility = View.INVISIBLE
                }
            }
        } else {
            // Show no internet connection view
            recyclerView?.apply {
                noConnectionView?.let { noConnection ->
                    visibility = View.INVISIBLE
                    noConnection.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each row shows a kind label and the device's own label or model. devices sets the row count
     * and order, while stbs and pvrs only supply the number in the kind label.
     */
    inner class DeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var devices: List<STB>? = null
        var stbs: List<STB>? = null
        var pvrs: List<STB>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Rows are made clickable and focusable and given the theme's
            // selectableItemBackground, so they show press and focus feedback.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.preference_text_view, parent, false).also {
                it.isClickable = true
                it.isFocusable = true
                val typedValue = TypedValue()
                parent.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                it.setBackgroundResource(typedValue.resourceId)
            }

            return DeviceListItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return devices?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // devices is non-null whenever getItemCount is above zero, which is the only time rows
            // are bound.
            val device = devices!![position]
            val context = holder.itemView.context
            (holder as DeviceListItemViewHolder).apply {
                labelView.text = when (device) {
                    is PVR -> context.getString(R.string.pref_logged_account_stb_stb_list_item_pvr).let { text ->
                        if (pvrs!!.size > 1) {
                            // indexOf counts from zero. With pvrs holding three boxes, the second
                            // reads as the PVR text plus " 1"; with a single box, the number is
                            // left out.
                            text + " " + pvrs!!.indexOf(device)
                        } else {
                            text
                        }
                    }
                    else -> context.getString(R.string.pref_logged_account_stb_stb_list_item_stb).let { text ->
                        if (stbs!!.size > 1) {
                            text + " " + stbs!!.indexOf(device)
                        } else {
                            text
                        }
                    }
                }
                // An empty or null label falls back to the model, which must then be non-null for
                // the !!.
                textView.text = (if (device.label?.isNotEmpty() == true) device.label else device.model)!!
                // A new listener is attached on each bind, so a recycled row acts on the device it
                // now shows.
                itemView.setOnClickListener (DeviceItemClickListener(this@SettingFragmentLoggedSTBList, device, 2))
            }
        }

        inner class DeviceListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val labelView: TextView = view.findViewById(R.id.text_view_preference_label)!!
            val textView: TextView = view.findViewById(R.id.text_view_preference_text)!!
        }
    }

    /**
     * Does nothing for a null STB or one the local network manager does not know. Otherwise it
     * sends a label command to that box's base URL. A ServiceException gets exactly one retry, and
     * a second failure is only printed.
     */
    inner class StartEditingSTBLabel(private val stb: STB?) : Thread() {
        override fun run() {
            stb?.let {
                if (LocalNetworkDeviceManager.getInstance().hasDevice(stb)) {
                    LocalNetworkDeviceManager.getInstance().getDevice(stb)?.let { pushStb ->
                        val command = RemoteCommandDeviceLabel(pushStb.baseUrl, stb.model, stb.deviceId, true, null)
                        try {
                            (AndroidIrisInterface.deviceService as DeviceRepository).sendRemoteCommand(command)
                        } catch (e: ServiceException) {
                            e.printStackTrace()
                            try {
                                (AndroidIrisInterface.deviceService as DeviceRepository).sendRemoteCommand(command)
                            } catch (retryException: ServiceException) {
                                retryException.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once if stb or enabled is null. When enabled, it registers the STB with the new
     * label, and success records whether that finished without an exception. It then always sends
     * the closing label command.
     */
    inner class EndEditingSTBLabel(private val stb: STB?,
                                   private val enabled: Boolean?,
                                   private val label: String?) : Thread() {
        override fun run() {
            stb ?: return
            enabled ?: return
            var success = false

            // When enabled is false, nothing is registered and the command's last argument is
            // false.
            if (enabled) {
                try {
                    (AndroidIrisInterface.deviceService as DeviceRepository).registerStb(stb, label)
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Targets the box's local base URL when it is known locally, otherwise its MAC
            // address. The last argument is true only when registration ran and succeeded.
            val command = RemoteCommandDeviceLabel(LocalNetworkDeviceManager.getInstance().getDevice(stb)?.baseUrl ?: stb.macAddress, stb.model, stb.deviceId, false, enabled && success)

            // Any exception other than ServiceException is not caught here and ends the thread.
            try {
                (AndroidIrisInterface.deviceService as DeviceRepository).sendRemoteCommand(command)
            } catch (e: ServiceException) {
                e.printStackTrace()
                try {
                    (AndroidIrisInterface.deviceService as DeviceRepository).sendRemoteCommand(command)
                } catch (retryException: ServiceException) {
                    retryException.printStackTrace()
                }
            }
        }
    }

}
