/*
 * initialValue runs once per thread, on that thread's first get.
 */
package c5;

import java.util.Random;

/**
 * Gives each thread a Random of its own.
 */
public final class PerThreadRandom extends ThreadLocal<Random> {
    @Override
    protected final Random initialValue() {
        return new Random();
    }
}
