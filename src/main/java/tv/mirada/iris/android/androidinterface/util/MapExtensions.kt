package tv.mirada.iris.android.androidinterface.util

import java.util.Date

/*
 * Typed reads of the maps the serializers store. The non-null forms throw when the key is
 * missing or holds another type; the OrNull forms give null then. Enums are stored by name.
 */

fun Map<String, Any?>.getString(key: String): String = this[key] as String

fun Map<String, Any?>.getStringOrNull(key: String): String? = this[key] as? String

fun Map<String, Any?>.getInt(key: String): Int = (this[key] as Number).toInt()

fun Map<String, Any?>.getIntOrNull(key: String): Int? = (this[key] as? Number)?.toInt()

fun Map<String, Any?>.getBoolean(key: String): Boolean = this[key] as Boolean

fun Map<String, Any?>.getBooleanOrNull(key: String): Boolean? = this[key] as? Boolean

fun Map<String, Any?>.getDateOrNull(key: String): Date? = this[key] as? Date

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getMap(key: String): Map<String, Any?> = this[key] as Map<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getMapOrNull(key: String): Map<String, Any?>? = this[key] as? Map<String, Any?>

@Suppress("UNCHECKED_CAST")
fun <T> Map<String, Any?>.getList(key: String): List<T> = this[key] as List<T>

@Suppress("UNCHECKED_CAST")
fun <T> Map<String, Any?>.getListOrNull(key: String): List<T>? = this[key] as? List<T>

inline fun <reified T : Enum<T>> Map<String, Any?>.getEnum(key: String): T =
    enumValueOf(this[key] as String)

inline fun <reified T : Enum<T>> Map<String, Any?>.getEnumOrNull(key: String): T? =
    (this[key] as? String)?.let { name -> enumValues<T>().firstOrNull { it.name == name } }
