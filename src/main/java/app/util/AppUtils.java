package app.util;

import java.util.Random;

public class AppUtils {
    public static final Random random = new Random();

    /**
     * A random whole number from min to max, both ends included.
     */
    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
