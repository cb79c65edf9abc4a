/*
 * Supplies the downloads screen clock with wall-clock time in milliseconds since the Unix epoch.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.screens.mydownloads.MyDownloadsContract

class MyDownloadsAssemblerProvideMyDownloadsPresenterClosure: MyDownloadsContract.Clock {
    override fun getTimeMillis(): Long = System.currentTimeMillis()
}
