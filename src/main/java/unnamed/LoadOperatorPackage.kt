/*
 * Fetches an operator package on ioContext, then handles the result by its type. A failure shows
 * an error dialog whose title and message come from errorPair, and a not-found result shows a
 * fixed warning with no message. PackageUnknown passes its error value to showPackage. Dialogs
 * need the attached OperatorPackageFragment: when view is null, nothing is shown.
 */
package unnamed

import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.withContext

suspend fun DataLoader.loadOperatorPackage(packageId: String) {
    when (val result = withContext(ioContext) {
        paymentRepository.getOperatorPackage(packageId)
    }) {
        is PackageFailure -> {
            val fragment = view as OperatorPackageFragment?
            fragment?.apply {
                val context = requireContext()
                val (title, message) = errorPair(context, null, result.error)
                showErrorDialog(title, message)
            }
        }
        is PackageNotFound -> {
            val fragment = view as OperatorPackageFragment?
            fragment?.apply {
                showErrorDialog(requireContext().getString(R.string.iris_warning_purchases_network_package_not_found), null)
            }
        }
        is PackageUnknown -> {
            showPackage(result.error)
        }
    }
}
