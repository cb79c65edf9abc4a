/*
 * Handles the outcome of the DRM provisioning check. A provisioned result with a code shows an
 * authentication error on the presenter, and a not-provisioned result triggers a
 * reprovision-and-play attempt.
 */
package tv.mirada.iris.android.androidcomponents.player

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.domain.playback.CheckProvisioningOnDrmErrorUseCase

internal class BasicPlayerUIPresenterClosure5(
    val presenter: BasicPlayerUIPresenter,
    val view: BasicPlayerUIContract.View
) : CheckProvisioningOnDrmErrorUseCase.CheckProvisionedListener {
    override fun onProvisioned(code: Int) {
        // Code 48 selects the retrieving-error message, and any other code selects the generic
        // authentication message.
        val message1 =
            if (code == 48) view.strings.getString(R.string.iris_error_player_authentication_retrieving_error) else view.strings.getString(
                R.string.iris_error_player_authentication
            )
        // The code is shown as eight zero-padded lowercase hex digits, so 48 becomes 00000030.
        val message2 = view.strings.getFormattedString(
            R.string.iris_error_player_authentication_code,
            java.lang.String.format("%1\$08x", code)
        )
        presenter.showError(message1, message2)
        // After the error is shown, the presenter's listener is told the seek ended; if there is
        // no listener, nothing happens.
        presenter.mListener?.onSeekEnded()
    }

    override fun onNotProvisioned() {
        // mProvisioningRetried is set only after reprovisionAndPlay returns.
        presenter.reprovisionAndPlay()
        presenter.mProvisioningRetried = true
    }
}
