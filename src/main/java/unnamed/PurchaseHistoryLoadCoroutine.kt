/*
 * Loads purchases on the IO dispatcher and fills the owner's history adapter with those that are
 * not excluded, then shows either the list or a no-purchases message. A failed response leaves the
 * adapter untouched and shows a network message with a code.
 */
package unnamed

import android.widget.ArrayAdapter
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseHistoryLoadCoroutine(val owner: RentalsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = withContext(
            Dispatchers.IO,
            LoadPurchasesRequest(null)
        ) as ApiResponse<*>
        if (response.isSuccessful()) {
            val purchaseHistoryLoadListener: ArrayAdapter<Purchase2> =
                owner.historyListAdapter
            // Cleared before refilling so that repeated loads don't stack entries. With null data
            // the adapter stays empty and the no-purchases message appears.
            purchaseHistoryLoadListener.clear()
            val list = response.data as List<Purchase2>?
            if (list != null) {
                val filtered: ArrayList<Purchase2> = ArrayList()
                for (purchase in list) {
                    if (purchase.excludedBy == null) {
                        filtered.add(purchase)
                    }
                }
                purchaseHistoryLoadListener.addAll(ListUtils2.toDisplayList(filtered))
            }
            purchaseHistoryLoadListener.notifyDataSetChanged()
            // Decided on the count after filtering, so a history in which every purchase is
            // excluded shows the no-purchases message.
            if (purchaseHistoryLoadListener.count > 0) {
                owner.showHistory()
            } else {
                owner.showMessage(null, R.string.iris_warning_purchases_no_purchases)
            }
        } else {
            owner.showMessage(
                R.string.iris_warning_purchases_network_no_purchases_code,
                R.string.iris_warning_purchases_network_no_purchases
            )
        }
    }
}
