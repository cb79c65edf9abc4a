/*
 * Declares a configuration provider as an IrisConfiguration over the non-null form of K.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration

interface ConfigurationProvider<K : IrisConfiguration.ConfigurationKey?> : IrisConfiguration<K & Any>
