/*
 * Error handler that prints the stack trace of any throwable it receives.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

/**
 * from HomepagePresenter
 */
internal object HomepagePresenterGetUpcomingVodClosure : Function1<Throwable, Unit> {
	override fun invoke(e: Throwable) {
		e.printStackTrace()
	}
}
