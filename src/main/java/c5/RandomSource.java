/*
 * Abstract int source; PLATFORM is fixed once, at class load, from w4.Platform, and DEFAULT
 * delegates to it.
 */
package c5;

import java.io.Serializable;

public abstract class RandomSource {
    /**
     * Built before PLATFORM is set, which works because Default reads PLATFORM only when nextInt
     * runs.
     */
    public static final Default DEFAULT = new Default();
    public static final RandomSource PLATFORM = w4.Platform.INSTANCE.defaultRandomSource();

    public abstract int nextInt();

    public static final class Default extends RandomSource implements Serializable {
        @Override
        public final int nextInt() {
            // Every Default instance forwards to PLATFORM, so all share one source.
            return RandomSource.PLATFORM.nextInt();
        }
    }
}
