/*
 * Turns each presenter callback of the select-action contract into a popup. Most callbacks show a
 * warning alert dialog built from string resources, with an OK handler that does nothing.
 * showProgress and hideProgress do not show or hide a progress indicator; like the others, each
 * shows such a dialog. dismiss shows the adult-content-unavailable popup, and showNodeAction shows
 * the parental control popup, which runs the given action through ParentalPopupListener.
 * showOptions and onActionType have empty bodies.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.presenters.SelectActionContract
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.uiframework.utils.getActivity

/**
 * The lifecycle may be null; isResumed is the only member that reads it.
 */
class SelectActionView(private val context: Context, private val lifecycle: MiradaLifecycle?) :
    SelectActionContract.View {
    override fun showProgress() {
        // The code and the message both come from the expired-content strings; the empty click
        // handler means OK only closes the dialog.
        showAlertDialogFromResId(context, R.string.alert_dialog_warning_title, context.resources.getString(R.string.iris_warning_content_expired_code), context.resources.getString(R.string.iris_warning_content_expired), R.string.iris_dialog_ok, { _, _ ->
        }, null, null)
    }
    override fun hideProgress() {
        // The code and the message come from the zap-service-not-available strings.
        showAlertDialogFromResId(context, R.string.alert_dialog_warning_title, context.getString(R.string.iris_error_zap_service_not_available_code), context.getString(R.string.iris_error_zap_service_not_available), R.string.iris_dialog_ok, { _, _ ->
        }, null, null)
    }

    override fun showOptions(list: ArrayList<String>, action: () -> Unit) {

    }

    override fun dismiss() {
        ParentalControlUIHelper.showAdultContentUnavailablePopup(context, null)
    }

    override fun showNodeAction(action: () -> Unit, node: ElementsNode?) {
        // The context must resolve to an activity that is a FragmentActivity. Otherwise the !! or
        // the cast throws before any popup appears.
        val activity = context.getActivity()
        // The node argument is not used; only the action reaches the popup listener. The two nulls
        // fill the listener's other slots.
        ParentalControlUIHelper.showParentalControlPopup(activity!! as FragmentActivity, ParentalPopupListener(action, null, null))
    }

    override fun showParentalBlock() {
        // The title comes from a contract-id resource, the code argument is an empty string, and
        // the button uses the generic accept label.
        showAlertDialogFromResId(context, R.string.netflix_title_popup_contract_id_incorrect, "", context.getString(R.string.netflix_msg_pop_up_contract_not_possible), R.string.GENERIC_ACCEPT, { _, _ ->
        }, null, null)
    }

    override fun showFailure() {
        showAlertDialogFromResId(context, R.string.alert_dialog_warning_title, context.getString(R.string.iris_error_action_not_possible_code), context.getString(R.string.iris_error_action_not_possible), R.string.GENERIC_ACCEPT, { _, _ ->
        }, null, null)
    }

    override fun showPopUp() {
        showAlertDialogFromResId(context, R.string.alert_dialog_warning_title, context.getString(R.string.iris_error_cw_delete_item_code), context.getString(R.string.iris_error_cw_delete_item), R.string.iris_dialog_ok, { _, _ ->
        }, null, null)
    }

    override fun onActionType(type: ElementsSelectAction.Type) {
    }

    override fun isResumed(): Boolean {
        // Without a lifecycle this reports false, so any caller that checks it treats the view as
        // not resumed.
        return lifecycle?.isResumed() ?: false
    }
}
