/*
 * Provides string key-value storage backed by EncryptedSharedPreferences, opened through
 * createEncryptedPreferences in the companion. Construction first loads the Android keystore, then
 * tries to open the encrypted file up to three times. If all three fail, it reports the last
 * error, deletes the preferences file and the keystore entry under MASTER_KEY_ALIAS, and tries
 * once more, letting that final failure propagate. After construction, remove, save and retrieve
 * all act on the single SharedPreferences held in preferences.
 */
package tv.mirada.iris.uiframework.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

import java.security.KeyStore

import javax.crypto.KeyGenerator

import tv.mirada.iris.android.androidinterface.util.SecureDataStorage

@SuppressLint("MiradaPreferences")
class EncryptedPreferencesDataStorage(context: Context, onError: (Throwable) -> Unit) :
    SecureDataStorage {
    /**
     * Assigned once at the end of init; if the final open fails, the constructor throws and no
     * instance exists.
     */
    private val preferences: SharedPreferences

    init {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // A failure here is only reported to onError; construction goes on and the open
            // attempts below still run.
            keyStore.load(null)
        } catch (ex: Throwable) {
            onError(ex)
        }

        var result =
            runCatching { createEncryptedPreferences(context) }

        // two more quiet attempts before the failure is reported and the storage is reset
        repeat(2) {
            // A retry runs only while the previous attempt failed, so a first-attempt success
            // skips both retries.
            if (result.isFailure) {
                result =
                    runCatching { createEncryptedPreferences(context) }
            }
        }

        if (result.isFailure) {
            // Only the exception from the third attempt is reported; the first two are discarded.
            result.exceptionOrNull()?.let {
                onError(it)
            }
            // The last attempt starts without the old file, so values saved before the reset are
            // gone.
            context.deleteSharedPreferences(FILE_NAME)
            KeyStore.getInstance("AndroidKeyStore")
                .apply { load(null) }
                .deleteEntry(MASTER_KEY_ALIAS)
            result =
                runCatching { createEncryptedPreferences(context) }
        }

        // getOrThrow rethrows the last attempt's exception out of the constructor.
        preferences = result.getOrThrow()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun save(key: String, value: String) {
        // apply updates memory at once and disk in the background, so a following retrieve already
        // sees the value.
        preferences.edit().putString(key, value).apply()
    }

    override fun retrieve(key: String): String? {
        return preferences.getString(key, null)
    }

    companion object {
        private const val FILE_NAME = "secret_shared_prefs"
        private const val MASTER_KEY_ALIAS = "_androidx_security_master_key_"
        private const val MASTER_KEY_SIZE = 256
        private const val KEYSTORE_URI_PREFIX = "android-keystore://"
        private const val KEYSET_ALIAS = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        private const val VALUE_KEYSET_ALIAS = "__androidx_security_crypto_encrypted_prefs_value_keyset__"

        /**
         * create your own encryption preference
         **/
        @JvmStatic
        fun createEncryptedPreferences(context: Context): EncryptedSharedPreferences {
            // The library's preset master-key spec; each require below throws
            // IllegalArgumentException, which the caller's runCatching turns into a failed
            // attempt.
            val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC

            require(keyGenParameterSpec.keySize == MASTER_KEY_SIZE) {
                "invalid key size, want 256 bits got " + keyGenParameterSpec.keySize + " bits"
            }
            require(keyGenParameterSpec.blockModes.contentEquals(arrayOf(KeyProperties.BLOCK_MODE_GCM))) {
                "invalid block mode, want GCM got " + keyGenParameterSpec.blockModes.contentToString()
            }
            require(keyGenParameterSpec.purposes == (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)) {
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + keyGenParameterSpec.purposes
            }
            require(
                keyGenParameterSpec.encryptionPaddings
                    .contentEquals(arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE))
            ) {
                "invalid padding mode, want NoPadding got " +
                        keyGenParameterSpec.encryptionPaddings.contentToString()
            }
            // Rejects specs needing authentication for every use; a validity of at least one
            // second passes.
            require(
                !(keyGenParameterSpec.isUserAuthenticationRequired &&
                        keyGenParameterSpec.userAuthenticationValidityDurationSeconds < 1)
            ) {
                "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
            }

            val keystoreAlias = keyGenParameterSpec.keystoreAlias

            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // The AES key is generated inside the keystore only when the alias is missing.
            if (!keyStore.containsAlias(keystoreAlias)) {
                val keyGenerator: KeyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )
                keyGenerator.init(keyGenParameterSpec)
                keyGenerator.generateKey()
            }

            val masterKeyAlias: String = keyGenParameterSpec.keystoreAlias

            // On API 28 and later, the spec is also passed to MasterKeys.getOrCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                MasterKeys.getOrCreate(keyGenParameterSpec)
            }

            val encryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
            val valueEncryptionScheme =
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

            // Registers the Tink primitive types behind the two schemes above; this repeats on
            // every call.
            DeterministicAeadConfig.register()
            AeadConfig.register()

            // Both keysets are kept in FILE_NAME and wrapped by the master key; the library builds
            // the deterministic key AEAD and the value AEAD from them.
            val keyUri = KEYSTORE_URI_PREFIX + masterKeyAlias
            require(keyUri.startsWith(KEYSTORE_URI_PREFIX)) {
                "key URI must start with android-keystore://"
            }
            return EncryptedSharedPreferences.create(
                FILE_NAME,
                masterKeyAlias,
                context,
                encryptionScheme,
                valueEncryptionScheme
            ) as EncryptedSharedPreferences
        }
    }
}
