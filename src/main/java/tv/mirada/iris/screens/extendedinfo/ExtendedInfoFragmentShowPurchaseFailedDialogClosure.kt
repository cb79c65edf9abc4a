/*
 * An action that opens an external payment page. The link is built by CreditPrepaidUseCase from
 * the configured web-payment string and carries the current user's id and the product price as a
 * whole-number string.
 */
package tv.mirada.iris.screens.extendedinfo

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.CreditPrepaidUseCase

internal class ExtendedInfoFragmentShowPurchaseFailedDialogClosure(private val product: Product) : () -> Unit {
    override fun invoke() {
        Assemblers.getNavigationManager().openExternalUrl(
            CreditPrepaidUseCase(
                Assemblers.applicationContext.getString(R.string.configuration_web_payment)
            )
                .buildQueryUrl(
                    UseCaseAssembler.createGetUserUseCase().userService.getUser()?.userId ?: "",
                    (product.price.toDouble() / 100).toInt().toString()
                ),
            null
        )
    }
}
