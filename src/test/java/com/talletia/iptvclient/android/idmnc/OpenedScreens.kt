package com.talletia.iptvclient.android.idmnc

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The screens a test builds, closed (through onDestroy) by [close] in its @After. A screen left
 * open goes on after its test: the legacy home page, whose load fails once the test's server is
 * gone, asks again at once until it is destroyed, through the later tests of the JVM.
 */
class OpenedScreens : AutoCloseable {
    private val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> build(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { opened += it }

    override fun close() = opened.asReversed().forEach { it.close() }
}
