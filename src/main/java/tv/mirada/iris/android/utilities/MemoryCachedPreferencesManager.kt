/*
 * Keeps an in-memory copy of several SharedPreferences files, keyed by group and key, so reads
 * come from a HashMap. Writes change that map at once and are then committed to disk on one
 * background thread. preload must run first: it fills the cache from each listed group, registers
 * a relay for outside changes, and then releases every caller blocked in awaitLoaded. Each put,
 * remove and clear changes the cache under its monitor, notifies listeners only when something
 * changed, and queues a commit, while flush waits for the queued commits.
 */
package tv.mirada.iris.android.utilities

import android.content.Context
import androidx.preference.PreferenceManager
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.PreferenceChangeRelay

class MemoryCachedPreferencesManager(internal val context: Context) : PreferencesManager {
	private val defaultContext: String
	/**
	 * A single-thread executor runs the queued commits one at a time in launch order, so two
	 * writes to one key reach disk in the order they were made.
	 */
	private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
	/**
	 * Keys are (group, key) with the unresolved group name, so the default-context sentinel is
	 * stored as is and only mapped to a file name when disk is touched.
	 */
	internal val cache = HashMap<Pair<String, String>, Any?>()
	private val lock = ReentrantLock()
	private val preloading: AtomicBoolean = AtomicBoolean(false)
	/**
	 * Guarded by lock and set once by preload; readers wait on loadedCondition until it is true.
	 */
	private var loaded = false
	private val loadedCondition = lock.newCondition()
	internal val listeners = ArrayList<PreferencesManager.Listener>()
	private val preferenceListeners = ArrayList<PreferenceChangeRelay>()

	init {
		// Invokes the static method reflectively with a null receiver to get the file name of the
		// app's default preferences, which resolveContext substitutes for the sentinel group.
		val method = PreferenceManager::class.java.getDeclaredMethod("getDefaultSharedPreferencesName", Context::class.java)
		method.isAccessible = true
		defaultContext = method.invoke(null, context) as String
	}

	override fun putBoolean(group: String, key: String, value: Boolean) {
		awaitLoaded()
		// The cache changes before the disk write is queued, so a read right after returns the new
		// value even if commit has not run yet.
		putToCache(group, key, value, true)

		scope.launch {
			context.getSharedPreferences(resolveContext(this@MemoryCachedPreferencesManager, group), Context.MODE_PRIVATE)
				.edit().putBoolean(key, value).commit()
		}
	}

	override fun putInt(value: Int, group: String, key: String) {
		awaitLoaded()
		putToCache(group, key, value, true)

		scope.launch {
			context.getSharedPreferences(resolveContext(this@MemoryCachedPreferencesManager, group), Context.MODE_PRIVATE)
				.edit().putInt(key, value).commit()
		}
	}

	override fun clearGroup(group: String) {
		awaitLoaded()
		clearContext(group)

		scope.launch {
			context.getSharedPreferences(resolveContext(this@MemoryCachedPreferencesManager, group), Context.MODE_PRIVATE)
				.edit().clear().commit()
		}
	}

	private fun clearContext(context: String) {
		synchronized(cache) {
			val keys =
				cache.keys.filter { it.first == context }

			for (key in keys)
				cache.remove(key)
		}

		// A null key tells listeners that the whole group was cleared rather than one key.
		notifyListeners(context, null)
	}

	override fun putString(group: String, key: String, value: String?) {
		if (value != null) {
			awaitLoaded()
			putToCache(group, key, value, true)

			scope.launch(block = MemoryCachedPreferencesManagerSetStringClosure(this, group, key, value))
		} else {
			// A null value counts as removal, so getString then returns its default.
			remove(group, key)
		}
	}

	fun setStringSet(values: Set<String>) {
		awaitLoaded()
		putToCache("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "server_list", values, true)

		scope.launch(
			block = MemoryCachedPreferencesManagerSetStringSetClosure(
				this,
				"tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
				"server_list",
				values
			)
		)
	}

	/**
	 * Blocks the caller until preload has copied all groups into the cache; if preload is never
	 * called, every get, put and remove waits forever.
	 */
	internal fun awaitLoaded() {
		if (preloading.get()) {
		}

		lock.withLock {
			// This is a loop rather than a plain if, so a spurious wakeup waits again while loaded
			// is still false.
			while (!loaded) {
				loadedCondition.await()
			}
		}
	}

	override fun getString(group: String, key: String, defaultValue: String): String {
		awaitLoaded()
		// A missing key or a stored null falls back to defaultValue, while a value of another type
		// under the key makes the cast throw.
		return synchronized(cache) { cache[Pair(group, key)] }?.let { it as String } ?: defaultValue
	}

	override fun getBoolean(group: String, key: String, defaultValue: Boolean): Boolean {
		awaitLoaded()
		return synchronized(cache) { cache[Pair(group, key)] }?.let { it as Boolean } ?: defaultValue
	}

	override fun getInt(defaultValue: Int, group: String, key: String): Int {
		awaitLoaded()
		return synchronized(cache) { cache[Pair(group, key)] }?.let { it as Int } ?: defaultValue
	}

	override fun remove(group: String, key: String) {
		awaitLoaded()
		removeFromCache(group, key)

		scope.launch {
			context.getSharedPreferences(resolveContext(this@MemoryCachedPreferencesManager, group), Context.MODE_PRIVATE)
				.edit().remove(key).commit()
		}
	}

	fun preload(contexts: List<String>) {
		preloading.set(true)

		scope.launch {
			contexts.forEach { context ->
				val sharedPrefs = this@MemoryCachedPreferencesManager.context.getSharedPreferences(resolveContext(this@MemoryCachedPreferencesManager, context), Context.MODE_PRIVATE)
				// The relay is also kept in preferenceListeners because SharedPreferences holds
				// registered listeners only weakly.
				val listener = PreferenceChangeRelay(this@MemoryCachedPreferencesManager, context)
				preferenceListeners.add(listener)
				sharedPrefs.registerOnSharedPreferenceChangeListener(listener)

				val values = sharedPrefs.all

				for ((key, value) in values) {
					// Passing false means that filling the cache at load time calls no listeners.
					putToCache(context, key, value, false)
				}
			}

			lock.withLock {
				// Set only after every group is copied, so no waiter sees a half-filled cache.
				loaded = true
				loadedCondition.signalAll()
			}

			synchronized(cache) {
				cache.keys.map { it.first }.distinct().forEach { ctx ->
					cache.filter { it.key.first == ctx }.forEach {
						it.value.toString()
					}
				}
			}
		}
	}

	override fun flush() {
		runBlocking {
			// Joins every unfinished coroutine launched on scope, including a running preload,
			// blocking the calling thread.
			scope.coroutineContext.job.children.forEach { it.join() }
		}
	}

	private fun notifyListeners(group: String, key: String?) {
		// Callbacks run on the thread that changed the cache, while the list's monitor is held.
		synchronized(listeners) {
			for (listener in listeners)
				listener.onValueChanged(group, key)
		}
	}

	fun addListener(listener: PreferencesManager.Listener) {
		synchronized(listeners) { listeners.add(listener) }
	}

	fun removeListener(listener: PreferencesManager.Listener) {
		synchronized(listeners) { listeners.remove(listener) }
	}

	/**
	 * Runs block over the loaded cache (keys are group and key) while it is locked.
	 */
	fun <T> awaitReadableCache(block: (Map<Pair<String, String>, Any?>) -> T): T {
		awaitLoaded()
		return synchronized(cache) { block(cache) }
	}

	fun removeFromCache(group: String, key: String) {
		val modified = synchronized(cache) {
			// Only a present pair counts as a change, so removing a missing key notifies nobody.
			if (Pair(group, key) in cache.keys) {
				cache.remove(Pair(group, key))
				true
			} else {
				false
			}
		}

		if (modified) notifyListeners(group, key)
	}

	fun putToCache(group: String, key: String, value: Any?, notify: Boolean) {
		val modified = synchronized(cache) {
			// Compares with equals, so putting true over a stored true reports no change and no
			// listener is told, while true over false notifies.
			if (cache[Pair(group, key)] != value) {
				cache[Pair(group, key)] = value
				true
			} else false
		}

		if (modified && notify) {
			value.toString()
			notifyListeners(group, key)
		}
	}

	companion object {
		internal fun resolveContext(
			manager: MemoryCachedPreferencesManager,
			context: String
		) = when (context) {
			"tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT" -> manager.defaultContext
			else -> context
		}
	}
}
