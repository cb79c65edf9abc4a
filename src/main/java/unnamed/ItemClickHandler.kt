/*
 * Handles list item clicks for three screens, chosen by type: 0 plays a searched channel, 1 opens
 * or rejects a rental, and any other value selects a channel in the guide. Each branch casts the
 * held fragment to the class it expects, so a mismatched type and fragment pair throws
 * ClassCastException on the first click.
 */
package unnamed

import tv.mirada.iris.android.androidcomponents.common.ChannelSearchAdapter
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date

class ItemClickHandler(private val fragment: Fragment, private val type: Int) :
        AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            when (type) {
                0 -> {
                    val spfr = fragment as RemoteControlFragment
                    // The search field is cleared and the keyboard hidden before the lookup,
                    // whether or not a channel is then played.
                    spfr.binding.searchInput.text?.clear()
                    ViewUtils.hideKeyboard(spfr.context)
                    val res = parent!!.getItemAtPosition(position) as ChannelSearchAdapter.SearchChannelsResult
                    val channel = res.channel
                    if (channel != null && spfr.remoteControlPresenter != null) {
                        ChannelManager.getInstance().startPlayback(channel, null, null, true)
                    }
                }

                1 -> {
                    val rfr = fragment as RentalsFragment
                    val rental = parent!!.getItemAtPosition(position) as Purchase
                    // Entitled rentals are passed to autoPause.showDialog with a DeferredAction
                    // wrapping onRentalSelected; nothing happens if the fragment has no activity.
                    val isValid = AppContext.defaultConfig.isEntitled(rental).allowed
                    if (isValid) {
                        rfr.activity?.let { act ->
                            autoPause.showDialog(
                                act,
                                DeferredAction { rfr.onRentalSelected(rental) }
                            )
                        }
                    } else {
                        val exp = rental.code?.expiryDate
                        // A non-entitled rental whose code expired before now shows an expiry
                        // alert with an empty OK handler; otherwise it is still selected if
                        // isRentalValid accepts it.
                        if (exp != null && exp.before(Date())) {
                            Checks.showAlertDialog(
                                rfr.requireContext(),
                                R.string.alert_dialog_warning_title,
                                rfr.getString(R.string.iris_warning_content_expired_code),
                                rfr.getString(R.string.iris_warning_content_expired),
                                R.string.popup_ok,
                                { _: DialogInterface?, _: Int -> },
                                null,
                                null
                            )
                        } else if (RentalsFragment.isRentalValid(rental)) {
                            rfr.onRentalSelected(rental)
                        }
                    }
                }

                else -> {
                    val fr = fragment as EpgFragment
                    Logger2.log(2, "ux_test", "guide_select")
                    val item = parent!!.getItemAtPosition(position) as ChannelSearchAdapter.SearchChannelsResult
                    // Only results with status 0 select a channel, but the search field is cleared
                    // and the keyboard hidden for every result.
                    if (item.status == 0) {
                        fr.presenter?.selectChannel(item.channel)
                    }
                    fr.binding?.searchInput?.text?.clear()
                    ViewUtils.hideKeyboardFromView(fr.binding?.searchInput)
                }
            }
        }
    }
