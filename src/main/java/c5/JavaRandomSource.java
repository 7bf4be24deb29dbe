/*
 * Adapts a java.util.Random into a RandomSource, fetching the Random again on every call.
 */
package c5;

import java.util.Random;

public abstract class JavaRandomSource extends RandomSource {
    public abstract Random getImpl();

    @Override
    public final int nextInt() {
        return getImpl().nextInt();
    }
}
