/*
 * Hands the key to the base cipher and records a separately supplied length.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class KeyedCipher extends BaseKeyedCipher {

    public final int keyLength;

    public KeyedCipher(byte[] key, int keyLength) throws InvalidKeyException {
        super(key);
        this.keyLength = keyLength;
    }
}
