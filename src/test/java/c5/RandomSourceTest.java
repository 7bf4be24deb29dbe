/*
 * Checks that DEFAULT and a new Default both draw from the calling thread's Random inside
 * PLATFORM, and that another thread gets a separate Random.
 */
package c5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.seldatra.NoOpCallback;

import java.util.Random;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void intsComeFromThisThreadsOwnRandom() throws InterruptedException {
        Random mine = ((ThreadLocalRandomSource) RandomSource.PLATFORM).implStorage.get();
        // Seeding this thread's Random with 7 makes the next ints predictable: they must match a
        // fresh Random(7)'s, in order, whichever Default instance asks.
        mine.setSeed(7);
        Random expected = new Random(7);
        assertEquals(expected.nextInt(), RandomSource.DEFAULT.nextInt());
        assertEquals(expected.nextInt(), new RandomSource.Default().nextInt());

        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = ((ThreadLocalRandomSource) RandomSource.PLATFORM).implStorage.get());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
    }

    @Test
    public void noOpCallbackDoesNothing() {
        o1.Callback callback = new NoOpCallback();
        callback.call();
    }
}
