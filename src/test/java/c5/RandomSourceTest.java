package c5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.seldatra.NoOpCallback;

import java.util.Random;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void intsComeFromThisThreadsOwnRandom() throws InterruptedException {
        Random mine = ((b_2) c_2.q).r.get();
        mine.setSeed(7);
        Random expected = new Random(7);
        assertEquals(expected.nextInt(), c_2.p.a());
        assertEquals(expected.nextInt(), new c_2.a_2().a());

        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = ((b_2) c_2.q).r.get());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
    }

    @Test
    public void noOpCallbackDoesNothing() {
        o1.b_2 callback = new NoOpCallback();
        callback.a();
    }
}
