/*
 * Builds a new UserResponse by copying a User's fields one by one. It also attaches the user's
 * JSON form from toJsonObject. Address and city are the only fields that are converted rather than
 * copied directly.
 */
package tv.mirada.iris.android.androidinterface.comms

import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.User

fun User.toUserResponse(): UserResponse {
    val userObject = UserResponse()

    userObject.userId = userId
    userObject.email = email
    userObject.phone = phone
    userObject.birthDate = birthDate
    // A non-null address or city string becomes the first argument of a ChannelList, with the
    // remaining arguments null or an empty list. A null address or city stays null.
    userObject.address = address?.let { ChannelList(it, null, null, null, ArrayList<String>(), null) }
    userObject.city = city?.let { ChannelList(it, null, null, null, ArrayList<String>(), null) }
    userObject.zipCode = zipCode
    userObject.country = country
    userObject.devices = devices
    userObject.sondaStatus = sondaStatus
    userObject.entitlements = entitlements
    userObject.endpoint = endpoint
    userObject.isParental = isParental
    userObject.isSubscribed = isSubscribed
    userObject.token = token
    // toJsonObject runs on every conversion, so the JSON reflects the user at the moment of the
    // call.
    userObject.jsonData = toJsonObject()
    userObject.isVerified = isVerified
    userObject.sessionId = sessionId
    userObject.isSubscribed = isSubscribed
    userObject.pin = pin
    return userObject
}
