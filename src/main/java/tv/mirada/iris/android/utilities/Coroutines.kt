/*
 * Exposes one shared scope on Dispatchers.Default, seen from Java as class Coroutines; its
 * SupervisorJob keeps a failing child from cancelling the others.
 */
@file:JvmName("Coroutines")

package tv.mirada.iris.android.utilities

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("InterfaceCoroutine"))
