/*
 * Returns a new array of count bytes filled by a SecureRandom taken from a shared pool.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomUtil {
    public static final ObjectPool randomPool = new ObjectPool(8);

    public static byte[] randomBytes(int count) {
        byte[] buf = new byte[count];
        ((SecureRandom) randomPool.get()).nextBytes(buf);
        return buf;
    }
}
