/*
 * Abstract base that turns a value into bytes through the subclass's serialize and deserialize
 * over Data streams, and keeps those bytes in an optional DataStorageService under a cache file
 * name. save builds the whole byte array in memory and then writes it. load reads the bytes and
 * then decodes them. Failures are logged and come back as false or null. With no storage service,
 * save and delete return false and load returns null.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import kotlin.io.use
import org.json.JSONException
import tv.mirada.iris.android.androidinterface.util.IrisLogger

/**
 * Provides utility methods for converting objects into byte arrays, preparing those for caching.
 */
abstract class ByteArraySerializer<T>(dataStorageService: DataStorageService? = null) : Serializer<T> {
	/** Where the bytes are kept; without one nothing is saved or loaded. */
	val storageService: DataStorageService? = dataStorageService

	/**
	 * serialize runs into an in-memory buffer first, so writeBytes is called only after the whole
	 * value has been encoded; any throwable along the way gives false.
	 */
	final override fun save(data: T, cacheFileName: String): Boolean {
		val out = ByteArrayOutputStream()
		try {
			// Closing the DataOutputStream also closes the ByteArrayOutputStream, which has no
			// effect on it, so out.toByteArray() still returns the written bytes.
			DataOutputStream(out).use { stream ->
				serialize(data, stream)
				stream.flush()
			}

			return storageService?.writeBytes(cacheFileName, out.toByteArray()) ?: false
		} catch (e: Throwable) {
			IrisLogger.error("ByteArraySerializer", "Failed to serialize ${e.message}")
			e.printStackTrace()
		}

		return false
	}

	final override val cacheVersion: Int
		get() = storageService?.deleteByPrefix("SubscriptionsService.active-usr_") ?: 0

	/**
	 * Returns null when there is no storage service, when nothing is stored under the name, or
	 * when deserialize throws; a subclass may also return null itself.
	 */
	final override fun load(cacheFileName: String): T? {
		val bytes = storageService?.readBytes(cacheFileName)
		if (bytes != null) {
			try {
				DataInputStream(ByteArrayInputStream(bytes)).use { stream ->
					return deserialize(stream)
				}
			} catch (e: Throwable) {
				IrisLogger.error("ByteArraySerializer", "Failed to deserialize ${e.message}")
				e.printStackTrace()
			}
		}

		return null
	}

	final override fun delete(cacheFileName: String): Boolean {
		return storageService?.deleteFile(cacheFileName) ?: false
	}

	@Throws(IOException::class, JSONException::class)
	abstract fun deserialize(stream: DataInputStream): T?

	@Throws(IOException::class)
	abstract fun serialize(data: T, stream: DataOutputStream)

	companion object {
	}
}
