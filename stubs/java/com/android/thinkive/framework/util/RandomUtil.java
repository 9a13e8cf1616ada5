// Stands for the Thinkive framework's RandomUtil (SDK not served): a random index below a bound;
// a bound of 0 gives 0.
package com.android.thinkive.framework.util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    public static int getRandom(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }
}
