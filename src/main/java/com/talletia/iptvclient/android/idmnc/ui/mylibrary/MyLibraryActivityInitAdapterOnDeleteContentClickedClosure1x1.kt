/*
 * Handles the three buttons of a confirmation dialog for removing an item from My Library, working
 * on the activity it was given and the selected poster. Only a "yes" does anything. With a network
 * connection, it logs a delete-favorite analytics event and asks the activity's view model to
 * delete the item. Without one, it shows a no-internet error popup instead.
 */
package com.talletia.iptvclient.android.idmnc.ui.mylibrary

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable

import id.cyvobex.network.models.legacy.Poster

class MyLibraryActivityInitAdapterOnDeleteContentClickedClosure1x1 internal constructor(private val activity : MyLibraryActivity, private val poster : Poster?)
    : ConfirmationDialog.OnClickConfirmationTwoButton{

    override fun onConfirmationYes() {
        (activity.isNetworkAvailable()).apply {
            if (this){
                // poster!! throws if the dialog was built with no poster, and each missing field
                // becomes "-" so both attribute strings keep a fixed number of fields.
                val componentName = poster!!.type ?: "-"
                val subCategoryName = poster.subcategory ?: "-"
                val contentName = (poster.title) ?: "-"
                // For example, type "Movies", no subcategory and title "X" give "Movies;-;-;X".
                val contentAttribute = "${componentName};-;${subCategoryName};${contentName}"
                val favoriteAttributes = "${activity.userSession.userId};-;${contentName};${componentName};${subCategoryName}"
                activity.analyticsManager.logEventClickDeleteFavorite("subhomepage fav", "click delete favorite", contentAttribute, favoriteAttributes, "subhomepage fav")
                // Only "Movies" and "Series" reach deleteWatchlist; other types are logged but
                // nothing is deleted.
                when(poster.type){
                    "Movies", "Series" ->{
                        activity.viewModel.deleteWatchlist(poster.id)
                    }
                }
            }else{
                activity.popupMessageView.showPopupMessage(PopupViewType.ERROR,
                    activity.getString(R.string.msg_error_desc_no_internet), true)
            }
        }

    }

    /**
     * Declining the dialog takes no action here.
     */
    override fun onConfirmationNo() {

    }

    override fun onBackPressed() {

    }

}
