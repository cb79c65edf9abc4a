package tv.mirada.iris.android.androidinterface.service;

import java.util.Random;

/**
 * Helper for random values, used here to spread out scheduled start times.
 */
public class RandomUtil {

    /**
     * Returns a random value between 1 and n, inclusive.
     */
    public static int randomUpTo(final int n) {
        return new Random().nextInt(n) + 1;
    }
    
}
