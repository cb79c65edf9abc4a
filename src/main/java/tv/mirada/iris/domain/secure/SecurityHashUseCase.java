/*
 * Stores an injected cipher, Base64 encoder, clock, random source, key material and salt, and
 * offers static helpers that pull bit fields out of a 64-bit long and split a long into bytes.
 */
package tv.mirada.iris.domain.secure;

import tv.mirada.iris.android.utilities.Clock;
import tv.mirada.iris.android.utilities.SystemCurrentTime;

public class SecurityHashUseCase
{
    public final Cipher cipher;
    public final Base64Encoder base64Encoder;
    public final String     keyMaterial;
    public final String     salt;
    public final byte       marker   = 12;
    public final int        bitMask  = 0xF;
    public final Clock      clock;
    public final RandomGenerator randomGenerator;
    /**
     * Starts null, and the constructor leaves it unset.
     */
    public       String lastHash = null;

    public interface Cipher
    {
        /**
         *
         * @param plainText The plain text to encrypt
         * @return the encrypted text
         */
        public String encrypt(String plainText);
    }

    public interface RandomGenerator
    {
        int nextInt(int bound);

        long nextLong();
    }


    public SecurityHashUseCase(final Cipher cipher,
                        final String keyMaterial,
                        final String salt,
                        final RandomGenerator randomGenerator,
                        final SystemCurrentTime clock,
                        final Base64Encoder base64Encoder) {
        this.cipher = cipher;
        this.keyMaterial = keyMaterial;
        this.salt = salt;
        this.randomGenerator = randomGenerator;
        this.clock = clock;
        this.base64Encoder = base64Encoder;
    }

    /**
     * The right shift always works out to 56, so this isolates byte i counted from the most
     * significant end and then shifts it left by 56 - numberOfBits; with i=1 and numberOfBits=8,
     * that byte lands back where it started.
     */
    public static long extractBits(final int i, final long x, final int numberOfBits)
    {
        return (((x << 8 * i) >>> (64 - (i * 8 + 8 - 1) - 1 + (8 * i))) << (56 - numberOfBits));
    }

    public static long maskBits(final int i, final long x, final int numberOfBits)
    {
        // Keeps bits 63-i down to 63-numberOfBits in their places and clears the rest; with i=0
        // and numberOfBits=3, all ones gives 0xF000000000000000.
        return (((x << i) >>> (i + (64 - numberOfBits - 1))) << (64 - numberOfBits - 1));
    }

    public static byte[] longToBytes(final long x)
    {
        // Big-endian, with the most significant byte first.
        return new byte[] { (byte) (x >> 56 & 0xFF), (byte) (x >> 48 & 0xFF), (byte) (x >> 40 & 0xFF), (byte) (x >> 32 & 0xFF), (byte) (x >> 24 & 0xFF), (byte) (x >> 16 & 0xFF), (byte) (x >> 8 & 0xFF), (byte) (x & 0xFF) };
    }
}
