/*
 * Pairs a component id with an optional service id and link for ads.
 */
package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsLink

data class AdsModel(val componentId: String, val serviceId: String?, val link: ElementsLink?)
