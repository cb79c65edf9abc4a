/*
 * Decrypts Base64 strings with AES and turns the plaintext back into the Java object serialized in
 * it. The key is loaded and decoded once in the constructor. decryptString runs the initializer,
 * passes empty input through unchanged and casts the decrypted object to String. Every failure
 * inside decryptObject is logged and gives null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedObjectStore implements SecureStore {
    public final NoArgFunction initializer;
    /**
     * Set once in the constructor; it is an empty array when loading or decoding the key failed.
     */
    public final byte[] secretKey;

    public EncryptedObjectStore(Context context) {
        byte[] secretKey1;
        KeyDecoder keyDecoder = KeyDecoder.INSTANCE;
        this.initializer = EmptyInitializer.INSTANCE;
        try {
            String secretKeyBase64Encoded = ErrorMapper2.loadEncodedKey(context);
            // The stored key text first goes through keyDecoder, then through Base64 decoding
            // without padding or line wrapping.
            secretKey1 = Base64.decode((String)keyDecoder.invoke(secretKeyBase64Encoded), Base64.NO_PADDING | Base64.NO_WRAP);
            Intrinsics.checkNotNullExpressionValue(secretKey1, "decode(this, Base64.NO_PADDING or Base64.NO_WRAP)");
        } catch (Exception e) {
            secretKey1 = new byte[0];
        }
        secretKey = secretKey1;
    }

    public final Object decryptObject(String encryptedData) {
        byte[] key = this.secretKey;
        Intrinsics.checkNotNullParameter(key, "secretKey");

        Object returnObject = null;

        try {
            // Uses AES from the BC provider. A failure at any step down to readObject is caught,
            // printed and returned as null.
            Cipher cipher = Cipher.getInstance("AES", "BC");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = Base64.decode(encryptedData, Base64.NO_PADDING | Base64.NO_WRAP);
            Intrinsics.checkNotNullExpressionValue(encrypted, "decode(this, Base64.NO_PADDING or Base64.NO_WRAP)");
            byte[] bValue = cipher.doFinal(encrypted);
            ByteArrayInputStream bais = new ByteArrayInputStream(bValue);
            // The plaintext holds a Java-serialized object, which readObject rebuilds.
            ObjectInputStream ro = new ObjectInputStream(bais);
            returnObject = ro.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return returnObject;
        }
        return returnObject;
    }


    /**
     * Synchronized, so the initializer and each decryption run one at a time per store.
     */
    public final synchronized String decryptString(String encryptedData) {

        this.initializer.invoke();

        if (encryptedData == null || encryptedData.length() == 0) {
            return encryptedData;
        }
        // The cast sits outside decryptObject's try, so a decrypted object that is not a String
        // throws ClassCastException to the caller.
        return (String) decryptObject(encryptedData);
    }

    static {
        new ErrorMapper2();
    }
}
