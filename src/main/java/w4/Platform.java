/*
 * Each call builds a new ThreadLocalRandomSource; RandomSource.PLATFORM calls it once, through
 * INSTANCE.
 */
package w4;

import c5.RandomSource;

/**
 * The platform: defaultRandomSource() gives its default source of random numbers.
 */
public class Platform {
    public static final Platform INSTANCE = new Platform();

    public RandomSource defaultRandomSource() {
        return new c5.ThreadLocalRandomSource();
    }
}
