/*
 * Class built from a model and a partner id string; it declares no members.
 */
package tv.mirada.iris.android.androidinterface.model

class NetflixPartnerId(model: String, partnerId: String)
