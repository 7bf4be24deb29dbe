/*
 * A RandomSource whose numbers come from the calling thread's own Random, so threads do not share
 * one generator.
 */
package c5;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends JavaRandomSource {
    /**
     * Each getImpl() call reads the current thread's Random from implStorage.
     */
    public final PerThreadRandom implStorage = new PerThreadRandom();

    @Override
    public final Random getImpl() {
        Random random = this.implStorage.get();
        // Throws a NullPointerException naming the expression if the thread's slot holds null.
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
