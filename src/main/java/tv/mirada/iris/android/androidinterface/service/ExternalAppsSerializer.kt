/*
 * Serializer type for lists of ExternalApp, with no members of its own.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.ExternalApp

interface ExternalAppsSerializer: Serializer<List<ExternalApp>>
