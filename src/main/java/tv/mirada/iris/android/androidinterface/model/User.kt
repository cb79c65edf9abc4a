/*
 * Mutable user profile that is built from a fixed userId and a changeable name, with optional
 * contact, account, session and parental fields filled in later. toJsonObject turns the raw
 * jsonData text into a JSONObject on each call. equals and hashCode both use every field, mutable
 * ones included, so they stay consistent with each other. Because of that, changing any var on a
 * User held as a HashMap key or in a HashSet makes it unreachable there.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.ArrayList
import java.util.Date

import org.json.JSONObject

import tv.iris.logger.model.SondaStatus

class User(val userId: String, var name: String) {
    var surname: String? = null
    var email: String? = null
    var phone: String? = null
    var address: String? = null
    var city: String? = null
    var zipCode: String? = null
    var country: String? = null
    var language: String? = null
    var birthDate: Date? = null
    /**
     * Raw JSON text that toJsonObject parses; null stands for no extra data.
     */
    var jsonData: String? = null
    var token: String? = null
    var isSubscribed = false
    var endpoint: Endpoint? = null
    var devices: ArrayList<*>? = null
    var entitlements: List<*> = emptyList<Any>()
    var subscriber: Subscriber? = null
    var sondaStatus = SondaStatus()
    var isVerified = false
    var sessionId: String? = null
    var pin: String? = null
    var isParental = false
    /**
     * Builds a new JSONObject on every call, so edits to the result are not written back to
     * jsonData. When jsonData is null the result is an empty object. Malformed text makes the
     * org.json constructor throw JSONException.
     */
    fun toJsonObject(): JSONObject {
        // A local copy is needed so that the when can smart-cast the mutable property to a
        // non-null String.
        val jsonData = jsonData
        return when (jsonData) {
            null -> JSONObject()
            else -> JSONObject(jsonData)
        }
    }

    /**
     * Returns only the id, so two users with the same id look identical in logs even when equals
     * tells them apart.
     */
    override fun toString(): String {
        return userId
    }

    /**
     * Two instances with the same userId are unequal as soon as any field differs, for example a
     * refreshed token or sessionId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is User) {
            return false
        }
        val user = other
        if (userId != user.userId) {
            return false
        }
        if (name != user.name) return false
        if (surname != user.surname) return false
        if (email != user.email) return false
        if (phone != user.phone) return false
        if (address != user.address) return false
        if (city != user.city) return false
        if (zipCode != user.zipCode) return false
        if (country != user.country) return false
        if (language != user.language) return false
        if (birthDate != user.birthDate) return false
        if (jsonData != user.jsonData) return false
        if (token != user.token) return false
        if (isSubscribed != user.isSubscribed) return false
        if (endpoint != user.endpoint) return false
        if (devices != user.devices) return false
        if (entitlements != user.entitlements) return false
        if (subscriber != user.subscriber) return false
        if (sondaStatus != user.sondaStatus) return false
        if (isVerified != user.isVerified) return false
        if (sessionId != user.sessionId) return false
        if (pin != user.pin) return false
        return if (isParental != user.isParental) false else true
    }

    /**
     * Mixes the same fields that equals compares, each step multiplying by 31. Null fields add 0
     * and booleans add 1 or 0, so equal users always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (surname != null) surname.hashCode() else 0)
        result = 31 * result + (if (email != null) email.hashCode() else 0)
        result = 31 * result + (if (phone != null) phone.hashCode() else 0)
        result = 31 * result + (if (address != null) address.hashCode() else 0)
        result = 31 * result + (if (city != null) city.hashCode() else 0)
        result = 31 * result + (if (zipCode != null) zipCode.hashCode() else 0)
        result = 31 * result + (if (country != null) country.hashCode() else 0)
        result = 31 * result + (if (language != null) language.hashCode() else 0)
        result = 31 * result + (if (birthDate != null) birthDate.hashCode() else 0)
        result = 31 * result + (if (jsonData != null) jsonData.hashCode() else 0)
        result = 31 * result + (if (token != null) token.hashCode() else 0)
        result = 31 * result + if (isSubscribed) 1 else 0
        result = 31 * result + (if (endpoint != null) endpoint.hashCode() else 0)
        result = 31 * result + (if (devices != null) devices.hashCode() else 0)
        result = 31 * result + entitlements.hashCode()
        result = 31 * result + (if (subscriber != null) subscriber.hashCode() else 0)
        result = 31 * result + sondaStatus.hashCode()
        result = 31 * result + if (isVerified) 1 else 0
        result = 31 * result + (if (sessionId != null) sessionId.hashCode() else 0)
        result = 31 * result + (if (pin != null) pin.hashCode() else 0)
        result = 31 * result + if (isParental) 1 else 0
        return result
    }

    companion object
}
