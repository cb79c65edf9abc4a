/*
 * Handles the two-button rental confirmation dialog on the movie detail screen, reading all
 * session, film and analytics state from the activity it holds. Confirming logs a pay event, then
 * branches: a visitor user is sent to the sign-in introduction screen for a result, and a
 * signed-in user goes to the payment method screen if the film has a content core id, otherwise
 * the movie detail is fetched again. Declining logs a cancel event and closes the dialog. Back
 * only closes the dialog.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import android.content.Intent

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentMethodActivity

import id.cyvobex.network.api.response.DataProductList

class DetailMovieActivitySetTvodLayoutClosure2x1(
    private val activity: DetailMovieActivity
) : ConfirmationDialog.OnClickConfirmationTwoButton {
    override fun onConfirmationYes() {
        //#audit click pay tvod
        var analyticTrackerKey = "${activity.userSession.userId};${activity.userSession.userId};"
        analyticTrackerKey = "$analyticTrackerKey${activity.film.title};${activity.mFilm?.type};-;-"
        // The static TVOD_IS_SINGLE flag selects the rent label that goes into both param2 and the
        // event label.
        val param1 = if (DetailMovieActivity.TVOD_IS_SINGLE) "single rent" else "special rent"
        val param2 = "$param1;${activity.mFilm?.type};${activity.film.title};${activity.film.price}"
        // The last argument joins the label with no space, giving for example "click pay
        // tvodsingle rent".
        activity.analyticsManager.logEventClickPayTvod(
            "payment tvod",
            "click pay tvod",
            param2,
            analyticTrackerKey,
            "click pay tvod$param1"
        )
        if (activity.authSession.isVisitorUser()) {
            val intent = Intent(activity.applicationContext, IntroductionAuthActivity::class.java)
            intent.putExtra("KEY_SHOULD_FINISH", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The introduction screen is started for a result under request code 321, with
            // KEY_SHOULD_FINISH set and the single-top flag added.
            activity.startActivityForResult(intent, 321)
        } else {
            // If the content core id is null or empty, no payment screen opens, and
            // fetchDetailMovie runs with movieId instead.
            if (!activity.film.contentCoreId.isNullOrEmpty()) {
                // The core id serves as both the numeric id (0 if null) and the string id. A
                // missing Android SKU becomes "". The title fills two fields, and the remaining
                // fields are zero or empty.
                val tvodProduct = DataProductList(
                    activity.film.contentCoreId?.toInt() ?: 0,
                    activity.film.contentCoreId.toString(),
                    activity.film.title,
                    activity.film.skuAndroid ?: "",
                    activity.film.title,
                    activity.film.categoryName,
                    activity.film.price,
                    0,
                    0,
                    "",
                    "",
                    "",
                    ""
                )
                // The payment URL carries the film id, the content core id, the session token and
                // the platform android as query parameters.
                val intentPaymentMethod =
                    Intent(activity.applicationContext, PaymentMethodActivity::class.java)
                intentPaymentMethod.putExtra(
                    "URL_TVOD",
                    "https://www.streaming-service.example/payment/method?productId=${activity.film.id}&contentCoreId=${activity.film.contentCoreId}&token=${activity.authSession.token}&platform=android"
                )
                intentPaymentMethod.putExtra(
                    "CORE_ID",
                    activity.film.contentCoreId.toString()
                )
                intentPaymentMethod.putExtra("IS_FROM_TVOD", true)
                // The payment screen gets this product under "data", together with CORE_ID and the
                // IS_FROM_TVOD flag.
                intentPaymentMethod.putExtra("data", tvodProduct)
                activity.startActivity(intentPaymentMethod)
            } else activity.presenter.fetchDetailMovie(activity.movieId)
        }
    }

    override fun onConfirmationNo() {
        //#audit click cancel pay tvod
        val analyticTrackerKey = "${activity.userSession.userId};${activity.userSession.userId};"
        val param1 = if (DetailMovieActivity.TVOD_IS_SINGLE) "single rent" else "special rent"
        val param2 = "$param1;${activity.mFilm?.type};${activity.film.title};${activity.film.price}"
        activity.analyticsManager.logEventClickCancelPayTvod(
            "payment tvod",
            "click cancel pay tvod",
            param2,
            analyticTrackerKey,
            "click cancel pay tvod${param1}"
        )
        activity.dismissConfirmationDialog()
    }

    override fun onBackPressed() {
        activity.dismissConfirmationDialog()
    }
}
