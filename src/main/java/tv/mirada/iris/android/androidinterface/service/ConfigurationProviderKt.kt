/*
 * Reads a map value by key and casts it to Boolean, throwing when absent or not Boolean.
 */
@file:JvmName("ConfigurationProviderKt")

package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration

fun <K : IrisConfiguration.ConfigurationKey?> Map<out K, Any>.getBoolean(key: K) = get(key) as Boolean
