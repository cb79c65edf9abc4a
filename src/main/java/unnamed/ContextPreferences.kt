/*
 * Keeps preference values in an in-memory map keyed by namespace and key, guarded by
 * synchronized(cache), and makes every getter and setter wait in awaitReady until the ready flag
 * is true. Each put or remove updates the map first and then launches a job on a single background
 * thread to persist the change. When the stored value actually changes, listeners are notified on
 * the caller's thread after the map lock is released. A null string write is routed to removal,
 * and the default-context namespace constant can be mapped to a context string resolved once at
 * construction.
 */
package unnamed

import android.content.Context
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.asCoroutineDispatcher

class ContextPreferences(val context: Context?) : PreferenceStore {
    /**
     * Every persistence job launched by the setters runs on the one thread of this executor.
     */
    val scope = CacheScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    /**
     * A key that maps to null and a missing key read the same way: the getter falls back to its
     * default.
     */
    val cache = HashMap<PreferenceKey, Any?>()
    val lock = ReentrantLock()
    val loaded = AtomicBoolean(false)
    var ready = false
    val readyCondition: Condition = lock.newCondition()

    val listeners = ArrayList<PreferenceListener>()
    val pendingListeners = ArrayList<Any>()

    /**
     * Computed once in the constructor by reflectively calling the static method "a" on
     * PreferenceDefaults with the context, so any reflection failure is thrown from the
     * constructor.
     */
    val defaultContext: String =
        PreferenceDefaults::class.java.getDeclaredMethod(
            "a", Context::class.java
        ).let { method ->
            method.isAccessible = true
            method.invoke(null, context) as String
        }

    fun getBoolean(namespace: String?, key: String?, default: Boolean): Boolean {
        awaitReady()
        return synchronized(cache) {
            // A value stored under another type, for example Int 5 read through getBoolean, throws
            // ClassCastException instead of returning the default.
            cache[PreferenceKey(namespace, key)]?.let { it as Boolean } ?: default
        }
    }

    fun getInt(default: Int, namespace: String?, key: String?): Int {
        awaitReady()
        return synchronized(cache) {
            cache[PreferenceKey(namespace, key)]?.let { it as Int } ?: default
        }
    }

    fun getString(namespace: String?, key: String, default: String?): String? {
        awaitReady()
        return synchronized(cache) {
            cache[PreferenceKey(namespace, key)]?.let { it as String } ?: default
        }
    }

    fun putBoolean(namespace: String?, key: String?, value: Boolean) {
        awaitReady()
        // The cache is written before the job is launched, so a read right after a put sees the
        // new value even before persistence runs.
        putLocal(namespace, key, value, notify = true)
        CoroutineLauncher.launch(scope, null, 0, PutBooleanJob(this, namespace, key, value, null), 3)
    }

    fun putInt(value: Int, namespace: String?, key: String?) {
        awaitReady()
        putLocal(namespace, key, value, notify = true)
        CoroutineLauncher.launch(scope, null, 0, PutIntJob(this, namespace, key, value, null), 3)
    }

    fun putString(namespace: String?, key: String?, value: String?) {
        // A null string is treated as deleting the key, so this path never stores null in the
        // cache.
        if (value == null) {
            removeValue(namespace, key)
            return
        }
        awaitReady()
        putLocal(namespace, key, value, notify = true)
        CoroutineLauncher.launch(scope, null, 0, PutStringJob(this, namespace, key, value, null), 3)
    }

    fun removeValue(namespace: String?, key: String?) {
        awaitReady()
        removeLocal(namespace, key)
        CoroutineLauncher.launch(scope, null, 0, RemoveValueJob(this, namespace, key, null), 3)
    }

    fun putLocal(namespace: String?, key: String?, value: Any?, notify: Boolean) {
        val changed = synchronized(cache) {
            // Equality check: putting true over an existing true changes nothing and fires no
            // listener, and putting null for an absent key inserts nothing.
            if (cache[PreferenceKey(namespace, key)] != value) {
                cache[PreferenceKey(namespace, key)] = value
                true
            } else {
                false
            }
        }
        if (notify && changed) {
            Objects.toString(value)
            notifyListeners(namespace, key)
        }
    }

    fun removeLocal(namespace: String?, key: String?) {
        val removed = synchronized(cache) {
            // Removing a key that is not present notifies no one.
            if (cache.containsKey(PreferenceKey(namespace, key))) {
                cache.remove(PreferenceKey(namespace, key))
                true
            } else {
                false
            }
        }
        if (removed) {
            notifyListeners(namespace, key)
        }
    }

    fun notifyListeners(namespace: String?, key: String?) {
        synchronized(listeners) {
            // Callbacks run while the listeners monitor is held, so another thread touching
            // listeners waits until every callback returns.
            listeners.forEach { it.onPreferenceChanged(namespace, key) }
        }
    }

    fun clearNamespace(namespace: String?) {
        synchronized(cache) {
            // Matching keys are copied into a list before removal so the key set is not changed
            // while it is being filtered.
            val keysToRemove = cache.keys.filter { it.first == namespace }
            keysToRemove.forEach { cache.remove(it) }
        }
        // Listeners get a null key, meaning the whole namespace, even when no keys matched.
        notifyListeners(namespace, null)
    }

    companion object {
        @JvmStatic
        fun resolveContext(preferences: ContextPreferences, namespace: String?): String? {
            // Only the exact constant string is mapped; any other namespace, including null, is
            // returned unchanged.
            return if (namespace == "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT") preferences.defaultContext else namespace
        }
    }

    fun awaitReady() {
        loaded.get()
        // Callers block here until ready is set true under this lock, so every read and write
        // waits for the initial load; the wait is looped, so a spurious wakeup waits again.
        lock.withLock {
            while (!ready) {
                readyCondition.await()
            }
        }
    }
}
