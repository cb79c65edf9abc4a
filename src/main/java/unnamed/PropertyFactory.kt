package unnamed

import android.os.Bundle

/** Builds argument bundles for fragments. */
object PropertyFactory {

    /** A bundle holding one string value under the key. */
    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
