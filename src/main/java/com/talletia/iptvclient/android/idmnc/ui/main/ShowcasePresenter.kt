/*
 * Forwards the loadFinish signal straight to the view's startShowcase, and passes the view and
 * lang on to BasePresenter.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import com.talletia.iptvclient.android.idmnc.base.BasePresenter

class ShowcasePresenter(val view: ShowcaseContract.IShowCaseView, val lang: String) :
    BasePresenter(view, lang),
    ShowcaseContract.IShowCasePresenter {

    override fun loadFinish() {
        view.startShowcase()
    }
}
